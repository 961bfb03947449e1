/*
 * A checked exception that carries an error message and, where one is supplied, an error code for
 * callers to report. The message is also passed to the superclass, and the constructors without a
 * code leave it null.
 */
package com.tibco.bw.palette.cics.client.net;

public class CicsRtException extends Exception {

	private String errorMessage;
	private String errorCode;
	
	private static final long serialVersionUID = 602L;
	

	public  <N>CicsRtException(String message) {
		super(message);
		errorMessage = message;
		errorCode = null;

	}

	public <N> CicsRtException(String errorCode, String message) {
		super(message);
		errorMessage = message;
		this.errorCode = errorCode;

	}

	public   <N>CicsRtException(String message, Throwable t) {
		super(message, t);
		errorMessage = message;
		errorCode = null;

	}

	/**
	 * This constructor keeps the cause as well as the code.
	 */
	public <N> CicsRtException(String errorCode, String message, Throwable t) {
		super(message, t);
		errorMessage = message;
		this.errorCode = errorCode;

	}
	
	
	/**
	 * @return the errorMessage
	 */
	public String getErrorMessage() {
		return errorMessage;
	}

	/**
	 * @return the errorCode
	 */
	public String getErrorCode() {
		return errorCode;
	}
	
	

}
