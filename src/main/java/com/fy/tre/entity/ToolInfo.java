/*
 * Builds a cached snapshot of a tool from a JSON response whose first "rows" entry describes it,
 * and reports when that snapshot has aged past the cache limit. The constructor reads either a
 * semi-tool row or a full tool row, converting text-valued enum fields to integer codes, and in
 * the full case also builds one ToolVersionInfo per version of the current version group.
 * createTime is stamped at construction and isTimeout measures age from it.
 */
package com.fy.tre.entity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.fy.toolshop.constant.ToolConstants;
import com.fy.tre.system.SystemConstants;
import lombok.Data;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 缓存的工具信息(超过缓存时限后视为超时)
 */
public @Data
class ToolInfo {
    private String name;							//工具名称
    private Long toolID;							//工具编号
    private Long developmentBandID;					//开发组编号
    private Long customerCareBandID;				//客服组编号
    private Integer toolType;                       //工具类型
    private Integer hasDB;                          //是否有数据库
    private String dbName;                          //数据库名
    private Integer developmentLanguage;       		//开发语言
    private Integer runPlatform;               		//运行平台
    private Integer selectNodeType;            		//选择节点的方式
    /**
     * Filled only by the non-semi constructor path; semi rows leave it empty.
     */
    private List<ToolVersionInfo> toolVersionGroup = new ArrayList<>();		//版本组
    private Long currentVersionGroupID;						//当前版本组编号
    private Long createTime;						//创建信息时间
    private String alias;							//工具别名

    public ToolInfo(JSONObject jsonObject,boolean isSemi) {
        // 根据请求返回类型选择生成toolInfo的方法
        if(isSemi) {
            // A missing or empty "rows" array makes this line throw, so no partly filled object is
            // returned in that case.
            JSONObject toolInfo = jsonObject.getJSONArray("rows").getJSONObject(0);
            this.name =toolInfo.getString("name");
            this.toolID = toolInfo.getLong("toolID");
            // Contact details sit directly under the row here, while the non-semi path reaches
            // them through belongSemiTool.
            this.developmentBandID = toolInfo.getJSONObject("contactInfo").getLong("developementBandID");
            this.customerCareBandID = toolInfo.getJSONObject("contactInfo").getLong("customerCareBandID");
            this.toolType = ToolConstants.ToolType.valueOf(toolInfo.getString("toolType")).value();
            this.hasDB = ToolConstants.HasDB.valueOf(toolInfo.getString("hasDB")).value();
            this.dbName = toolInfo.getString("dbName");
            this.developmentLanguage = ToolConstants.DevelopmentLanguage.valueOf(toolInfo.getString("developmentLanguage")).value();
            this.runPlatform = ToolConstants.RunPlatform.valueOf(toolInfo.getString("runPlatform")).value();
            this.selectNodeType = ToolConstants.ToolNodeSelectWay.valueOf(toolInfo.getString("toolNodeSelectWay")).value();
            // Stamped last so the cache age starts after parsing; currentVersionGroupID stays null
            // for semi rows.
            this.createTime = System.currentTimeMillis();
        } else {
            JSONObject toolInfo = jsonObject.getJSONArray("rows").getJSONObject(0);
            this.toolID = toolInfo.getLong("toolID");
            this.name =toolInfo.getString("name");
            this.developmentBandID = toolInfo.getJSONObject("belongSemiTool").getJSONObject("contactInfo").getLong("developementBandID");
            this.customerCareBandID = toolInfo.getJSONObject("belongSemiTool").getJSONObject("contactInfo").getLong("customerCareBandID");
            this.toolType = ToolConstants.ToolType.valueOf(toolInfo.getJSONObject("belongSemiTool").getString("toolType")).value();
            this.hasDB = ToolConstants.HasDB.valueOf(toolInfo.getString("hasDB")).value();
            this.dbName = toolInfo.getString("dbName");
            this.developmentLanguage = ToolConstants.DevelopmentLanguage.valueOf(toolInfo.getString("developmentLanguage")).value();
            this.runPlatform = ToolConstants.RunPlatform.valueOf(toolInfo.getString("runPlatform")).value();
            this.selectNodeType = ToolConstants.ToolNodeSelectWay.valueOf(toolInfo.getString("toolNodeSelectWay")).value();
            // Version data comes only from currentVersionGroup; each entry of includeToolVersions
            // becomes a ToolVersionInfo in array order, and an empty array leaves the list empty.
            setCurrentVersionGroupID(toolInfo.getJSONObject("currentVersionGroup").getLong("groupID"));
            JSONArray toolVersionGroup = toolInfo.getJSONObject("currentVersionGroup").getJSONArray("includeToolVersions");
            for(int i = 0;i<toolVersionGroup.size();i++) {
                ToolVersionInfo toolVersionInfo = new ToolVersionInfo(toolVersionGroup.getJSONObject(i));
                this.toolVersionGroup.add(toolVersionInfo);
            }
            this.createTime = System.currentTimeMillis();
        }
    }

    /**
     * Leaves createTime null, so it must be set before isTimeout is called.
     */
    public ToolInfo() {}

    /**
     * True once more than TOOL_CACHE_TIMEOUT_MS milliseconds have passed since createTime, so an
     * age exactly at the limit still counts as fresh.
     */
    public boolean isTimeout() {
        return System.currentTimeMillis() - this.createTime > SystemConstants.TOOL_CACHE_TIMEOUT_MS;
    }
}
