/*
 * Represents core-service failures as a TreException subtype. Each constructor forwards a message,
 * an ErrorCode, an optional cause and optional tool and object IDs straight to a superclass
 * constructor, and does no work of its own.
 */
package com.fy.tre.exception;

/**
 * 核心服务的异常
 */
public class CoreException extends TreException {

    private static final long serialVersionUID = 1611400134773528904L;

    public CoreException(String msg, ErrorCode errorCode) {
        super(msg, errorCode);
    }

    public CoreException(String msg, ErrorCode errorCode, Throwable e) {
        super(msg, errorCode, e);
    }

    public CoreException(String msg, ErrorCode errorCode, Throwable e, Long toolID) {
        super(msg, errorCode, e, toolID);
    }

    public CoreException(String msg, ErrorCode errorCode, Long toolID) {
        super(msg, errorCode, toolID);
    }

    /**
     * Takes objID before toolID but hands them to the superclass in the reverse order, so both
     * values reach the same superclass constructor as the toolID-only overloads.
     */
    public CoreException(String msg, ErrorCode errorCode, Long objID, Long toolID) {
        super(msg, errorCode, toolID, objID);
    }

    /**
     * Puts 0 in the tool-ID position of that same superclass constructor, for failures tied to an
     * object but not to a tool.
     */
    public CoreException(String msg, Long objID, ErrorCode errorCode) {
        super(msg, errorCode, 0l, objID);
    }

    public CoreException(String msg, Long objID, ErrorCode errorCode, Throwable e) {
        super(msg, errorCode, e, 0l, objID);
    }

    public CoreException(Long objID, ErrorCode errorCode) {
        super(objID, errorCode);
    }

    public CoreException(Long objID, ErrorCode errorCode, Throwable e) {
        super(objID, errorCode, e);
    }

    public CoreException(Long objID, ErrorCode errorCode, Long toolID) {
        super(objID, errorCode, toolID);
    }

    public CoreException(Long objID, ErrorCode errorCode, Throwable e, Long toolID) {
        super(objID, errorCode, e, toolID);
    }

    public CoreException(ErrorCode errorCode, Throwable e) {
        super(errorCode, e);
    }

    public CoreException(ErrorCode errorCode, Throwable e, Long toolID) {
        super(errorCode, e, toolID);
    }

    public CoreException(ErrorCode errorCode, Long toolID) {
        super(errorCode, toolID);
    }

}
