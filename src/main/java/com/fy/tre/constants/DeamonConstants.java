/*
 * Maps integer run-mode codes to the DeamonMode constants and back.
 */
package com.fy.tre.constants;

/**
 *@description 守护服务常量枚举
 */
public class DeamonConstants {

    /**
     *@description 守护服务运行模式
     */
    public enum DeamonMode {
        BACKGROUND(0), //守护服务后台运行
        NOT_BACKGROUND(1)   //守护服务非后台运行
        ;

        private Integer value;

        private DeamonMode(Integer value) {
            this.value = value;
        }

        public Integer value(){
            return this.value;
        }

        /**
         * Compares with equals on the boxed value, so 1 gives NOT_BACKGROUND; any unmatched code,
         * null included, throws IllegalArgumentException with the value in its message.
         */
        public static DeamonMode valueOf(Integer value) throws IllegalArgumentException {
            for (DeamonMode type: DeamonMode.values()) {
                if (type.value.equals(value)) {
                    return type;
                }
            }
            throw new IllegalArgumentException(String.format("根据常量值%s找不到对应的枚举常量", String.valueOf(value)));
        }

    }
}
