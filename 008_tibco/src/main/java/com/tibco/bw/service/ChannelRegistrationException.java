/*
 * Abstract, so only a subclass such as InvalidChannelConfigException can be thrown; it is a
 * checked ServiceInitException.
 */
package com.tibco.bw.service;

public abstract class ChannelRegistrationException extends ServiceInitException {

	public ChannelRegistrationException() {
		super();
	}

	public ChannelRegistrationException(String message) {
		super(message);
	}

}
