package com.tibco.bw.palette.ldap.cloud.runtime.exception;

/**
 * Thrown when the plug-in cannot do its part of a request (a missing input, an unreadable answer);
 * it carries the error code of the message that tells why.
 */
public class LDAPCloudPluginException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	private final int errorCode;

	public LDAPCloudPluginException(int errorCode, String message) {
		super(message);
		this.errorCode = errorCode;
	}

	public String getErrorCode() {
		return String.valueOf(errorCode);
	}
}
