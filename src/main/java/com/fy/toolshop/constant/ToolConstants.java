/*
 * Enums for tool attributes, which the tool shop's JSON names by constant. Each constant carries
 * an integer code, read through value(), that stands in place of the name.
 */
package com.fy.toolshop.constant;

/**
 * @description 工具商店的工具相关枚举类（工具商店的JSON中以常量名给出）
 */
public class ToolConstants {

    /**
     * @description 工具类型
     */
    public enum ToolType {
        /**
         * Here the codes match declaration order, but value() is the code to store, not ordinal().
         */
        NORMAL(0), //普通工具
        SYSTEM(1),   //系统工具
        PUBLIC(2); //公共工具
        /**
         * Set once by the constructor; it is boxed, so compare codes with equals.
         */
        private Integer value;

        private ToolType(Integer value) {
            this.value = value;
        }

        public Integer value() {
            return this.value;
        }
    }

    /**
     * @description 是否需要数据库
     */
    public enum HasDB {
        NO(0),
        YES(1);
        private Integer value;

        private HasDB(Integer value) {
            this.value = value;
        }

        public Integer value() {
            return this.value;
        }
    }

    /**
     * @description 开发语言
     */
    public enum DevelopmentLanguage {
        /**
         * JAVA has code 1, while its ordinal is 0.
         */
        JAVA(1);
        private Integer value;

        private DevelopmentLanguage(Integer value) {
            this.value = value;
        }

        public Integer value() {
            return this.value;
        }
    }

    /**
     * @description 运行平台
     */
    public enum RunPlatform {
        SERVER(0);
        private Integer value;

        private RunPlatform(Integer value) {
            this.value = value;
        }

        public Integer value() {
            return this.value;
        }
    }

    /**
     * @description 选择工具节点的方式
     */
    public enum ToolNodeSelectWay {
        /**
         * Codes 0 and 1 stand for weighted and fixed-node selection.
         */
        WEIGHT(0), //按权重选择
        SPECIFIED(1); //定点节点
        private Integer value;

        private ToolNodeSelectWay(Integer value) {
            this.value = value;
        }

        public Integer value() {
            return this.value;
        }
    }
}
