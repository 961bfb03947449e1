/*
 * A checked exception that extends plain Exception and is separate from DeleteEarFailedException,
 * so callers can catch a partial EAR deletion on its own. It holds only text and a cause.
 */
package com.tibco.bw.thor.management.domain.exceptions;

public class DeleteEarPartialException extends Exception {

	private static final long serialVersionUID = 1L;

	public DeleteEarPartialException() {
	}

	/**
	 * @param msgTxt
	 */
	public DeleteEarPartialException(String msgTxt) {
		super(msgTxt);
	}

	/**
	 * @param msgTxt
	 * @param cause
	 */
	public DeleteEarPartialException(String msgTxt, Throwable cause) {
		super(msgTxt, cause);
	}

	public DeleteEarPartialException(long errid, Throwable cause) {
		super(cause);
	}

}
