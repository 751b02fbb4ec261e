/*
 * Static helpers that render throwables as text and build the parameter map that ExceptionHandler
 * posts to the exception service. getExceptionStack4Db writes a plain-text trace with CRLF breaks.
 * getExceptionStack4Page writes an HTML fragment using <br> and &nbsp;. wrapperExceptionParam
 * combines TreException and ShopException fields with the plain-text trace.
 */
package com.fy.tre.exception;

import com.fy.wetoband.utils.DateUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class ExceptionUtils {
	
	/**
	 * Returns null for null input. Output starts with the throwable's own frames, with no class
	 * name or message, each as "\r\n\tat Class.method(File:line)". Every cause down the chain then
	 * adds a "Cause by: class: message" header followed by its frames. For example, one frame
	 * gives "\r\n\tat a.B.m(B.java:10)".
	 */
	public static String getExceptionStack4Db(final Throwable throwable) {
		if(throwable == null) {
			return null;
		}
		StringBuffer stack = new StringBuffer();
		StackTraceElement[] stackTraceElements = throwable.getStackTrace();
	    for (StackTraceElement stackTraceElement : stackTraceElements) {
	    	stack.append("\r\n\tat ");
	    	stack.append(stackTraceElement.getClassName());
	    	stack.append(".");
	    	stack.append(stackTraceElement.getMethodName());
	    	stack.append("(");
	    	stack.append(stackTraceElement.getFileName());
	    	stack.append(":");
	    	stack.append(stackTraceElement.getLineNumber());
	    	stack.append(")");
	    }
	    Throwable cause = throwable.getCause();
	    while(cause != null) {
	    	stack.append("\r\nCause by: ");
	    	stack.append(cause.getClass().getName());
	    	stack.append(": ");
	    	stack.append(cause.getMessage());
	    	stackTraceElements = cause.getStackTrace();
	    	for (StackTraceElement stackTraceElement : stackTraceElements) {
		    	stack.append("\r\n\tat ");
		    	stack.append(stackTraceElement.getClassName());
		    	stack.append(".");
		    	stack.append(stackTraceElement.getMethodName());
		    	stack.append("(");
		    	stack.append(stackTraceElement.getFileName());
		    	stack.append(":");
		    	stack.append(stackTraceElement.getLineNumber());
		    	stack.append(")");
		    }
	    	cause = cause.getCause();
	    }
		return stack.toString();
	}
	
	/**
	 * The throwable's own frames and message are skipped: output begins with its first cause,
	 * written without a "Cause by" prefix. Deeper causes get "<br>Cause&nbsp;by:&nbsp;" headers.
	 * With no cause the result is an empty string.
	 */
	public static String getExceptionStack4Page(final Throwable throwable) {
		if(throwable == null) {
			return null;
		}
		StringBuffer stack = new StringBuffer();
	    Throwable cause = throwable.getCause();
	    if (cause != null) {
	    	stack.append(cause.getClass().getName());
	    	stack.append(":&nbsp;");
	    	stack.append(cause.getMessage());
	    	StackTraceElement[] stackTraceElements = cause.getStackTrace();
		    for (StackTraceElement stackTraceElement : stackTraceElements) {
		    	stack.append("<br>&nbsp;&nbsp;&nbsp;&nbsp;at&nbsp;");
		    	stack.append(stackTraceElement.getClassName());
		    	stack.append(".");
		    	stack.append(stackTraceElement.getMethodName());
		    	stack.append("(");
		    	stack.append(stackTraceElement.getFileName());
		    	stack.append(":");
		    	stack.append(stackTraceElement.getLineNumber());
		    	stack.append(")");
		    }
		    // Advancing here hands only the deeper causes to the loop below, so the first cause is
		    // not printed twice.
		    cause = cause.getCause();
	    }
	    while(cause != null) {
	    	stack.append("<br>Cause&nbsp;by:&nbsp;");
	    	stack.append(cause.getClass().getName());
	    	stack.append(":&nbsp;");
	    	stack.append(cause.getMessage());
	    	StackTraceElement[] stackTraceElements = cause.getStackTrace();
	    	for (StackTraceElement stackTraceElement : stackTraceElements) {
		    	stack.append("<br>&nbsp;&nbsp;&nbsp;&nbsp;at&nbsp;");
		    	stack.append(stackTraceElement.getClassName());
		    	stack.append(".");
		    	stack.append(stackTraceElement.getMethodName());
		    	stack.append("(");
		    	stack.append(stackTraceElement.getFileName());
		    	stack.append(":");
		    	stack.append(stackTraceElement.getLineNumber());
		    	stack.append(")");
		    }
	    	cause = cause.getCause();
	    }
		return stack.toString();
	}
    
    /**
     * Non-TreException input yields only service, auto, time, desc and stack. ShopException is a
     * TreException, so it gets the TreException keys plus toolVersionID.
     */
    public static Map<String, String> wrapperExceptionParam(Exception ex){
    	Map<String, String> params = new HashMap<>();
		if (ex instanceof TreException)  {
			TreException te = (TreException)ex;
			// String concatenation stores "null" when no user is set, while the "user" key below
			// is added only when a user exists.
			params.put("userID", te.getUserID()+"");
			if(te.getToolID()!=null){
				params.put("toolID", te.getToolID()+"");
			}
			// name joins message, msg and the error code's template filled with objID. For
			// example, message "load failed", msg null, objID 42 and template "obj %s" give "load
			// failed,obj 42".
			StringBuffer msg = new StringBuffer();
			if(te.getMessage() != null){
				msg.append(te.getMessage());
			}
			if(te.getMsg() != null){
				msg.append(",");
				msg.append(te.getMsg());
			}
			if(te.getObjID() != null){
				msg.append(",");
				msg.append(String.format(te.getErrorCode().getMsg(), te.getObjID()));
			}
			params.put("name", msg.toString());
			params.put("code", te.getErrorCode().getNo().toString());
			params.put("type", te.getErrorCode().getName());
			if(te.getUserID()!=null){
				params.put("user", te.getUserID().toString());
			}
			// source is added only when both IDs exist, as objID-toolID, e.g. "42-5".
			if(te.getObjID()!=null&&te.getToolID()!=null){
				params.put("source", te.getObjID().toString()+"-"+te.getToolID().toString());
			}
			if(te.getOrganizationID()!=null){
				params.put("orgid", te.getOrganizationID().toString());
			}
		}
		if (ex instanceof ShopException)  {
			ShopException se = (ShopException)ex;
			Long toolVersionID = se.getToolVersionID();
			// Concatenation stores "null" when no version was set.
			params.put("toolVersionID", toolVersionID+"");
		}
		params.put("service", "工具运行环境");
		params.put("auto", "1");
		// The timestamp is taken when the parameters are built, not when the exception was thrown.
		params.put("time", DateUtil.format(new Date(), "yyyy-MM-dd HH:mm:ss"));
		params.put("desc", ex.getClass().getName());
		params.put("stack", ExceptionUtils.getExceptionStack4Db(ex));
		return params;
	}
}
