package com.tibco.bw.palette.sp.runtime.primitive;

/**
 * A failure of an SFTP command or connection, with the error code of its message when one is
 * given.
 */
public class SFTPException extends Exception {

	protected String errorCode;

	public SFTPException(String message) {
		super(message);
	}

	public SFTPException(String errorCode, String message) {
		super(message);
		this.errorCode = errorCode;
	}

	/** A failure of the client library: the cause, the error code and the path it concerns. */
	public SFTPException(Throwable cause, String errorCode, String message) {
		super(message, cause);
		this.errorCode = errorCode;
	}

	public String getErrorCode() {
		return errorCode;
	}
}
