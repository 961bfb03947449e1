// Stand-in for the process engine (not rebuilt): only what the project calls.
package com.tibco.pvm.dataexch.xml.util.exceptions;

/** A fault of the engine's process machine, with its error code. */
public class PmxException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	private final int errorCode;

	public PmxException(int errorCode, String message, Throwable cause) {
		super(message, cause);
		this.errorCode = errorCode;
	}

	public int getErrorCode() {
		return errorCode;
	}
}
