/*
 * Checked exception for connection-pool errors, carrying a message, a cause, or both, straight to
 * Exception's constructors.
 */
package com.tibco.bw.sharedresource.mqtt.runtime.exception;

public class MQTTConnectionPoolException extends Exception {
	private static final long serialVersionUID = -6350225992249922489L;

	public MQTTConnectionPoolException(String msg) {
		super(msg);
	}

	public MQTTConnectionPoolException(Throwable cause) {
		super(cause);
	}

	public MQTTConnectionPoolException(String msg, Throwable cause) {
		super(msg, cause);
	}
}
