package com.tibco.bw.runtime;

/**
 * Signals that this exception is for a missing Process property required to continue processing a
 * request.
 * 
 */
public class ProcessPropertyNotFoundException extends Exception {

	/**
	 * Uses 621L, not the 600L of the module property exceptions; keep it fixed for serialized
	 * compatibility.
	 */
	private static final long serialVersionUID = 621L;

	/**
	 * Creates an exception based on a specific message and new throwable.
	 * 
	 * @param message
	 *            A message describing this exception.
	 * @param cause
	 *            A throwable object that caused this exception.
	 */
	public ProcessPropertyNotFoundException(String message, Throwable cause) {
		super(message, cause);
	}
}
