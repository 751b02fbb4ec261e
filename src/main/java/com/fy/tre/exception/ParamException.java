/*
 * A TreException subtype with no fields of its own; each constructor forwards message, error code,
 * cause or tool ID unchanged to TreException.
 */
package com.fy.tre.exception;

public class ParamException extends TreException {
	private static final long serialVersionUID = 7890356672426418800L;

	public ParamException(String msg, ErrorCode errorCode, Throwable e) {
		super(msg, errorCode, e);
	}
	
	public ParamException(String msg, ErrorCode errorCode) {
		super(msg, errorCode);
	}

	public ParamException(ErrorCode errorCode) {
		super(errorCode);
	}

	public ParamException(ErrorCode errorCode, Long toolID) {
		super(errorCode, toolID);
	}

	/**
	 * This is the only constructor here without an ErrorCode; the code is left to what
	 * TreException(String, Throwable) sets.
	 */
	public ParamException(String msg, Throwable e) {
		super(msg, e);
	}
}
