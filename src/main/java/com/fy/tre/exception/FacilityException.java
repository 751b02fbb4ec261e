/*
 * A TreException subtype that carries facility identifiers. ExceptionResolver adds facilityID to
 * its log line as ",设施ID=…", while facilityBandID is only stored here. Each constructor forwards
 * message, error code and optional cause to TreException.
 */
package com.fy.tre.exception;

public class FacilityException extends TreException {
	private static final long serialVersionUID = -821513272947327074L;
	
	private Long facilityBandID;
	private Long facilityID;
	
	public FacilityException(String msg, ErrorCode errorCode) {
		super(msg, errorCode);
	}

	/**
	 * The cause is the second parameter here but the third in the TreException constructor, so it
	 * is reordered on the way up.
	 */
	public FacilityException(String msg, Throwable e, ErrorCode errorCode) {
		super(msg, errorCode, e);
	}

	public FacilityException(String msg, ErrorCode errorCode, Long facilityBandID, Long facilityID) {
		super(msg, errorCode);
		this.facilityBandID = facilityBandID;
		this.facilityID = facilityID;
	}
	public FacilityException(String msg, ErrorCode errorCode, Long facilityID) {
		super(msg, errorCode);
		this.facilityID = facilityID;
	}
	public Long getFacilityID() {
		return facilityID;
	}
	public void setFacilityID(Long facilityID) {
		this.facilityID = facilityID;
	}
	public Long getFacilityBandID() {
		return facilityBandID;
	}
	public void setFacilityBandID(Long facilityBandID) {
		this.facilityBandID = facilityBandID;
	}
}
