package com.tibco.bw.palette.tcp.runtime.primitive;

/**
 * A failure of the TCP receiver or of a read, with the error code of its message.
 */
public class TCPException extends Exception {

	private static final long serialVersionUID = 1L;

	private final String errorCode;

	public TCPException(String errorCode, String message) {
		super(message);
		this.errorCode = errorCode;
	}

	public TCPException(String errorCode, String message, Throwable cause) {
		super(message, cause);
		this.errorCode = errorCode;
	}

	public String getErrorCode() {
		return errorCode;
	}
}
