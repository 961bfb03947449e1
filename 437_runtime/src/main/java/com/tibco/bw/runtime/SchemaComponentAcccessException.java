package com.tibco.bw.runtime;

/**
 * Signals that an exception has occurred during loading of a Schema component.
 * 
 */
public class SchemaComponentAcccessException extends Exception {

	/**
	 * Kept fixed for serialized compatibility across builds.
	 */
	private static final long serialVersionUID = 600L;

	/**
	 * Creates an exception based on the throwable of the caller with no message or data.
	 * 
	 * @param cause
	 *            The exception that caused this exception.
	 */
	public SchemaComponentAcccessException(Throwable cause) {
		// Throwable(cause) sets the message to cause.toString(), or to null for a null cause.
		super(cause);
	}

	/**
	 * Creates an exception with a specific message.
	 * 
	 * @param message
	 *            A message describing this exception.
	 */
	public SchemaComponentAcccessException(String message) {
		super(message);
	}

	/**
	 * Message and cause are passed to Exception as given.
	 */
	public SchemaComponentAcccessException(String message, Throwable cause) {
		super(message, cause);
	}
}
