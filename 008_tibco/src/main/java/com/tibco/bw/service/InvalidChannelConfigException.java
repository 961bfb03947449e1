/*
 * Concrete subclass of the abstract ChannelRegistrationException, with no-argument and message
 * constructors only.
 */
package com.tibco.bw.service;

public class InvalidChannelConfigException extends ChannelRegistrationException {
	public InvalidChannelConfigException() {
		super();
	}

	public InvalidChannelConfigException(String message) {
		super(message);
	}

}
