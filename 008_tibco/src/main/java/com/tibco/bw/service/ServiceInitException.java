/*
 * Checked exception with constructors for a message, a cause, both or neither;
 * ChannelRegistrationException extends it.
 */
package com.tibco.bw.service;

/**
 * Thrown when a service fails to initialize.
 */
public class ServiceInitException extends Exception {

	public ServiceInitException() {
		super();
	}

	public ServiceInitException(String message) {
		super(message);
	}

	public ServiceInitException(Throwable cause) {
		super(cause);
	}

	public ServiceInitException(String message, Throwable cause) {
		super(message, cause);
	}
}
