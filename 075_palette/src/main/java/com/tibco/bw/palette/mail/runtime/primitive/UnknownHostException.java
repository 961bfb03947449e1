/*
 * A MailSenderException subtype that can also record a host name. Its constructors pass message
 * and cause up to the superclass, and some of them also set the inherited errorCode and this
 * class's hostName.
 */
package com.tibco.bw.palette.mail.runtime.primitive;

import com.tibco.neo.localized.LocalizedMessage;

public class UnknownHostException extends MailSenderException {

	/**
	 * Stays null unless one of the two constructors that take a hostName is used.
	 */
	protected String hostName = null;

	public UnknownHostException() {
		super();
	}

	public UnknownHostException(String message, Throwable cause) {
		super(message, cause);
	}

	public UnknownHostException(String message) {
		super(message);
	}

	public UnknownHostException(String message, LocalizedMessage lMsg, Throwable cause, String hostName) {
		super(message, lMsg, cause);
		this.hostName = hostName;
	}

	public UnknownHostException(Throwable cause) {
		super(cause);
	}

	public UnknownHostException(String errorCode, String message) {
		super(message);
		this.errorCode = errorCode;
	}

	/**
	 * Unlike the LocalizedMessage constructor, this one sets errorCode and passes only the message
	 * and cause to the superclass.
	 */
	public UnknownHostException(String errorCode, String message, Throwable t, String hostName) {
		super(message,t);
		this.errorCode = errorCode;
		this.hostName = hostName;
	}

	public String getHostName() {
		return hostName;
	}

}
