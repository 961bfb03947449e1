package com.tibco.bw.palette.ldap.cloud.runtime.exception;

/**
 * Thrown when Azure AD answers a request with an error; it carries the error code of the message
 * that tells why.
 */
public class AzureADException extends Exception {

	private static final long serialVersionUID = 1L;

	private final int errorCode;

	public AzureADException(int errorCode, String message) {
		super(message);
		this.errorCode = errorCode;
	}

	public String getErrorCode() {
		return String.valueOf(errorCode);
	}
}
