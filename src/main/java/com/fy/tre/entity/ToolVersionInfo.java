/*
 * Converts one version entry of a tool's current version group into integer-coded fields, with a
 * no-argument constructor also available.
 */
package com.fy.tre.entity;

import com.alibaba.fastjson.JSONObject;
import com.fy.toolshop.constant.ToolVersionConstants;
import lombok.Data;

public @Data
class ToolVersionInfo {
    private Long toolVersionID;
    private Integer operationPlatform;
    private Integer hasUI;
    private Integer returnValueType;

    public ToolVersionInfo(JSONObject jsonObject) {
        this.toolVersionID = jsonObject.getLong("versionID");
        this.operationPlatform = ToolVersionConstants.OperationPlatform.valueOf(jsonObject.getString("operationPlatform")).value();
        this.hasUI = ToolVersionConstants.HasUI.valueOf(jsonObject.getString("hasUI")).value();
        // returnValueType is optional in the JSON: when the key is absent or null the code
        // defaults to 0 instead of being converted.
        if(jsonObject.getString("returnValueType")!=null) {
            this.returnValueType = ToolVersionConstants.ReturnValueType.valueOf(jsonObject.getString("returnValueType")).value();
        } else {
            this.returnValueType =0;
        }
    }

    public ToolVersionInfo() {}
}
