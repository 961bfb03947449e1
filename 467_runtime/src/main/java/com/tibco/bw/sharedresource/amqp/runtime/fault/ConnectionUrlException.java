package com.tibco.bw.sharedresource.amqp.runtime.fault;

/**
 * A connection URL of the AMQP connection resource that cannot be used.
 */
public class ConnectionUrlException extends Exception {

	private static final long serialVersionUID = 1L;

	public ConnectionUrlException(String message) {
		super(message);
	}
}
