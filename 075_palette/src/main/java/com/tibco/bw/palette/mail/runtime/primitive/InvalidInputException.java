package com.tibco.bw.palette.mail.runtime.primitive;

import com.tibco.neo.localized.LocalizedMessage;

/**
 * The activity's input can't make a mail: an invalid address, charset or body.
 */
public class InvalidInputException extends MailSenderException {

	public InvalidInputException(String message, LocalizedMessage lMsg) {
		super(message, lMsg);
	}

	public InvalidInputException(String message, LocalizedMessage lMsg, Throwable cause) {
		super(message, lMsg, cause);
	}
}
