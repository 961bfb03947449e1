/*
 * Checked exception for mail receiver failures that can carry an error code string beside its
 * message; getErrorCode returns null when a constructor without a code was used.
 */
package com.tibco.bw.palette.mail.runtime.primitive;

public class MailReceiverException extends Exception {

	protected String errorCode;

	public MailReceiverException() {
		super();
	}

	public MailReceiverException(String message, Throwable cause) {
		super(message, cause);
	}

	public MailReceiverException(String message) {
		super(message);
	}
	
	public MailReceiverException(String errorCode, String message) {
		super(message);
		this.errorCode = errorCode;
	}

	public MailReceiverException(Throwable cause) {
		super(cause);
	}
	
	public MailReceiverException(String errorCode, String message, Throwable cause) {
		super(message,cause);
		this.errorCode = errorCode;
	}
	
	public String getErrorCode() {
		return errorCode;
	}

}
