package com.tibco.bw.palette.adbplugin.fault;

/**
 * Input or configuration problem found while the Data Requester runs; the activity turns it into
 * its validation fault with this error code.
 */
public class ADBDataRequesterException extends Exception {
	private static final long serialVersionUID = 1L;
	private final String errorCode;

	public ADBDataRequesterException(String errorCode, String message) {
		super(message);
		this.errorCode = errorCode;
	}

	public String getErrorCode() {
		return errorCode;
	}
}
