package com.tibco.bw.palette.googlecs.runtime.fault;

/**
 * A plug-in failure with its message code; the activities report it as a GooglecsPluginFault
 * with the same code and message.
 */
public class GooglecsPluginException extends Exception {

	private static final long serialVersionUID = 1L;

	private final String errorCode;

	public GooglecsPluginException(String errorCode, String message, Throwable cause) {
		super(message, cause);
		this.errorCode = errorCode;
	}

	public String getErrorCode() {
		return errorCode;
	}
}
