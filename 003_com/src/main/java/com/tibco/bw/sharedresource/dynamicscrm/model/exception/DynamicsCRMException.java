package com.tibco.bw.sharedresource.dynamicscrm.model.exception;

/**
 * A failure of the CRM connection or of a CRM call, with the error code that the caller gives and
 * the message shown to the user.
 */
public class DynamicsCRMException extends Exception {

	private static final long serialVersionUID = 1L;

	private final String errorCode;

	public DynamicsCRMException(String errorCode, String message) {
		super(message);
		this.errorCode = errorCode;
	}

	public String getErrorCode() {
		return errorCode;
	}
}
