/*
 * A TreException subtype that adds a toolVersionID next to the tool, band and user IDs that
 * TreException holds. The constructors differ only in which of message, cause, tool, version, band
 * and user they accept; each passes these to the matching TreException constructor and stores the
 * version afterwards. The shown reporting code reads a tool version only from ShopException, so
 * this toolVersionID is not logged or sent.
 */
package com.fy.tre.exception;

public class JavaNodeException extends TreException{
	private static final long serialVersionUID = -1360416173742956882L;

	private Long toolVersionID;
	
	public JavaNodeException(String msg, ErrorCode errorCode) {
		super(msg, errorCode);
	}

	public JavaNodeException(String msg, Throwable e, ErrorCode errorCode) {
		super(msg, errorCode, e);
	}

	public JavaNodeException(String msg, Throwable e, ErrorCode errorCode, Long toolID, Long toolVersionID, Long bandID) {
		super(msg, errorCode,e, toolID, bandID);
		this.toolVersionID = toolVersionID;
	}

	public JavaNodeException(String msg, ErrorCode errorCode, Long toolID, Long toolVersionID, Long bandID) {
		super(msg, errorCode, toolID, bandID);
		this.toolVersionID = toolVersionID;
	}

	public JavaNodeException(String msg, Throwable e, ErrorCode errorCode,
			Long toolID, Long toolVersionID, Long bandID, Long userID) {
		super(msg, errorCode, e, toolID, bandID);
		this.toolVersionID = toolVersionID;
		// The user is set afterwards because the chosen superclass constructor takes none;
		// ExceptionResolver later replaces it with the session user.
		this.setUserID(userID);
	}

	public JavaNodeException(ErrorCode errorCode, Throwable e,
			Long toolID, Long toolVersionID, Long bandID) {
		// With no message, the leading-bandID superclass constructor is used, so argument order
		// selects the overload.
		super(bandID, errorCode, e, toolID);
		this.toolVersionID = toolVersionID;
	}

	public JavaNodeException(ErrorCode errorCode, Throwable e,
			Long toolID, Long toolVersionID) {
		super(errorCode, e, toolID);
		this.toolVersionID = toolVersionID;
	}

	public JavaNodeException(Long bandID, ErrorCode errorCode, Throwable e,
			Long toolID) {
		super(bandID, errorCode, e, toolID);
	}

	public JavaNodeException(ErrorCode errorCode, Throwable e,
			Long toolID) {
		super(errorCode, e, toolID);
	}

	public JavaNodeException(ErrorCode errorCode, Throwable e) {
		super( errorCode, e);
	}
	
	public Long getToolVersionID() {
		return toolVersionID;
	}

	public void setToolVersionID(Long toolVersionID) {
		this.toolVersionID = toolVersionID;
	}
}
