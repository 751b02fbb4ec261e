/*
 * Current session user; Lombok @Data generates accessors, equals, hashCode and toString for its
 * ID.
 */
package com.fy.tre.entity;

import lombok.Data;

/**
 * @description 会话中的当前用户
 */
public @Data
class User {
    private Long userID;                            //用户编号
}
