/*
 * A TreException subtype that keeps its own toolVersionID, stored through the setter after
 * message, error code, cause, tool and band IDs are forwarded to TreException.
 * FormatErrorException extends it. The shown reporting code reads a version only from
 * ShopException, so this toolVersionID is neither logged nor sent.
 */
package com.fy.tre.exception;

public class ToolException extends TreException {
	private static final long serialVersionUID = 1L;
	
	private Long toolVersionID;
	
	/**
	 * The public order is message, cause, code, while TreException takes message, code, cause; the
	 * arguments are reordered here.
	 */
	public ToolException(String msg, Throwable e, ErrorCode errorCode) {
		super(msg, errorCode, e);
	}

	public ToolException(String msg, Throwable e, ErrorCode errorCode, Long toolID, Long toolVersionID, Long bandID) {
		super(msg, errorCode,e, toolID, bandID);
		this.setToolVersionID(toolVersionID);
	}

	public ToolException(String msg, ErrorCode errorCode, Long toolID, Long toolVersionID, Long bandID) {
		super(msg, errorCode, toolID, bandID);
		this.setToolVersionID(toolVersionID);
	}

	public ToolException(String msg, Throwable e, ErrorCode errorCode,
			Long toolID, Long toolVersionID) {
		// There is no bandID in this overload, so the four-argument TreException constructor that
		// takes a tool ID is used.
		super( msg,  errorCode,  e, toolID);
		this.setToolVersionID(toolVersionID);
	}

	public ToolException(ErrorCode errorCode, Throwable e) {
		super(errorCode, e);
	}
	
	public ToolException(ErrorCode errorCode, Throwable e,
			Long toolID, Long toolVersionID) {
		super(errorCode, e, toolID);
		this.setToolVersionID(toolVersionID);
	}
	
	public ToolException(String msg, ErrorCode errorCode) {
		super(msg, errorCode);
	}


	public Long getToolVersionID() {
		return toolVersionID;
	}

	public void setToolVersionID(Long toolVersionID) {
		this.toolVersionID = toolVersionID;
	}

}
