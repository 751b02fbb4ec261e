/*
 * Groups integer-coded enums for client type, tool type and run mode, each able to turn a constant
 * into its code and to resolve a code back to a constant. Lookups scan values() and throw
 * IllegalArgumentException with the code in the message when nothing matches, so callers must
 * handle or pre-check unknown codes.
 */
package com.fy.tre.constants;

/**
 * @description 工具相关枚举类
 */
public class ToolConstants {

    public enum ClientType {

        WEB_WINDOWS(101),
        WEB_LINUX(102),
        WEB_ANDROID(103),
        WEB_IOS(104),
        APP_ANDROID(203),
        APP_IOS(204),
        WX_ANDROID(303),
        WX_IOS(304),
        CONSOLE(0);
        /**
         * Boxed so valueOf can compare with equals; the constants' own codes are never null.
         */
        private Integer value;

        private ClientType(Integer value) {
            this.value = value;
        }

        public Integer value() {
            return this.value;
        }

        /**
         * Overloads the compiler-generated valueOf(String); an int argument autoboxes to this
         * version. Example: 203 resolves to APP_ANDROID, while 105 or null throws.
         */
        public static ClientType valueOf(Integer value) throws IllegalArgumentException {
            for (ClientType type : ClientType.values()) {
                if (type.value.equals(value)) {
                    return type;
                }
            }
            throw new IllegalArgumentException(String.format("根据常量值%s找不到对应的枚举常量", String.valueOf(value)));
        }

    }

    /**
     * @description 工具类型
     */
    public enum ToolType {
        NORMAL(0), //普通工具
        SYSTEM(1),   //系统工具
        PUBLIC(2); //公共工具
        private Integer value;

        private ToolType(Integer value) {
            this.value = value;
        }

        public Integer value() {
            return this.value;
        }

        /**
         * Same lookup as the other enums but through a result variable and break; 2 gives PUBLIC.
         */
        public static ToolType valueOf(Integer value) throws IllegalArgumentException {
            ToolType result = null;
            for (ToolType type : ToolType.values()) {
                if (type.value.equals(value)) {
                    result = type;
                    break;
                }
            }
            if (result == null) {
                throw new IllegalArgumentException(String.format("根据常量值%s找不到对应的枚举常量", String.valueOf(value)));
            }
            return result;
        }
    }

    /**
     * @description 工具运行模式
     */
    public enum RunType {
        RUN(0),  //正常运行
        TEST_RUN(1),    //测试运行
        DEBUG_RUN(2)   //调试运行
        ;

        private Integer value;

        private RunType(Integer value) {
            this.value = value;
        }

        public Integer value() {
            return this.value;
        }

        public static RunType valueOf(Integer value) throws IllegalArgumentException {
            for (RunType type: RunType.values()) {
                if (type.value.equals(value)) {
                    return type;
                }
            }
            throw new IllegalArgumentException(String.format("根据常量值%s找不到对应的枚举常量", String.valueOf(value)));
        }

        /**
         * Resolves by name, so it returns the matching constant of this enum; a null argument
         * fails with NullPointerException at runType.name() before any match.
         */
        public static RunType valueOf(RunType runType){
            for(RunType type : RunType.values()){
                if(type.name().equals(runType.name())){
                    return type;
                }
            }
            throw new IllegalArgumentException(String.format("根据常量值%s找不到对应的枚举常量", String.valueOf(runType.name())));
        }
    }

}
