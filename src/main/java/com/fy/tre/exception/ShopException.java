/*
 * A TreException subtype for errors that carry a tool version ID, a tool alias, or both.
 * ExceptionResolver adds both to its log line, while wrapperExceptionParam sends only
 * toolVersionID. The constructors forward message, error code, cause and tool ID to TreException
 * and then set the toolVersionID or alias they receive. Each constructor sets at most one of the
 * two, so the setters are the only way to fill both.
 */
package com.fy.tre.exception;

public class ShopException extends TreException {
	private static final long serialVersionUID = 1L;
	
	private Long toolVersionID;
	private String alias;
	
	public Long getToolVersionID() {
		return toolVersionID;
	}

	public void setToolVersionID(Long toolVersionID) {
		this.toolVersionID = toolVersionID;
	}

		

	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public ShopException(String msg,ErrorCode errorCode) {
		super(msg, errorCode);
	}
	
	/**
	 * toolID goes to TreException, while the version is kept on this subtype.
	 */
	public ShopException(String msg, ErrorCode errorCode, Long toolID, Long toolVersionID) {
		super(msg, errorCode, toolID);
		this.toolVersionID = toolVersionID;
	}
	
    public ShopException(String msg, ErrorCode errorCode, String alias) {
        super(msg, errorCode);
        this.alias = alias;
    }
    
    public ShopException(String msg, ErrorCode errorCode, Throwable e, String alias) {
        super(msg, errorCode, e);
        this.alias = alias;
    }

	public ShopException(String msg,ErrorCode errorCode,Throwable e) {
		super(msg, errorCode,e);
	}

	public ShopException(String msg,ErrorCode errorCode,Throwable e, Long toolVersionID) {
		super(msg, errorCode,e);
		this.toolVersionID = toolVersionID;
	}
	
	public ShopException(String msg,ErrorCode errorCode,Throwable e,Long toolID,Long toolVersionID) {
		super(msg, errorCode,e, toolID);
		this.toolVersionID=toolVersionID;
	}

	public ShopException(ErrorCode errorCode, Throwable e, Long toolID, Long toolVersionID) {
		super(errorCode, e, toolID);
		this.toolVersionID = toolVersionID;
	}
	
    /**
     * This and the (ErrorCode, Throwable, Long) overload differ only in the third parameter's
     * type, so a bare null third argument fails to compile as ambiguous.
     */
    public ShopException(ErrorCode errorCode,Throwable e, String alias) {
        super(errorCode, e);
        this.alias = alias;
    }
	
	public ShopException(ErrorCode errorCode,Throwable e,Long toolID) {
		super(errorCode, e, toolID);
	}

	public ShopException(ErrorCode errorCode,Throwable e) {
		super(errorCode, e);
	}

	public ShopException(ErrorCode errorCode,Long toolID ,Long toolVersionID) {
		super(errorCode,toolID);
		this.toolVersionID = toolVersionID;
	}

	public ShopException(ErrorCode errorCode,Long toolID) {
		super(errorCode,toolID);
	}
	
    /**
     * When an alias is given without a tool ID, the resolver's log line starts with ",工具别名=".
     */
    public ShopException(ErrorCode errorCode, String alias) {
        super(errorCode);
        this.alias = alias;
    }
	
	/**
	 * objID is used only as a format argument: the resolver applies it to the message, and
	 * wrapperExceptionParam applies it to the error code's template and to "source".
	 */
	public ShopException(Long objID,ErrorCode errorCode) {
		super(objID, errorCode);
	}
}
