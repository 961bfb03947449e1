package com.tibco.bw.thor.management.domain.exceptions;

import com.tibco.neo.exception.BaseException;

/**
 * Exception for application state errors, carrying the affected BW entity
 *
 */

public class BW6ApplicationStateException extends BaseException {

	private static final long serialVersionUID = 714309813730639097L;

	/**
	 * Set only by the three-string constructor or the setters; every other constructor leaves them
	 * null.
	 */
	private String BWentityType;
	private String BWentityName;
	private String errMsg;
	

	public BW6ApplicationStateException() {

	}

	public BW6ApplicationStateException(String string) {
		super(string);
	}

	public BW6ApplicationStateException(String string, Throwable throwable) {
		super(string, throwable);
	}

	public BW6ApplicationStateException(long errid, Throwable throwable) {
		super(throwable);
	}
	
	/**
	 * Passes nothing to the superclass, so the text is kept only in errMsg; read it through
	 * getErrMsg.
	 */
	public BW6ApplicationStateException(String BWentityType,String BWentityName,String errMsg) {
		this.BWentityName=BWentityName;
		this.BWentityType=BWentityType;
		this.errMsg=errMsg;
	}
	

	/**
	 * @return the bWentityType
	 */
	public String getBWentityType() {
		return BWentityType;
	}

	/**
	 * @param bWentityType the bWentityType to set
	 */
	
	public void setBWentityType(String bWentityType) {
		BWentityType = bWentityType;
	}

	/**
	 * @return the bWentityName
	 */
	public String getBWentityName() {
		return BWentityName;
	}

	/**
	 * @param bWentityName the bWentityName to set
	 */
	public void setBWentityName(String bWentityName) {
		BWentityName = bWentityName;
	}

	/**
	 * @return the errMsg
	 */
	public String getErrMsg() {
		return errMsg;
	}

	/**
	 * @param errMsg the errMsg to set
	 */
	public void setErrMsg(String errMsg) {
		this.errMsg = errMsg;
	}
	

}
