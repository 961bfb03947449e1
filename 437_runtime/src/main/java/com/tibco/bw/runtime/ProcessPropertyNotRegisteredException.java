package com.tibco.bw.runtime;

/**
 * Signals that this exception is for a Process property that was not registered by this Process.
 * 
 */
public class ProcessPropertyNotRegisteredException extends Exception {

	/**
	 * Uses 621L; keep it fixed for serialized compatibility.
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
	public ProcessPropertyNotRegisteredException(String message, Throwable cause) {
		super(message, cause);
	}
}
