/*
 * Enums for tool version attributes, named by constant in the tool shop's JSON; each constant
 * holds an integer code returned by value().
 */
package com.fy.toolshop.constant;

/**
 * @description 工具商店的工具版本相关枚举类（工具商店的JSON中以常量名给出）
 */
public class ToolVersionConstants {

    /**
     * @description 操作平台
     */
    public enum OperationPlatform {
        PC(0);
        private Integer value;

        private OperationPlatform(Integer value) {
            this.value = value;
        }

        public Integer value() {
            return this.value;
        }
    }

    /**
     * @description 是否包含UI
     */
    public enum HasUI {
        NO(0),
        YES(1);
        private Integer value;

        private HasUI(Integer value) {
            this.value = value;
        }

        public Integer value() {
            return this.value;
        }
    }

    /**
     * @description 返回结果类型
     */
    public enum ReturnValueType {
        /**
         * JSON has code 1, unlike its ordinal 0, so use value() for the stored number.
         */
        JSON(1);
        private Integer value;

        private ReturnValueType(Integer value) {
            this.value = value;
        }

        public Integer value() {
            return this.value;
        }
    }
}
