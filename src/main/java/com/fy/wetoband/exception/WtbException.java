/*
 * Unchecked base exception carrying an optional error code and user ID. Its message is the given
 * msg, or the code's message when no msg was given.
 */
package com.fy.wetoband.exception;

/**
 * 平台异常的基类，消息为给定的msg，没有给定时为错误代码的消息
 */
public class WtbException extends RuntimeException {
	private static final long serialVersionUID = 2948021739524018812L;
	private IErrorCode errorCode;//错误代码
	private String msg;//给定的消息
	private Long userID;//用户ID

	public WtbException(String msg, Throwable e) {
		this(msg, null, e);
	}

	public WtbException(String msg, IErrorCode errorCode, Throwable e) {
		// The superclass message is the raw msg, which may be null; getMessage below supplies the
		// fallback.
		super(msg, e);
		this.msg = msg;
		this.errorCode = errorCode;
	}

	public WtbException(String msg, IErrorCode errorCode) {
		this(msg, errorCode, null);
	}

	public WtbException(IErrorCode errorCode) {
		this(null, errorCode, null);
	}

	public WtbException(IErrorCode errorCode, Throwable e) {
		this(null, errorCode, e);
	}

	@Override
	public String getMessage() {
		// For new WtbException(code), getMessage() returns code.getMsg() while getMsg() stays
		// null; with neither msg nor code, both are null.
		if (msg == null && errorCode != null) {
			return errorCode.getMsg();
		}
		return msg;
	}

	public IErrorCode getErrorCode() {
		return errorCode;
	}

	public String getMsg() {
		return msg;
	}

	public Long getUserID() {
		return userID;
	}

	public void setUserID(Long userID) {
		this.userID = userID;
	}
}
