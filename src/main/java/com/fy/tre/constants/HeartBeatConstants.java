/*
 * Enumerates heartbeat states, each with a numeric code and a message, and renders a constant as a
 * JSON object or string holding status, code and msg.
 */
package com.fy.tre.constants;

import com.alibaba.fastjson.JSONObject;

/**
 *@description 工具所在服务心跳时的状态
 */
public enum HeartBeatConstants {
    NORMAL(100, "正常"),
    INSTANTIATE_FAIL(101, "工具实例化失败"),
    DBCONNECT_FAIL(102, "连接数据库失败")
    ;

    private Integer value;
    private String msg;
    /**
     * Mutable but shared: each enum constant is a JVM-wide singleton, so every holder of it sees
     * this value, and getJSONObject leaves it out.
     */
    private Long dbConnTime;

    private HeartBeatConstants(Integer value, String msg) {
        this.value = value;
        this.msg = msg;
    }

    public Integer getValue() {
        return value;
    }

    public String getMsg() {
        return msg;
    }

    public Long getDbConnTime() {
        return dbConnTime;
    }

    public void setDbConnTime(Long dbConnTime) {
        this.dbConnTime = dbConnTime;
    }

    @Override
    public String toString() {
        return getJSONObject().toJSONString();
    }

    public JSONObject getJSONObject(){
        JSONObject json = new JSONObject();
        json.put("status", this.name());
        json.put("code", this.value);
        json.put("msg", this.msg);
        return json;
    }
}
