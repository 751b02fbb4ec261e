/*
 * Holds process-wide settings as public static fields: a few final constants, some fields with
 * default values, and many that carry Java defaults (null, 0 or false) unless assigned somewhere.
 * Any class can read or overwrite these fields at any time, and only THIS_TOOL_NODE_IDS,
 * NODE_TOKEN and NODE_TOKEN_CIPHER are volatile. Three enums map stored integer codes to constants
 * through an Integer valueOf that scans in declaration order, and DbDriverNames names JDBC driver
 * classes.
 */
package com.fy.tre.system;

import com.fy.tre.bean.SwapValue;

import java.net.URLClassLoader;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentSkipListSet;
import java.util.concurrent.LinkedBlockingQueue;

import org.apache.http.impl.client.CloseableHttpClient;
import org.dom4j.Document;

/**
 * 项目常量类
 */
public class SystemConstants {
    /**
     * Compile-time constants: each class that reads them gets the value copied in when that class
     * is compiled, so changing one means rebuilding those readers too.
     */
    public static final String KEY_SPLITER = "_";
    public static final String SEMI_KEY = "s";

    /**
     * Boxed ids start as null; unboxing one into a long before it is assigned throws
     * NullPointerException.
     */
    public static Long SYSTEMTOOLBANDID;
    public static Long SYSTEMTOOLFACILITYBANDID;
    public static Long ORGANIZATIONID;
    /**
     * 是否使用MQ异常推送：true使用 false不使用
     */
    public static boolean USE_MQ_EXCEPTION_PUSH;
    /**
     * Service base URLs, null until assigned.
     */
    public static String GATEWAY_URL;
    public static String WTBCORE_URL;
    public static String TOOLSHOP_URL;
    public static String TOMCAT_URL;
    public static String WTB_EXCEPTION_URL;

    /**
     * session中添加valueObject的key
     */
    public static String SESSION_USER_KEY = "SESSION_USER_KEY";
    /**
     * 负载均衡最大接受/刷新（实例用户数）比
     */
    public static Integer LOAD_FLUSH_RATIO;
    /**
     * catalina_home常量
     */
    public static String CATALINA_HOME;
    /**
     * 项目资源访问地址
     */
    public static String WTBRESOURCE_URL;
    /**
     * 测试超时时间
     */
    public static final int TEST_TIMEOUT = 5;
    /**
     * 软件版本
     */
    public static long VERSION;
    public static String AID;
    /**
     * 主节点地址
     */
    public static String MAINNODE_URL;
    /**
     * 获取项目json,requestResource的url,w2t
     */
    public static String TOOLRESOURCE_URL;
    /**
     * 获取基础节点ip
     */
    public static String TOOL_CACHE_NODE_IP;

    /**
     * 开放接口地址
     */

    public static String OPENINTERFACE_URL;
    /**
     * 此工具节点所对应的serverNodeId
     */
    public static volatile Set<Long> THIS_TOOL_NODE_IDS = new ConcurrentSkipListSet<Long>();
    /**
     * 当前节点token
     */
    public static volatile String NODE_TOKEN = "";
    /**
     * node token的加解密密钥，部署时应配置为各自的值
     */
    public static volatile String NODE_TOKEN_CIPHER = "<cipher-key>";

    /**
     * 项目、题库访问端口
     */
    public static int TOOL_CACHE_NODE_SOCKET_PORT;
    /**
     * 获取httpclient的超时时间
     */
    public static int HTTP_CONN_REQUEST_TIMEOUT_MS;
    /**
     * 获取httpclient的超时时间
     */
    public static int HTTP_CONN_TIMEOUT_MS;
    /**
     * 获取httpclient的超时时间（获取长连接）
     */
    public static int HTTP_SOCKET_TIMEOUT_MS;
    /**
     * 获取httpclient的超时时间（获取长连接）
     */
    public static int HTTP_LONG_CONNECTION_TIMEOUT_MS;
    /**
     * httpclient的重试次数
     */
    public static int HTTP_RETRY_TIMES;
    /**
     * Connection-count limits, both 0 unless assigned.
     */
    public static int MAX_OF_TOTAL_ROUTE_CONNECTION;
    public static int MAX_OF_PER_ROUTE_CONNECTION;
    /**
     * <b>CACHEMAP</b>：库缓存数量<br/>
     */
    public static int CACHEMAP_SIZE;
    /**
     * <b>TOOLCACHE</b>：项目缓存时间<br/>
     */
    public static long TOOL_CACHE_TIMEOUT_MS;
    /**
     * <b>DBPOOLMAP</b>：DB信息缓存时间<br/>
     */
    public static long DBINFO_CACHE_TIMEOUT_MS;
    /**
     * <b>DBPOOLINFO</b>：数据源连接池中连接的空闲时间<br/>
     */
    public static long DBPOOL_TIMEOUT_MS;
    /**
     * <b>FACILITY_CACHEMAP</b>：库缓存清理周期（x毫秒）<br/>
     */
    public static long MEMORY_CLEARER_PERIOD_MS;
    /**
     * tomcat路径
     */
    public static String TOMCAT_PATH;
    /**
     * tomcat home路径
     */
    public static String TOMCAT_HOME_PATH;
    /**
     * 文件上传路径
     */
    public static String FILE_UPLOAD_PATH;
    /**
     * 项目page
     */
    public static String TOOL_PAGE_PATH;
    /**
     * 项目jar(供classLoader)
     */
    public static String TOOL_JAR_PATH;
    /**
     * 指项目通常使用静态资源目录名称
     */
    public static String TOOL_RESOURCE_PATH;
    /**
     * 项目相关jar
     */
    public static URLClassLoader EXTRA_JAR;
    /**
     * 对外通讯ip
     */
    public static String VISIBLE_IP;
    /**
     * 对外通讯port
     */
    public static int HTTP_PORT;
    /**
     * 设备正常可用状态
     */
    public static String FACILITY_USING_STATUS = "USING";
    /**
     * 数据库类型名称
     */
    public static String DB_FACILITY_TYPE_NAME;
    /**
     * 是否支持下载项目后临时运行该工具
     */
    public static Boolean SUPPORT_TEMPORARY_RUN = false;
    /**
     * 临时运行时使用的host
     */
    public static String TEMPORARY_RUN_HOST;
    /**
     * 临时库命名前缀
     */
    public static final String TEMPORARY_TOOL_DB_NAME_PREFIX = "temp_tool_";
    /**
     * 临时项目保持的天数
     */
    public static final int TEMPORARY_TOOL_OVERDUE_DAYS = 7;
    /**
     * 指示库命名是静态的还是动态的
     */
    public static DBNameMode DBNAME_MODE;
    /**
     * httpClient设置
     */
    public static int CONN_REQUEST_TIMEOUT;
    /**
     * A second set of timeout ints, separate from the HTTP_*_TIMEOUT_MS fields above; assigning
     * one set leaves the other unchanged.
     */
    public static int CONN_TIMEOUT;
    public static int SOCKET_TIMEOUT;

    /**
     * 提供给项目执行的httpClient
     */
    public static CloseableHttpClient HTTP_CLIENT;
    /**
     * 连接selector提供的httpclient
     */
    public static CloseableHttpClient HTTP_CLIENT_FOR_SELECTOR;

    /**
     * Null until assigned, like the other URL fields.
     */
    public static String PROJECTMANAGEMENT_URL;

    /**
     * 工具节点版本号
     */
    public static long TOOLNODE_VERSION;

    /**
     * 间隔x毫秒刷新本地负载
     */
    public static long FLUSH_LOAD_INTERVAL = 60000L;
    /**
     * 失败次数上限
     */
    public static long FAIL_NODE_FLUSH_LOAD_RATE = 3;
    /**
     * 启动后x毫秒开始刷新权重
     */
    public static long AFTER_START_FLUSH_WEIGTH = 40000L;//40s
    /**
     * 间隔x毫秒刷新权重
     */
    public static long FLUSH_WEIGHT_INTERVAL = 60000L;

    /**
     * 启动服务后x毫秒开始监管刷新状态
     */
    public static long AFTER_START_MONITOR_DEAMON_TIME = 60000L;//60s
    /**
     * 间隔x毫秒刷新守护
     */
    public static long FLUSH_DEAMON_INTERVAL = 60000L;
    /**
     * 失败次数上限
     */
    public static long FAIL_NODE_FLUSH_DEAMON_RATE = 3;
    /**
     * 工具节点设备类型名称
     */
    public static String TOOLNODE_FACILITY_TYPE_NAME;
    /**
     * 当前机器工具节点服务请求地址
     */
    public static String LOCAL_TOOLNODE_URL;
    /**
     * 主节点访问地址
     */
    public static String MAIN_NODE_URL;

    /**
     * 交换时触发软回收个数
     */
    public static int SWAP_VALUE_MAX_SIZE;

    /**
     * 传参缓存容器
     */
    public static byte[] SWAP_VALUE;
    /**
     * call 传参KEY
     */
    public static String SWAP_VALUE_PARAM;
    /**
     * 存磁盘ip地址
     */
    public static String GET_SWAP_VALUE_IP;
    /**
     * 存磁盘端口
     */
    public static int GET_SWAP_VALUE_PORT;
    /**
     * 本地缓存
     */
    public static Map<String, LinkedBlockingQueue<byte[]>> RETURN_VALUE_MAP;

    /**
     * Enum state taken from SwapValue, null until assigned.
     */
    public static SwapValue.SwapValueState SWAP_VALUE_STATU;

    /**
     * Parsed dom4j XML document, null until assigned, so code that reads it must not run before it
     * is set.
     */
    public static Document CALL_TOOL_CONFIG ;
    /**
     * Path and host strings, null until assigned.
     */
    public static String PROJECT_PATH;

    public static String HOST;

    /**
     * 项目返回类型
     */
    public enum ReturnType {

        /**
         * 网页
         */
        PAGE(0),

        /**
         * 资源文件
         */
        VALUE(1);

        /**
         * Integer code behind value() and valueOf(Integer); the codes 0 and 1 must stay distinct
         * because valueOf returns the first constant whose code matches.
         */
        private Integer value;


        /**
         * Called once per constant while the enum class initializes, storing that constant's code.
         */
        ReturnType(Integer value) {
            this.value = value;
        }

        /**
         * Returns the boxed code, for example 0 for PAGE.
         */
        public Integer value() {
            return value;
        }

        /**
         * Overloads the built-in valueOf(String) with a lookup by code: it scans values() in
         * declaration order, so valueOf(1) returns VALUE. A null argument or any code other than 0
         * or 1 matches nothing and throws IllegalArgumentException, whose message carries the
         * code, or "null" for a null argument.
         */
        public static ReturnType valueOf(Integer value) throws IllegalArgumentException {
            for (ReturnType type : values()) {
                // Compares with equals on the stored Integer rather than ==, so codes match by
                // value and a null argument simply fails to match.
                if (type.value.equals(value)) {
                    return type;
                }
            }
            throw new IllegalArgumentException(String.format("根据常量值%s找不到对应的枚举常量", String.valueOf(value)));
        }
    }


    /**
     * Type of DBNAME_MODE; STATIC has code 0 and DYNAMIC code 1.
     */
    public enum DBNameMode {
        /**
         * 静态库名
         */
        STATIC(0),
        /**
         * 动态库名
         */
        DYNAMIC(1);

        /**
         * Code read by value() and matched by valueOf(Integer).
         */
        private Integer value;


        DBNameMode(Integer value) {
            this.value = value;
        }

        public Integer value() {
            return value;
        }

        /**
         * Same lookup as ReturnType.valueOf: valueOf(0) returns STATIC, valueOf(1) returns
         * DYNAMIC, and null or any other code throws IllegalArgumentException.
         */
        public static DBNameMode valueOf(Integer value) throws IllegalArgumentException {
            for (DBNameMode type : values()) {
                if (type.value.equals(value)) {
                    return type;
                }
            }
            throw new IllegalArgumentException(String.format("根据常量值%s找不到对应的枚举常量", String.valueOf(value)));
        }
    }

    /**
     * 实例安装模式
     */
    public enum ToolInstallMode {

        /**
         * 选择实例
         */
        SELECTION(0),

        /**
         * 单个实例
         */
        ONCE(1);

        /**
         * SELECTION holds code 0 and ONCE code 1.
         */
        private Integer value;


        ToolInstallMode(Integer value) {
            this.value = value;
        }

        public Integer value() {
            return value;
        }

        /**
         * Linear scan by code as in the other enums; valueOf(1) returns ONCE, and an unknown or
         * null code throws IllegalArgumentException.
         */
        public static ToolInstallMode valueOf(Integer value) throws IllegalArgumentException {
            for (ToolInstallMode type : values()) {
                if (type.value.equals(value)) {
                    return type;
                }
            }
            throw new IllegalArgumentException(String.format("根据常量值%s找不到对应的枚举常量", String.valueOf(value)));
        }
    }

    /**
     * Fully qualified JDBC driver class names kept as plain strings; nothing in this class loads
     * them.
     */
    public static class DbDriverNames {
        /**
         * These are class names only; the driver jar that defines each class must be on the
         * classpath for the name to resolve.
         */
        public static final String MYSQL = "com.mysql.jdbc.Driver";
        public static final String ORACLE = "oracle.jdbc.driver.OracleDriver";
        public static final String SQL_SERVER = "com.microsoft.jdbc.sqlserver.SQLServerDriver";
    }
}
