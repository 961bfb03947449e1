package com.tibco.bw.runtime;

/**
 * Signals that an exception has occurred during loading of a Module resource.
 * 
 */
public class ResourceAccessException extends Exception {

	private static final long serialVersionUID = 600L;

	/**
	 * Creates an exception based on the throwable of the caller with no message or data.
	 * 
	 * @param cause
	 *            The exception that caused this exception.
	 */
	public ResourceAccessException(Throwable cause) {
		// Throwable(cause) sets the message to cause.toString(), or to null for a null cause.
		super(cause);
	}

	/**
	 * Creates an exception with a specific message.
	 * 
	 * @param message
	 *            A message describing this exception.
	 */
	public ResourceAccessException(String message) {
		super(message);
	}
}
