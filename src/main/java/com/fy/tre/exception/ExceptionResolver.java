/*
 * Turns any exception thrown by a Spring MVC handler into either an HTML error page or a JSON
 * body. It logs the exception with the tool, version, alias and facility context that the
 * TreException subclasses carry, then reports it to the exception service. isRunTool and hasUI
 * pick the view from the request URI and parameters, and getUserID reads the session user. That ID
 * is stamped on each TreException before reporting. Reporting goes to "exception_queue" through
 * AmqpTemplate when SystemConstants.USE_MQ_EXCEPTION_PUSH is true, and otherwise runs
 * synchronously through ExceptionHandler.sendException.
 */
package com.fy.tre.exception;

import com.fy.toolshop.constant.ToolVersionConstants;
import com.fy.tre.entity.User;
import com.fy.tre.system.SystemConstants;
import com.fy.wetoband.bean.RunToolParam;
import com.fy.wetoband.utils.RequestUtil;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.amqp.core.AmqpTemplate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;
import org.springframework.web.servlet.HandlerExceptionResolver;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.view.json.MappingJackson2JsonView;

@Component
public class ExceptionResolver implements HandlerExceptionResolver{
    private static final Logger logger = LogManager.getFormatterLogger(ExceptionResolver.class);
    @Autowired
	private AmqpTemplate amqpTemplate;
    @Autowired
    private ExceptionHandler exceptionHandler;
    
	@Override
	public ModelAndView resolveException(HttpServletRequest request, HttpServletResponse response, Object handler, Exception ex) {
		ModelAndView modelAndView = null;
		// Only tool-run requests that render UI get the error page; monitor, daemon, heartbeat and
		// value-returning requests get JSON carrying result, msg and code.
		if(isRunTool(request) && hasUI(request)){
			modelAndView = new ModelAndView("pages/error/errorPage");
		}else{
			modelAndView = new ModelAndView(new MappingJackson2JsonView());
		}
		Long userID = getUserID(request.getSession());
		StringBuffer sb = new StringBuffer();
		if (ex instanceof TreException)  {
			TreException te = (TreException)ex;
			// This always overwrites any user ID set at construction, with null when nobody is
			// logged in, so the reported user is the session user.
			te.setUserID(userID);
			if(te.getToolID()!=null){
				// The log line is built from comma-joined parts; for example, tool 5 and version 7
				// give "运行工具ID=5,工具版本ID=7". Without a tool ID the line starts with a comma.
				sb.append("运行工具ID=");
				sb.append(te.getToolID());
			}
			if(te instanceof ShopException){
				ShopException se = (ShopException)ex;
				if(se.getToolVersionID() != null){
					sb.append(",");
					sb.append("工具版本ID=");
					sb.append(se.getToolVersionID());
				}
				if(se.getAlias() != null){
					sb.append(",");
					sb.append("工具别名=");
					sb.append(se.getAlias());
				}
			}
			if(te instanceof FacilityException){
				FacilityException fe = (FacilityException)ex;
				if(fe.getFacilityID() != null){
					sb.append(",设施ID=");
					sb.append(fe.getFacilityID());
				}
			}
			if(te.getMessage() != null){
				sb.append(",");
				if(te.getObjID() != null){
					// The message acts as a format template: "object %s missing" with objID 42
					// becomes "object 42 missing".
					sb.append(String.format(te.getMessage(), te.getObjID()));
				}else{
					sb.append(te.getMessage());
				}
			}
			logger.error(sb.toString(), ex);
			// The client sees only the error code's own message and number, never the exception
			// message built above.
			addObject(modelAndView, "系统出错了-"+ te.getErrorCode().getMsg(), te.getErrorCode().getNo());
		}else {
			logger.error("未知错误",ex);
			// This uses the enum constant's toString rather than its getMsg text.
			addObject(modelAndView, "系统出错了-"+ ErrorCode.TOOL_UNKNOW_ERROR.toString(), ErrorCode.TOOL_UNKNOW_ERROR.getNo());
		}
		if(SystemConstants.USE_MQ_EXCEPTION_PUSH){
			amqpTemplate.convertAndSend("exception_queue",ex);
		}else{
			exceptionHandler.sendException(ex);
		}
		return modelAndView;
	}
	
	private boolean isRunTool(HttpServletRequest request) {
		String uri = request.getRequestURI();
		String heartBeatFlag = request.getParameter("heartBeatFlag");
		// Returns false when the URI contains "monitor" or "deamon", or when heartBeatFlag is
		// "true".
		return !uri.contains("monitor") && !uri.contains("deamon") && !"true".equals(heartBeatFlag);
	}

	private void addObject(ModelAndView modelAndView,String message, Integer code){
		modelAndView.addObject("result",false);
		modelAndView.addObject("msg",message);
		modelAndView.addObject("code", code);
	}

	private boolean hasUI(HttpServletRequest request){
		// An explicit returnType wins: VALUE means no UI and any other value means UI. Without it,
		// a missing or empty "tp" means UI. Otherwise tp is parsed into a RunToolParam, and the
		// result is UI only when its hasUI equals HasUI.YES.
		SystemConstants.ReturnType returnType = (SystemConstants.ReturnType) RequestUtil.getEnumParameter(request, "returnType", SystemConstants.ReturnType.class);
		if(returnType != null){
			if(returnType.equals(SystemConstants.ReturnType.VALUE)){
				return false;
			}
			return true;
		}
		String tp = RequestUtil.getStringParameter(request, "tp");
		if(StringUtils.isEmpty(tp)){
			return true;
		}
		RunToolParam runToolParam = new RunToolParam.RunToolParamBuilder().tp(tp).build();
		if(!ToolVersionConstants.HasUI.YES.value().equals(runToolParam.getHasUI())){
			return false;
		}
		return true;
	}


	private Long getUserID(HttpSession session) {
		// getSession() in the caller creates a session if none exists, so this returns null for
		// anonymous requests rather than failing.
		User user = (User)session.getAttribute(SystemConstants.SESSION_USER_KEY);
		if(user==null){
			return null;
		}
		return user.getUserID();
	}
}
