/*
 * A checked exception for a failed EAR deletion that extends plain Exception. Unlike the
 * BaseException types here, it carries only plain text and a cause, with no bundle message.
 */
package com.tibco.bw.thor.management.domain.exceptions;

public class DeleteEarFailedException extends Exception {

	private static final long serialVersionUID = 1L;

	public DeleteEarFailedException() {
	}

	/**
	 * @param msgTxt
	 */
	public DeleteEarFailedException(String msgTxt) {
		super(msgTxt);
	}

	/**
	 * @param msgTxt
	 * @param cause
	 */
	public DeleteEarFailedException(String msgTxt, Throwable cause) {
		super(msgTxt, cause);
	}

	public DeleteEarFailedException(long errid, Throwable cause) {
		super(cause);
	}

}
