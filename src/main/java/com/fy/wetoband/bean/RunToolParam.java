/*
 * Holds the run parameters of one tool and carries them between callers as a single encrypted
 * token. A RunToolParamBuilder collects values one setter at a time, or all at once from a token
 * through tp(), and build() checks the required ones before copying every field into a new
 * RunToolParam. toString() goes the other way: it fills defaults into empty fields, joins 23
 * fields with "/" in a fixed order and encrypts the text with Blowfish. tp() decrypts and splits
 * by that same order, so the position of each field must stay in step between toString() and tp().
 */
package com.fy.wetoband.bean;

import com.fy.toolshop.constant.ToolConstants;
import com.fy.toolshop.constant.ToolVersionConstants;
import com.fy.tre.exception.ErrorCode;
import com.fy.tre.exception.ParamException;
import com.fy.tre.exception.TreException;
import com.fy.wetoband.utils.RequestUtil;

import java.net.URLDecoder;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.edu.scut.lab24.tools.Blowfish;
import org.springframework.util.StringUtils;

/**
 * 
 * <p>
 * 该类用于保存web端toolshop上的某工具的运行参数
 * 
 */
public class RunToolParam {
	/**
	 * Shared by the builder's tp(), which logs a successful decrypt, and decodeParam(), which logs
	 * a failed decode.
	 */
	private static final Logger logger = LogManager.getLogger(RunToolParam.class);
	
	/**
	 * Separator shared by toString() and tp(). split() treats it as a regular expression, and no
	 * text field written into the token may contain it, or every later index read by tp() shifts.
	 */
	private static String spliter = "/";
	
	/**工具ID*/
	private Long toolID;
	/**工具版本ID (必填)*/
	private Long toolVersionID;
	/**所在帮区ID (必填)*/
	private Long runningBandID;
	/**帮区对象ID*/
	private Long bandObjID;
	/**帮区名称*/
	private String bandName;
	/**开发帮区ID*/
	private Long developmentBandID;
	/**操作平台*/
	private Integer operationPlatform;
	/**运行平台*/
	private Integer runPlatform;
	/**开发语言*/
	private Integer developmentLanguage;
	/**用户账号名*/
	private String userAccount = "";
	/**用户名*/
	private String userName = "";
	/**工具自定义参数*/
	private String param = "";
	/**是否需要数据库 */
	private Integer hasDB;
	/**数据库名称 */
	private String DBName = "";
	/**认证码 */
	private String accessToken = "";
	/**客户端类型*/
	private Integer clientType = 65;
	/**是否包含UI*/
	@Deprecated
	private Integer hasUI;
	/**返回结果类型*/
	@Deprecated
	private Integer returnValueType;
	/**用户ID */
	private Long userID;
	/**对象ID */
	private String objectID;
	/**
	 * Either this or toolID must be present for build() to succeed. alias is never written by
	 * toString(), so it does not survive a round trip through a token.
	 */
	private String alias;
	/** 运行类型 */
	private Integer runType;
	
	/** 设施区Web帮区View id*/
	private Long facilityBandViewID;
	/** 设施区Web帮区ID*/
	private Long facilityBandID;
	
	/**机构ID**/
	private Long organizationID;

	public Long getToolID() {
		return toolID;
	}

	public void setToolID(Long toolID) {
		this.toolID = toolID;
	}

	public Long getToolVersionID() {
		return toolVersionID;
	}

	public void setToolVersionID(Long toolVersionID) {
		this.toolVersionID = toolVersionID;
	}

	public Long getRunningBandID() {
		return runningBandID;
	}

	public void setRunningBandID(Long runningBandID) {
		this.runningBandID = runningBandID;
	}

	public Long getDevelopmentBandID() {
		return developmentBandID;
	}

	public void setDevelopmentBandID(Long developmentBandID) {
		this.developmentBandID = developmentBandID;
	}

	public Integer getOperationPlatform() {
		return operationPlatform;
	}

	public void setOperationPlatform(Integer operationPlatform) {
		this.operationPlatform = operationPlatform;
	}

	public Integer getRunPlatform() {
		return runPlatform;
	}

	public void setRunPlatform(Integer runPlatform) {
		this.runPlatform = runPlatform;
	}

	public Integer getDevelopmentLanguage() {
		return developmentLanguage;
	}

	public void setDevelopmentLanguage(Integer developmentLanguage) {
		this.developmentLanguage = developmentLanguage;
	}

	public String getUserAccount() {
		return userAccount;
	}

	public void setUserAccount(String userAccount) {
		this.userAccount = userAccount;
	}
	
	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getParam() {
		return param;
	}

	public void setParam(String param) {
		this.param = param;
	}

	public Integer getHasDB() {
		return hasDB;
	}

	public void setHasDB(Integer hasDB) {
		this.hasDB = hasDB;
	}

	public String getDBName() {
		return DBName;
	}

	public void setDBName(String dBName) {
		DBName = dBName;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public Integer getClientType() {
		return clientType;
	}

	public void setClientType(Integer clientType) {
		this.clientType = clientType;
	}

	@Deprecated
	public Integer getHasUI() {
		return hasUI;
	}

	@Deprecated
	public void setHasUI(Integer hasUI) {
		this.hasUI = hasUI;
	}

	@Deprecated
	public Integer getReturnValueType() {
		return returnValueType;
	}

	@Deprecated
	public void setReturnValueType(Integer returnValueType) {
		this.returnValueType = returnValueType;
	}

	public Long getUserID() {
		return userID;
	}

	public void setUserID(Long userID) {
		this.userID = userID;
	}

	public String getObjectID() {
		return objectID;
	}

	public void setObjectID(String objectID) {
		this.objectID = objectID;
	}

	public Integer getRunType() {
		return runType;
	}

	public void setRunType(Integer runType) {
		this.runType = runType;
	}

	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}
	
	public Long getFacilityBandID() {
		return facilityBandID;
	}

	public void setFacilityBandID(Long facilityBandID) {
		this.facilityBandID = facilityBandID;
	}

	public Long getFacilityBandViewID() {
		return facilityBandViewID;
	}

	public void setFacilityBandViewID(Long facilityBandViewID) {
		this.facilityBandViewID = facilityBandViewID;
	}

	public Long getOrganizationID() {
		return organizationID;
	}

	public void setOrganizationID(Long organizationID) {
		this.organizationID = organizationID;
	}
	
	
	public Long getBandObjID() {
		return bandObjID;
	}

	public void setBandObjID(Long bandObjID) {
		this.bandObjID = bandObjID;
	}

	public String getBandName() {
		return bandName;
	}

	public void setBandName(String bandName) {
		this.bandName = bandName;
	}

	/**
	 * 工具运行参数建造类
	 *
	 */
	public static class RunToolParamBuilder {
		/**
		 * Every builder field starts as null. build() copies them as they are, so a field never
		 * set replaces the outer class's initial value ("" for the strings, 65 for clientType)
		 * with null.
		 */
		private Long toolID;
		private Long toolVersionID;
		private Long bandObjID;
		private String bandName;
		private Long runningBandID;
		private Long developmentBandID;
		private Integer operationPlatform;
		private Integer runPlatform;
		private Integer developmentLanguage;
		private Integer hasDB;
		private String DBName;
		private String userAccount;
		private String userName;
		private Long userID;
		private String accessToken;
		private String param;
		private Integer clientType;
		private Integer hasUI;
		private Integer returnValueType;
		private String objectID;
		private String alias;
		private Integer runType;
		
		private Long facilityBandID;
		private Long facilityBandViewID;
		
		private Long organizationID;
		
		/**
		 * 添加工具ID
		 * @param toolID : 工具ID
		 */
		public RunToolParamBuilder toolID(Long toolID){
			this.toolID = toolID;
			return this;
		}
		
		/**
		 * 添加工具版本ID
		 * @param toolVersionID: 工具版本ID，为null时使用0
		 */
		public RunToolParamBuilder toolVersionID(Long toolVersionID){
			// A null argument becomes 0, so calling this method always passes build()'s version
			// check; only never calling it leaves the field null.
			if (toolVersionID == null){
				toolVersionID = 0L;
			}
			this.toolVersionID = toolVersionID;
			return this;
		}
		/**
		 * 添加帮ID
		 * @param bandID 帮ID
		 */
		public RunToolParamBuilder bandID(Long bandID){
			// Stored as runningBandID, one of the fields build() requires.
			this.runningBandID = bandID;
			return this;
		}
		/**
		 * 添加工具开发帮ID
		 * @param developmentBandID 开发帮ID
		 */
		public RunToolParamBuilder developmentBandID(Long developmentBandID){
			this.developmentBandID = developmentBandID;
			return this;
		}
		/**
		 * 添加操作平台
		 * @param operationPlatform 操作平台
		 */
		public RunToolParamBuilder operationPlatform(Integer operationPlatform){
			this.operationPlatform = operationPlatform;
			return this;
		}
		/**
		 * 添加运行平台
		 * @param runPlatform 运行平台
		 */
		public RunToolParamBuilder runPlatform(Integer runPlatform){
			this.runPlatform = runPlatform;
			return this;
		}
		/** 
		 * 添加编程语言
		 * @param developmentLanguage
		 */
		public RunToolParamBuilder developmentLanguage(Integer developmentLanguage){
			this.developmentLanguage = developmentLanguage;
			return this;
		}
		
		/**
		 * 添加帮带入是否需要传递数据库信息
		 * @param hasDB: 是否
		 */
		public RunToolParamBuilder hasDB(Integer hasDB) {
			this.hasDB = hasDB;
			return this;
		}
		
		/**
		 * 添加帮带入数据库名称
		 * @param DBName: 数据库名称
		 */
		public RunToolParamBuilder DBName(String DBName) {
			this.DBName = DBName;
			return this;
		}
		
		/**
		 * 添加用户账号
		 * @param userAccount: 用户账号
		 */
		public RunToolParamBuilder userAccount(String userAccount) {
			this.userAccount = userAccount;
			return this;
		}
		
		public RunToolParamBuilder userName(String userName) {
			this.userName = userName;
			return this;
		}
		
		/**
		 * 添加用户ID
		 * @param userID
		 */
		public RunToolParamBuilder userID(Long userID) {
			this.userID = userID;
			return this;
		}
		
		/**
		 * 添加认证码
		 * @param accessToken： 认证码
		 */
		public RunToolParamBuilder accessToken(String accessToken) {
			this.accessToken = accessToken;
			return this;
		}
		
		/**
		 * 添加param，先进行URI解码，为null时使用空串
		 * @param param：工具自定义参数
		 */
		public RunToolParamBuilder param(String param) {
			// Once this method is called param is never null. If it is never called, build()
			// copies null into the result.
			if(param != null) {
				this.param = RequestUtil.decodeUri(param);
			}else {
				this.param = "";
			}
			return this;
		}
		
		/**
		 * 添加客户端类型
		 * @param clientType： 客户端类型
		 */
		public RunToolParamBuilder clientType(Integer clientType) {
			this.clientType = clientType;
			return this;
		}
		
		
		@Deprecated
		public RunToolParamBuilder hasUI(Integer hasUI) {
			this.hasUI = hasUI;
			return this;
		}
		
		@Deprecated
		public RunToolParamBuilder returnValueType(Integer returnValueType) {
			this.returnValueType = returnValueType;
			return this;
		}
		
		public RunToolParamBuilder objectID(String objectID) {
			this.objectID = objectID;
			return this;
		}
		
		public RunToolParamBuilder alias(String alias) {
			this.alias = alias;
			return this;
		}
		
		/**
		 * 使用的运行类型
		 * @param runType: 运行类型
		 */
		public RunToolParamBuilder runType(Integer runType) {
			this.runType = runType;
			return this;
		}
		
		/**
		 * 设施区Web帮区id
		 * @param facilityBandID 设施区Web帮区id
		 */
		public RunToolParamBuilder facilityBandID(Long facilityBandID){
			this.facilityBandID = facilityBandID;
			return this;
		}

		/**
		 * 设施区Web帮区View id
		 * @param facilityBandViewID 设施区Web帮区View id
		 */
		public RunToolParamBuilder facilityBandViewID(Long facilityBandViewID){
			this.facilityBandViewID = facilityBandViewID;
			return this;
		}
		
		/**
		 * 机构ID
		 * @param organizationID：机构ID
		 */
		public RunToolParamBuilder organizationID(Long organizationID) {
			this.organizationID = organizationID;
			return this;
		}

		public RunToolParamBuilder bandName(String bandName){
			this.bandName = bandName;
			return this;
		}
		public RunToolParamBuilder bandObjID(Long bandObjID){
			this.bandObjID = bandObjID;
			return this;
		}
		/**
		 * 从加密的工具运行参数串中解析各字段
		 */
		public RunToolParamBuilder tp(String tp) throws TreException, ParamException {
			// Null or empty input fails with ParamException before any decryption is tried.
			if(tp == null || tp.equals("")){
				throw new ParamException("工具运行参数不能为空", ErrorCode.TOOL_RUN_PARAM_ERROR);
			}else{
				try{
					// From here on any exception is rethrown as a TreException tagged
					// TOOL_PARAM_DECODE_FAIL. This covers text that fails to decrypt, an array
					// shorter than 20 and an unparsable number.
					tp = decryptTP(tp);
					logger.info("已解码工具运行参数");
					// Indices follow the order toString() writes. String.split drops trailing
					// empty strings: a token whose userName, bandName and bandObjID were all null
					// yields 20 elements, and one with userName "bob" and the other two null
					// yields 21.
					String[] arr = tp.split(spliter);
					// An empty slot 0 means the token was written without a toolID, so any toolID
					// already set on the builder is kept.
					if(!StringUtils.isEmpty(arr[0])){
						this.toolID =Long.valueOf(arr[0]);
					}
					// Numeric slots read without an empty check throw NumberFormatException when
					// empty. toString() always fills these slots when given a built object.
					toolVersionID = Long.valueOf(arr[1]);
					runningBandID= Long.valueOf(arr[2]);
					operationPlatform = Integer.valueOf(arr[3]);
					runPlatform = Integer.valueOf(arr[4]);
					userAccount = arr[5];
					developmentLanguage = Integer.valueOf(arr[6]);
					developmentBandID = Long.valueOf(arr[7]);
					accessToken = arr[8];
					DBName = arr[9];
					hasDB = Integer.valueOf(arr[10]);
					clientType = Integer.valueOf(arr[11]);
					hasUI = Integer.valueOf(arr[12]);
					returnValueType = Integer.valueOf(arr[13]);
					// Slot 14 is empty when the source had no userID, and the builder field is
					// then left as it was.
					if(!StringUtils.isEmpty(arr[14])){
						userID = Long.valueOf(arr[14]);
					}
					objectID = arr[15];
					facilityBandID= Long.valueOf(arr[16]);
					// Slots 17 and 18 are optional, matching the null checks toString() uses when
					// writing them.
					if(!StringUtils.isEmpty(arr[17])){
						facilityBandViewID= Long.valueOf(arr[17]);
					}
					if(!StringUtils.isEmpty(arr[18])){
						runType = Integer.valueOf(arr[18]);
					}
					// toString() writes 0 for a null organizationID, so slot 19 is never empty in
					// its tokens and is the last index that is always present.
					organizationID = Long.valueOf(arr[19]);
					// Slots 20 to 22 are read only when present, because split may have dropped
					// them as trailing empty strings.
					if(arr.length>=21)
						userName = arr[20];
					if(arr.length>=22)
						bandName = arr[21];
					if(arr.length>=23)
						bandObjID = Long.valueOf(arr[22]);
				}catch(Exception e){
					// toolID here is whatever the builder held when the failure happened: null, a
					// value set earlier, or the value just parsed from slot 0.
					throw new TreException(ErrorCode.TOOL_PARAM_DECODE_FAIL, e, toolID);
				}
			}
			return this;
		}
		/**
		 * 构建一个对象
		 * @throws ParamException 必填参数缺失时抛出
		 */
		public RunToolParam build() throws ParamException {
			RunToolParam rtp = new RunToolParam();
			
			// An alias can replace the toolID. Every other check below must pass on its own, and
			// the first one that fails decides the message.
			if(alias == null && toolID == null) {
				throw new ParamException("工具ID或者工具别名不能为空",ErrorCode.TOOL_RUN_PARAM_ERROR);
			}
			
			if(toolVersionID == null){
				throw new ParamException("工具版本ID不能为空", ErrorCode.TOOL_RUN_PARAM_ERROR);
			}
			if(this.runningBandID==null){
				throw new ParamException("帮区ID不能为空", ErrorCode.TOOL_RUN_PARAM_ERROR);
			}
			// An empty objectID is rejected as well as a null one.
			if(objectID == null || "".equals(objectID)){
				throw new ParamException("对象ID不能 为空", ErrorCode.TOOL_RUN_PARAM_ERROR);
			}
			
			if(this.developmentLanguage == null){
				throw new ParamException("开发语言不能为空", ErrorCode.TOOL_RUN_PARAM_ERROR);
			}
			
			if(facilityBandID == null){
				throw new ParamException("设施区ID不能为空", ErrorCode.TOOL_RUN_PARAM_ERROR);
			}
			
			// Null builder fields are copied as null and overwrite the initial values of the new
			// object's fields.
			rtp.setToolID(toolID);
			rtp.setAlias(alias);
			rtp.setToolVersionID(toolVersionID);
			rtp.setRunningBandID(runningBandID);
			rtp.setObjectID(objectID);
			rtp.setFacilityBandID(facilityBandID);
			rtp.setDevelopmentLanguage(developmentLanguage);
			rtp.setUserAccount(userAccount);
			rtp.setUserName(userName);
			rtp.setUserID(userID);
			rtp.setAccessToken(accessToken);
			rtp.setClientType(clientType);
			rtp.setDBName(DBName);
			
			rtp.setDevelopmentBandID(developmentBandID);
			
			rtp.setDevelopmentLanguage(developmentLanguage);
			rtp.setRunType(runType);
			rtp.setHasDB(hasDB);
			
			rtp.setHasUI(hasUI);
			
			rtp.setOperationPlatform(operationPlatform);
			rtp.setParam(param);
			
			rtp.setReturnValueType(returnValueType);
			rtp.setRunPlatform(runPlatform);
			rtp.setOrganizationID(organizationID);
			rtp.setFacilityBandViewID(facilityBandViewID);
			rtp.setBandName(bandName);
			rtp.setBandObjID(bandObjID);
			return rtp;
		}
	}
	
	/**
	 * 生成加密后的工具运行参数，空缺字段会先填入默认值
	 */
	@Override
	public String toString(){
		// These defaults are written back into the object, so after the first toString() getters
		// such as getHasDB() return the default instead of null. developmentBandID and
		// organizationID are also set to 0 further down.
		if(this.operationPlatform == null){
			this.operationPlatform  = ToolVersionConstants.OperationPlatform.PC.value();
		}
		if(this.runPlatform == null){
			this.runPlatform = ToolConstants.RunPlatform.SERVER.value();
		}
		if(this.hasDB == null){
			this.hasDB = ToolConstants.HasDB.NO.value();
		}
		if(this.clientType == null){
			this.clientType = com.fy.tre.constants.ToolConstants.ClientType.WEB_WINDOWS.value();
		}
		if(this.hasUI == null){
			this.hasUI = ToolVersionConstants.HasUI.YES.value();
		}
		if(this.returnValueType == null){
			this.returnValueType = ToolVersionConstants.ReturnValueType.JSON.value();
		}
		
		// Each field is appended and then followed by the separator, giving 23 fields and a
		// trailing separator in the order tp() reads them.
		StringBuffer sb = new StringBuffer();
		// An empty slot 0 when toolID is null is what tp() checks for before parsing slot 0.
		if(this.toolID != null){
			sb.append(this.toolID);
		}
		sb.append(spliter);
		// toolVersionID, runningBandID, developmentLanguage, objectID and facilityBandID are
		// appended without null checks. A null would be written as the text "null", so these must
		// be set; build() ensures that.
		sb.append(toolVersionID);
		sb.append(spliter);
		sb.append(this.runningBandID);
		sb.append(spliter);
		sb.append(operationPlatform);
		sb.append(spliter);
		sb.append(runPlatform);
		sb.append(spliter);
		// userAccount, accessToken and DBName become empty slots when null. tp() stores them as
		// empty strings, not null.
		if(userAccount != null){
			sb.append(userAccount);
		}
		sb.append(spliter);
		sb.append(developmentLanguage);
		sb.append(spliter);
		// A null developmentBandID is stored back as 0, because tp() parses slot 7 without an
		// empty check.
		if(developmentBandID == null){
			developmentBandID = 0L;
		}
		sb.append(developmentBandID);
		sb.append(spliter);
		if(accessToken != null){
			sb.append(accessToken);
		}
		sb.append(spliter);
		if(DBName != null){
			sb.append(DBName);
		}
		sb.append(spliter);
		sb.append(hasDB);
		sb.append(spliter);
		sb.append(clientType);
		sb.append(spliter);
		sb.append(hasUI);
		sb.append(spliter);
		sb.append(returnValueType);
		sb.append(spliter);
		// Empty when userID is null, matching tp()'s empty check on slot 14.
		if(getUserID() != null) {
			sb.append(getUserID());
		}
		sb.append(spliter);
		
		sb.append(objectID);
		
		sb.append(spliter);
		
		sb.append(facilityBandID);
		
		sb.append(spliter);
		
		// facilityBandViewID and runType leave empty slots when null, matching tp()'s checks on
		// slots 17 and 18.
		if(facilityBandViewID != null) {
			sb.append(facilityBandViewID);
		}
		
		sb.append(spliter);
		
		if(runType != null) {
			sb.append(runType);
		}
		sb.append(spliter);
		// Stored back as 0 when null, so slot 19 always holds a number.
		if(organizationID ==null){
			organizationID = 0L;
		}
		sb.append(organizationID);
		sb.append(spliter);

		// The last three slots may be empty. When all are empty, split drops them on decoding,
		// which is why tp() checks the array length before reading them.
		if(this.userName!=null)
			sb.append(userName);
		sb.append(spliter);
		if(this.bandName!=null)
			sb.append(bandName);
		sb.append(spliter);

		if(this.bandObjID!=null)
			sb.append(bandObjID);
		sb.append(spliter);

		// The plain joined text is never returned; only its encrypted form leaves this method.
		return encryptTP(sb.toString());
	}
	
	/**
	 * Decodes param in place as UTF-8 URL encoding, where "%2F" becomes "/" and "+" becomes a
	 * space. On any failure, including a malformed percent sequence or a null param, it logs a
	 * warning and leaves param unchanged.
	 */
	public void decodeParam(){
		try {
			this.param = URLDecoder.decode(this.param,"UTF-8");
		} catch (Exception e) {
			logger.warn("解码工具运行参数失败，使用原参数");
		}
	}
	
	/**
	 * Each call builds a new Blowfish instance from the same fixed key string. encryptTP and
	 * decryptTP must use an identical key, or tokens already issued no longer decrypt.
	 */
	private static String encryptTP(String tp) {
		Blowfish bf = new Blowfish("TP_SECRET_KEY_PLACEHOLDER");
		return bf.encryptString(tp);
	}
	
	/**
	 * Inverse of encryptTP; the builder's tp() calls it before splitting the fields.
	 */
	private static String decryptTP(String tp) {
		Blowfish bf = new Blowfish("TP_SECRET_KEY_PLACEHOLDER");
		return bf.decryptString(tp);
	}
	
	/**
	 * A round-trip demo. It builds an object with the fields build() requires plus a few extras,
	 * then prints the encrypted token and the decrypted slash-separated text, which shows the
	 * defaults toString() filled in.
	 */
	public static void main(String[] args) {
		RunToolParam rtp = new RunToolParamBuilder()
				.toolID(4389162l)
				.toolVersionID(4392015l)
				.hasDB(ToolConstants.HasDB.YES.value())
				.bandID(4054413L)
				.DBName("recruit")
				.objectID("s")
				.userID(69772L)
				.developmentLanguage(ToolConstants.DevelopmentLanguage.JAVA.value())
				.facilityBandID(4L)
				.build();
		String tp1 = rtp.toString();
		System.out.println(tp1);
		String tp2 = decryptTP(tp1);
		System.out.println(tp2);

		
	}

	
}
