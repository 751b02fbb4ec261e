/*
 * Carries an error code and message like its parent exception, plus three optional context IDs: a
 * tool ID, an object ID and an organization ID. Most constructors take some of these IDs as
 * arguments. Each ID they don't get, or get as null, is filled from ThreadVariable.BaseRunInfo, so
 * the exception records the context in effect where it was thrown. The two constructors that take
 * only a message and a cause, with or without an error code, skip that lookup and leave all three
 * IDs null. Callers can still change any ID afterwards through the setters.
 */
package com.fy.tre.exception;

import com.fy.tre.utils.ThreadVariable;
import com.fy.wetoband.exception.WtbException;

public class TreException extends WtbException {
	private static final long serialVersionUID = -1574975518137430482L;
	private Long toolID;//组件ID
	private Long objID;//对象ID(游戏ID、店铺ID……)
	private Long organizationID;//机构ID

	/**
	 * Neither this constructor nor the next reads BaseRunInfo, so toolID, objID and organizationID
	 * stay null unless a setter is called later.
	 */
	public TreException(String msg, Throwable e) {
		super(msg, e);
	}

	public TreException(String msg, ErrorCode errorCode, Throwable e) {
		super(msg, errorCode, e);
	}

	/**
	 * An explicit toolID wins, and only a null toolID falls back to BaseRunInfo.getToolID(). objID
	 * and organizationID are not parameters here and always come from BaseRunInfo. For example,
	 * toolID 7 gives toolID 7, objID from getBandID() and the run info's organization ID.
	 */
	public TreException(String msg, ErrorCode errorCode, Throwable e, Long toolID) {
		super(msg, errorCode, e);
		this.toolID = toolID;
		setObjID(ThreadVariable.BaseRunInfo.getBandID());//默认设置绑定ID
		setOrganizationID(ThreadVariable.BaseRunInfo.getOrganizationID());//默认设置机构ID
		if(toolID == null) setToolID(ThreadVariable.BaseRunInfo.getToolID());//默认设置组件ID
	}

	public TreException(String msg, ErrorCode errorCode, Throwable e, Long toolID,Long objID) {
		super(msg, errorCode, e);
		this.toolID = toolID;
		this.objID = objID;
		// Assigning the field first and overwriting it only on null keeps a caller's non-null
		// objID while still supplying a default. organizationID has no parameter here and is
		// always taken from the run info.
		if(objID == null) setObjID(ThreadVariable.BaseRunInfo.getBandID());
		setOrganizationID(ThreadVariable.BaseRunInfo.getOrganizationID());
		if(toolID == null) setToolID(ThreadVariable.BaseRunInfo.getToolID());
	}

	/**
	 * Each of the three IDs is kept when non-null and read from BaseRunInfo when null. Passing
	 * null for all three therefore gives the same IDs as the (ErrorCode, Throwable) constructor.
	 */
	public TreException(String msg, ErrorCode errorCode, Throwable e, Long toolID, Long objID, Long organizationID) {
		super(msg, errorCode, e);
		this.toolID = toolID;
		this.objID = objID;
		this.organizationID = organizationID;
		if(objID == null) setObjID(ThreadVariable.BaseRunInfo.getBandID());
		if(organizationID == null) setOrganizationID(ThreadVariable.BaseRunInfo.getOrganizationID());
		if(toolID == null) setToolID(ThreadVariable.BaseRunInfo.getToolID());
	}

	/**
	 * With no ID argument, every ID is read from BaseRunInfo.
	 */
	public TreException(String msg, ErrorCode errorCode) {
		super(msg, errorCode);
		setObjID(ThreadVariable.BaseRunInfo.getBandID());
		setOrganizationID(ThreadVariable.BaseRunInfo.getOrganizationID());
		setToolID(ThreadVariable.BaseRunInfo.getToolID());
	}

	public TreException(String msg, ErrorCode errorCode, Long toolID) {
		super(msg, errorCode);
		this.toolID=toolID;
		setObjID(ThreadVariable.BaseRunInfo.getBandID());
		setOrganizationID(ThreadVariable.BaseRunInfo.getOrganizationID());
		if(toolID == null) setToolID(ThreadVariable.BaseRunInfo.getToolID());
	}

	public TreException(String msg, ErrorCode errorCode,  Long toolID,Long objID) {
		super(msg, errorCode);
		this.toolID=toolID;
		this.objID=objID;
		if(objID == null) setObjID(ThreadVariable.BaseRunInfo.getBandID());
		setOrganizationID(ThreadVariable.BaseRunInfo.getOrganizationID());
		if(toolID == null) setToolID(ThreadVariable.BaseRunInfo.getToolID());
	}

	public TreException(String msg, ErrorCode errorCode,  Long toolID, Long objID, Long organizationID) {
		super(msg, errorCode);
		this.toolID=toolID;
		this.objID=objID;
		this.organizationID=organizationID;
		if(objID == null) setObjID(ThreadVariable.BaseRunInfo.getBandID());
		if(organizationID == null) setOrganizationID(ThreadVariable.BaseRunInfo.getOrganizationID());
		if(toolID == null) setToolID(ThreadVariable.BaseRunInfo.getToolID());
	}

	public TreException(ErrorCode errorCode) {
		super(errorCode);
		setObjID(ThreadVariable.BaseRunInfo.getBandID());
		setOrganizationID(ThreadVariable.BaseRunInfo.getOrganizationID());
		setToolID(ThreadVariable.BaseRunInfo.getToolID());
	}

	public TreException(ErrorCode errorCode, Long toolID) {
		super(errorCode);
		this.toolID = toolID;
		setObjID(ThreadVariable.BaseRunInfo.getBandID());
		setOrganizationID(ThreadVariable.BaseRunInfo.getOrganizationID());
		if(toolID == null) setToolID(ThreadVariable.BaseRunInfo.getToolID());
	}

	public TreException(ErrorCode errorCode, Throwable t) {
		super(errorCode, t);
		setObjID(ThreadVariable.BaseRunInfo.getBandID());
		setOrganizationID(ThreadVariable.BaseRunInfo.getOrganizationID());
		setToolID(ThreadVariable.BaseRunInfo.getToolID());
	}

	public TreException(ErrorCode errorCode, Throwable t, Long toolID) {
		super(errorCode, t);
		this.toolID = toolID;
		setObjID(ThreadVariable.BaseRunInfo.getBandID());
		setOrganizationID(ThreadVariable.BaseRunInfo.getOrganizationID());
		if(toolID == null) setToolID(ThreadVariable.BaseRunInfo.getToolID());
	}

	/**
	 * The constructors that put objID first let a caller name the affected object while the tool
	 * and organization IDs come from BaseRunInfo. The leading Long keeps these signatures distinct
	 * from (ErrorCode, Long toolID).
	 */
	public TreException(Long objID, ErrorCode errorCode) {
		super(errorCode);
		this.objID = objID;
		if(objID == null) setObjID(ThreadVariable.BaseRunInfo.getBandID());
		setOrganizationID(ThreadVariable.BaseRunInfo.getOrganizationID());
		setToolID(ThreadVariable.BaseRunInfo.getToolID());
	}

	public TreException(Long objID, String msg, ErrorCode errorCode) {
		super(msg, errorCode);
		this.objID = objID;
		if(objID == null) setObjID(ThreadVariable.BaseRunInfo.getBandID());
		setOrganizationID(ThreadVariable.BaseRunInfo.getOrganizationID());
		setToolID(ThreadVariable.BaseRunInfo.getToolID());
	}

	public TreException(Long objID, ErrorCode errorCode, Throwable t) {
		super(errorCode, t);
		this.objID = objID;
		if(objID == null) setObjID(ThreadVariable.BaseRunInfo.getBandID());
		setOrganizationID(ThreadVariable.BaseRunInfo.getOrganizationID());
		setToolID(ThreadVariable.BaseRunInfo.getToolID());
	}

	/**
	 * Both objID and toolID follow the keep-if-non-null rule here, while organizationID is always
	 * read from BaseRunInfo.
	 */
	public TreException(Long objID, ErrorCode errorCode, Long toolID) {
		super(errorCode);
		this.objID = objID;
		this.toolID=toolID;
		if(objID == null) setObjID(ThreadVariable.BaseRunInfo.getBandID());
		setOrganizationID(ThreadVariable.BaseRunInfo.getOrganizationID());
		if(toolID == null) setToolID(ThreadVariable.BaseRunInfo.getToolID());
	}

	public TreException(Long objID, ErrorCode errorCode, Throwable t, Long toolID) {
		super(errorCode, t);
		this.objID = objID;
		this.toolID=toolID;
		if(objID == null) setObjID(ThreadVariable.BaseRunInfo.getBandID());
		setOrganizationID(ThreadVariable.BaseRunInfo.getOrganizationID());
		if(toolID == null) setToolID(ThreadVariable.BaseRunInfo.getToolID());
	}

	/**
	 * These getters return what the constructors or setters stored last. A null here means neither
	 * the argument nor BaseRunInfo supplied a value, or a constructor without the lookup was used.
	 */
	public Long getToolID() {
		return toolID;
	}

	public void setToolID(Long toolID) {
		this.toolID = toolID;
	}

	public Long getObjID() {
		return objID;
	}

	public void setObjID(Long objID) {
		this.objID = objID;
	}

	public Long getOrganizationID() {
		return organizationID;
	}

	public void setOrganizationID(Long organizationID) {
		this.organizationID = organizationID;
	}
}
