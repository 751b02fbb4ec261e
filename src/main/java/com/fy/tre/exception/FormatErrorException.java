/*
 * A ToolException subtype that adds no fields; it only forwards message, optional cause and error
 * code.
 */
package com.fy.tre.exception;

public class FormatErrorException extends ToolException{
	private static final long serialVersionUID = 1L;
	
	public FormatErrorException(String msg, Throwable e, ErrorCode errorCode) {
		super(msg, e, errorCode);
	}
	
	public FormatErrorException(String msg, ErrorCode errorCode) {
		super(msg, errorCode);
	}
}
