/*
 * A checked exception for a failed EAR upload that extends plain Exception. Unlike the
 * BaseException types here, it carries only plain text and a cause, with no bundle message.
 */
package com.tibco.bw.thor.management.domain.exceptions;

public class UploadEarFailedException extends Exception {

	private static final long serialVersionUID = 1L;

	public UploadEarFailedException() {
	}

	/**
	 * @param msgTxt
	 */
	public UploadEarFailedException(String msgTxt) {
		super(msgTxt);
	}

	/**
	 * @param msgTxt
	 * @param cause
	 */
	public UploadEarFailedException(String msgTxt, Throwable cause) {
		super(msgTxt, cause);
	}

	public UploadEarFailedException(long errid, Throwable cause) {
		super(cause);
	}

}
