package com.tibco.bw.palette.mail.runtime.primitive;

import com.tibco.neo.localized.LocalizedMessage;

/**
 * A mail could not be built or sent. errorCode stays null unless a subclass sets it; lMsg is the
 * localized message that the activity's fault reports.
 */
public class MailSenderException extends Exception {

	protected String errorCode;

	protected LocalizedMessage lMsg;

	public MailSenderException() {
		super();
	}

	public MailSenderException(String message) {
		super(message);
	}

	public MailSenderException(String message, Throwable cause) {
		super(message, cause);
	}

	public MailSenderException(Throwable cause) {
		super(cause);
	}

	public MailSenderException(String message, LocalizedMessage lMsg) {
		super(message);
		this.lMsg = lMsg;
	}

	public MailSenderException(String message, LocalizedMessage lMsg, Throwable cause) {
		super(message, cause);
		this.lMsg = lMsg;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public LocalizedMessage getlMsg() {
		return lMsg;
	}
}
