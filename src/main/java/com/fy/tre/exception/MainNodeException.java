/*
 * A TreException subtype with no fields of its own; each constructor passes message, error code,
 * tool ID, cause or object ID straight to TreException.
 */
package com.fy.tre.exception;

public class MainNodeException extends TreException {
	private static final long serialVersionUID = 7890356672426418800L;

	
	public MainNodeException(String msg, ErrorCode errorCode, Long toolID) {
		super(msg, errorCode, toolID);
	}
	
	public MainNodeException(String msg, ErrorCode errorCode) {
		super(msg, errorCode);
	}
	
	public MainNodeException(ErrorCode errorCode, Throwable e) {
		super(errorCode, e);
	}

	public MainNodeException(ErrorCode errorCode, Long toolID) {
		super(errorCode, toolID);
	}
	
	public MainNodeException(ErrorCode errorCode) {
		super(errorCode);
	}

	/**
	 * objID fills format templates: ExceptionResolver formats the message with it, and
	 * wrapperExceptionParam formats the error code's message.
	 */
	public MainNodeException(Long objID, String msg, ErrorCode errorCode) {
		super(objID, msg, errorCode);
	}
}
