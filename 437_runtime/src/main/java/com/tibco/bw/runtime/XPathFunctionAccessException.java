package com.tibco.bw.runtime;

/**
 * Signals that an exception has occurred during loading of a XPathFunction.
 * 
 */
public class XPathFunctionAccessException extends Exception {

	/**
	 * Uses 621L; keep it fixed for serialized compatibility.
	 */
	private static final long serialVersionUID = 621L;

	/**
	 * Creates an exception based on the throwable of the caller with no message or data.
	 * 
	 * @param cause
	 *            The exception that caused this exception.
	 */
	public XPathFunctionAccessException(Throwable cause) {
		// Throwable(cause) sets the message to cause.toString(), or to null for a null cause.
		super(cause);
	}

	/**
	 * Creates an exception with a specific message.
	 * 
	 * @param message
	 *            A message describing this exception.
	 */
	public XPathFunctionAccessException(String message) {
		super(message);
	}

	/**
	 * Message and cause are passed to Exception as given.
	 */
	public XPathFunctionAccessException(String message, Throwable cause) {
		super(message, cause);
	}
}
