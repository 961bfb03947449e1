/*
 * Checked exception that only passes each constructor's arguments to Exception, adding no fields
 * or behavior of its own.
 */
package com.tibco.bw.sharedresource.mqconnection.runtime.exception;

public class MqPoolParmException extends Exception {

	public MqPoolParmException() {
		super();
	}

	public MqPoolParmException(String message) {
		super(message);
	}

	public MqPoolParmException(Throwable cause) {
		super(cause);
	}

	public MqPoolParmException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * Lets callers turn off recording of suppressed exceptions and capture of the stack trace.
	 */
	public MqPoolParmException(String message, Throwable cause,
			boolean enableSuppression, boolean writableStackTrace) {
		super(message, cause, enableSuppression, writableStackTrace);
	}
}
