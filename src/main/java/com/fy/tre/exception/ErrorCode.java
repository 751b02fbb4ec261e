/*
 * Enumerates the application's error codes. Each constant pairs a numeric code with a Chinese
 * message and exposes both, plus its constant name, through the IErrorCode contract. The leading
 * digit groups the codes by area: 1 common session and permission errors, 2 tool shop, 3 database,
 * 4 core service, 5 slave nodes, 6 tool-internal, 7 Tnm and 8 shared HTTP helpers. Every number is
 * distinct, although some messages repeat. Exceptions such as CoreException carry one of these
 * constants to identify the failure.
 */
package com.fy.tre.exception;

import com.fy.wetoband.exception.IErrorCode;

/**
 * @描述: 定义错误代码
 */
public enum ErrorCode implements IErrorCode {
    //--------------------common-----------------------
    SESSION_ERROR(100001,"会话信息异常"),
    UNSUPPORTED_HTTP_METHOD(100002,"不支持的请求类型"),
    TOOL_RUN_PARAM_ERROR(100003,"工具运行参数错误"),
    TOOL_RUN_PERMISSION_DENEID(100004,"运行工具的权限不足"),
    TOOL_NO_OWNSHIP(100005,"没有该工具的拥有权"),
    NO_LOGIN(100006,"未登录"),
    NOT_ADMIN_LOGIN(100007,"你不是管理员，不能进入该界面"),
    NO_TOOL_NODE(100008,"没有可用的工具节点"),
    DEAMON_PARAM_ERROR(100009,"守护运行参数错误"),
    /**
     * Shares its message text with SESSION_ERROR, so only the number 100010 or the constant name
     * tells the two apart.
     */
    NO_ACCESSTOKEN(100010,"会话信息异常"),
    //--------------------------核心相关的错误码-------------------------------------
    CORE_GET_FACILITY_IN_FACILITYBAND_ERROR(400000,"从设施区获取节点设施信息失败,设施ID为%s"),
    CORE_TOOLNODE_NOT_FOUND(400001,"没有找到工具节点"),
    CORE_GET_TOOLNODE_FAIL(400002,"获取本部署的工具节点失败"),
    CORE_GET_TOOLNODE_BY_TOOL_FAIL(400003," 获取工具定点的节点设施失败"),
    CORE_GET_DBINFO_FAIL(400004,"获取数据库信息失败"),
    CORE_URL_ERROR(400005, "请求核心的URL有误"),
    CORE_REQUEST_ERROR(400006, "访问核心出错"),
    CORE_GET_BAND_BY_BANDID_FAIL(400007,"根据帮区ID获取帮区出错，帮区ID为%s"),
    CORE_GET_USERINFO_FAIL(400008,"获取用户信息失败，用户ID或者accessToken为%s"),
    CORE_GET_FACILITY_TYPE_FAIL(400009,"获取设施类型失败"),
    CORE_GET_TOOL_FAIL(400010,"获取工具信息失败"),
    CORE_REQUEST_PARAM_ERROR(400011,"核心请求参数有误"),
    CORE_GET_INSTALLRECORDS_FAIL(400012,"根据帮区ID和工具商店工具ID获取安装记录失败,帮区ID为%s"),
    CORE_CREATE_TOOLNODE_ERROR(400013,"添加工具节点出错,节点ID为%s"),
    CORE_GET_FACILITYS_ERROR(400014,"获取设施出错"),
    CORE_GET_FACILITYBAND_BY_FACILITYID_ERROR(400015,"根据设施ID获取设施区失败"),
    CORE_GET_FACILITYBAND_BY_BANDID_FAIL(400016,"根据帮区ID获取设施区出错，帮区ID为%s"),
    CORE_GET_ALL_FACILITYBAND_FAIL(400017,"获取设施区列表失败"),
    CORE_GET_FACILITYBAND_BY_TOOLID_FAIL(400018,"根据工具ID获取设施区出错"),
    CORE_GET_REFERENCE_FAIL_BY_ID_FAIL(400019,"根据链接对象ID获取链接对象失败"),
    CORE_LINK_URL_ERROR(400020,"工具帮链的格式有误"),
    CORE_GET_FACILITY_BY_FACILITYID_ERROR(400021,"根据设施ID获取设施失败"),


    //--------------------------商店相关的错误码--------------------------------------
    SHOP_GET_TOOL_FAIL(200001,"根据工具ID或者工具别名%s获取工具信息失败"),
    SHOP_GET_SEMITOOL_INFO_FAIL(200009,"获取半成品工具失败"),
    SHOP_DOWNLOAD_TOOL_JAR_FAIL(200010,"下载工具JAR失败"),
    SHOP_DOWNLOAD_SEMITOOL_JAR_FAIL(200011,"下载半成品工具JAR失败"),
    SHOP_REQUEST_ERROR(200012,"请求工具商店出错"),
    SHOP_GET_SEMIVERSION_FAIL(200013,"获取半成品版本信息失败"),
    SHOP_URL_ERROR(200014,"工具商店请求路径有误"),
    SHOP_UPGRAGE_TOOL_FAIL(200015,"升级工具失败"),
    SHOP_REQUEST_PARAM_ERROR(200016,"请求商店参数错误"),
    SHOP_GET_OWNSHIP_FAIL(200017,"获取工具的拥有权失败"),
    //------------------------数据库相关的错误------------------------------------------
    DB_PARAMS_ERROR(300001,"数据库参数有误"),
    GET_CONNECTION_FAIL(300002,"获取数据库连接出错"),
    GET_CONNECTIONPOOL_INFO_ERROR(300003,"获取数据库连接连接池信息有误"),
    CLOSE_CONNECTIONPOOL_ERROR(300004,"关闭连接池出错"),
    //-------------------------从节点相关的错误---------------------------------------
    OBJECTID_ERROR(500007,"objectID格式错误"),
    SLAVE_OPEN_PAGETOOL_ERROR(500009,"打开有页面工具出错"),
    SLAVE_SWAP_VALUE_ENCODE_FAIL(500010,"交换值自定义参数转换失败"),
    SLAVE_SWAP_NODE_COMMUNICATE_ERROR(500011,"和节点通信失败"),
    SLAVE_READ_SWAP_VALUE_ERROR(500012,"读取交换值时发生错误"),
    SLAVE_UNZIP_TOOL_FAIL(500013,"解压工具失败"),
    /**
     * The message is generic, so the number 500014 and the constant name are the only details that
     * identify an instantiation failure.
     */
    SLAVE_INSTANTIATE_TOOL_FAIL(500014,"系统出错了"),
    SLAVE_NOT_SUPPORT_LANGUAGE(500018, "从节点不支持该语言"),
    SLAVE_ADD_JS_EXCEPTION_CATCH_ERROR(500019, "为工具页面添加js异常捕捉出错"),
    SLAVE_PARSE_NOPAGETOOL_RESULT_ERROR(500020, "解析无页面工具运行结果出错"),
    SLAVE_ADD_HELPBUTTION_ERROR(500021, "为工具主页添加帮助按钮出错"),
    SLAVE_SEND_DEAMON_PULSE_ERROR(500022, "发送守护运行心跳失败"),
    SLAVE_STOP_DEAMON_FAIL(500023, "停止守护运行失败"),
    SLAVE_START_FORE_DEAMON_ERROR(500024, "非后台守护运行出错"),
    SLAVE_START_DEAMON_ERROR(500025, "后台守护运行出错"),
    SLAVE_MONITOR_TOOL_PARAM_ERROR(500026, "从节点执行监控的参数错误"),
    SLAVE_INSTANCE_RESTTEMPLATE_CONFIG_ERROR(500027, "实例化RestTemplateConfig失败"),
    SLAVE_READ_LOCAL_DBCONFIG_ERROR(500028, "读取本地配置文件失败"),
    SLAVE_READ_GLOBAL_SERVER_CONFIG_ERROR(500029, "读取远程的全局配置文件出错"),
    SLAVE_RETURN_HEARTBEAT_RESULT_ERROR(500030, "返回工具心跳运行结果出错"),
    SLAVE_UPLOAD_FILE_PARAM_ERROR(500031,"文件上传参数有错误"),
    SLAVE_UPLOAD_FILE_CONSISTENT_ERROR(500032,"文件一致性错误"),
    SLAVE_UPLOAD_FILE_NOT_EXIST_ERROR(500033, "文件不存在"),

     //-------------------------Tnm相关的错误----------------------------------------
    TNM_SELECT_VERSION_ERROR(700001,"选工具版本出错"),
    TNM_SPECIFED_NODE_ERROR(700002,"为工具定点运行节点出错，可能是工具开发语言错误或者选择错误的语言节点"),
    TNM_FORWARD_ERROR(700003,"转发请求出错"),
    TNM_DELETE_TOOL_ERROR(700004,"删除工具失败"),
    TNM_UPZIP_TOOL_ERROR(700005," 解压工具失败"),
    TNM_TOOLNODE_PARAM_ERROR(700006, "工具节点参数错误"),
    TNM_GET_TOOLNODE_SYSTEM_INFO_ERROR(700007,"获取工具节点硬件信息失败"),
    TNM_GET_TOOLNODE_LOAD_INFO_ERROR(700008, "获取工具节点负载信息失败"),
    TNM_ADD_DEAMON_RUN_FAIL(700009, "添加守护运行失败"),
    TNM_UPDATE_DEAMON_RUN_FAIL(700010, "更新守护运行失败"),
    TNM_DELETE_DEAMON_RUN_FAIL(700011, "删除守护运行失败"),
    TNM_INIT_SELECTOR_ERROR(700012, "初始化选择器失败,导致失败的节点ID为%s"),
    TNM_NO_DEAMON_RUN_RECORD(700013,"没有该守护运行记录"),
    TNM_DEAMON_RUN_DEPLICATE(700014,"一个帮区中某个工具只能有一个守护运行"),
    TNM_INIT_DB_FAIL(700015, "初始化数据库失败"),
    TNM_NO_SPECIFED_NODE(700016, "该工具没有指定的定点节点,工具ID=%s"),
    TNM_MONITOR_PARAM_ERROR(700017,"请求监控接口参数有有误"),
    TNM_TOOL_VERSION_ERROR(700018,"工具版本信息有误"),
    TNM_REDIRECT_REQUEST_ERROR(700019, "重定向请求出错"),
    TNM_REMOVE_NODE_ERROR(700020,"移除节点出错"),
    TNM_REMOVE_PERMISSION_CACHE_ERROR(700021,"移除权限缓存出错"),
    TNM_FORWARD_UPGRADE_PAGE_ERROR(700022, "跳转升级页面出错"),
    TNM_WEIGHT_SELECT_FAIL(700023,"权重选择失败"),
    TNM_CREATE_FACILITY_ERROR(700024,"创建设施失败"),
    TNM_ADD_TOOLNODE_TO_FACILITYBAND_ERROR(700025,"添加工具节点到设施区失败"),

    //-------------------------工具内部的错误---------------------------------------
    TOOL_UNKNOW_ERROR(600000,"未知错误"),
    TOOL_READ_CONFIG_FAIL(600001,"读取工具配置文件出错"),
    TOOL_PARSE_CONFIG_ERROR(600002,"解析工具配置文件出错"),
    TOOL_PACKAGE_STANDARD_ERROR(600003,"工具包不符合规范，工具包不符合规范"),
    TOOL_INNER_ERROR(600004,"工具内部错误"),
    TOOL_FORWARD_PAGE_PARAM_ERROR(600007,"forward page参数有错误"),
    TOOL_FORWARD_TOOLPAGE_ERROR(600008,"跳转工具页面出错"),
    TOOL_CALL_TOOL_ERROR(600010,"调用工具失败"),
    TOOL_PARAM_ENCODE_FAIL( 600011, "工具运行参数编码失败"),
    TOOL_PARAM_DECODE_FAIL( 600012, "工具运行参数解码失败"),
    //--------------------------公共模块错误--------------------------------------
    URL_ERROR(800001, "HTTP请求的URL有误"),
    REQUEST_ERROR(800002, "HTTP请求出错"),
    BUILD_URL_ERROR(800003,"构建URL失败"),
    RESPONSE_BODY_ERROR(800004,"响应体错误"),
    ;
    /**
     *错误代码
     */
    private Integer no;

    /**
     * 错误消息
      */
    private String msg;
    /**
     * 构造函数，自定义
     * @param no 错误代码
     * @param msg 错误消息
     */
    ErrorCode(Integer no, String msg) {
        // The fields are not final, so the setters below can replace both values after the
        // constant has been created.
        this.no = no;
        this.msg = msg;
    }

    @Override
    public String getMsg(){
        return this.msg;
    }

    /**
     * Each enum constant is a single shared instance, so a new message set here is seen by every
     * user of this constant for the rest of the JVM's run.
     */
    public void setMsg(String msg){
        this.msg = msg;
    }

    @Override
    public Integer getNo(){
        return this.no;
    }

    /**
     * Like setMsg, this changes the number for every holder of the constant. Code that maps
     * numbers back to constants would then see the new value.
     */
    public void setNo(Integer no){
        this.no = no;
    }
    /**
     * 覆盖toString，格式为“错误代码-错误消息”
     */
    @Override
    public String toString() {
        // Joins number, hyphen and message. For NO_LOGIN this gives 100006-未登录. If setNo was given
        // null, no.toString() throws a NullPointerException.
        StringBuffer sb = new StringBuffer();
        sb.append(no.toString());
        sb.append("-");
        sb.append(msg);
        return sb.toString();
    }
    @Override
    public String getName() {
        // Returns the declared identifier, such as NO_LOGIN. This stays fixed even after setMsg or
        // setNo have changed the other two values.
        return this.name();
    }
}
