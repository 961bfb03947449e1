// Stand-in for the process engine (not rebuilt): only what the project calls.
package com.tibco.pvm.system.util.exceptions;

/** A fault of the engine's process machine, with its error code. */
public class PmSystemException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	private final int errorCode;

	public PmSystemException(int errorCode, String message, Throwable cause) {
		super(message, cause);
		this.errorCode = errorCode;
	}

	public int getErrorCode() {
		return errorCode;
	}
}
