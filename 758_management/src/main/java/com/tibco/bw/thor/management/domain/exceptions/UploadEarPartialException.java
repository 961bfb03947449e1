/*
 * A checked exception that extends plain Exception and is separate from UploadEarFailedException,
 * so callers can catch a partial EAR upload on its own. It holds only text and a cause.
 */
package com.tibco.bw.thor.management.domain.exceptions;

public class UploadEarPartialException extends Exception {

	private static final long serialVersionUID = 1L;

	public UploadEarPartialException() {
	}

	/**
	 * @param msgTxt
	 */
	public UploadEarPartialException(String msgTxt) {
		super(msgTxt);
	}

	/**
	 * @param msgTxt
	 * @param cause
	 */
	public UploadEarPartialException(String msgTxt, Throwable cause) {
		super(msgTxt, cause);
	}

	public UploadEarPartialException(long errid, Throwable cause) {
		super(cause);
	}

}
