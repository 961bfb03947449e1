package com.tibco.bw.runtime;

/**
 * Signals that this exception is for a missing module property required to continue processing a
 * request.
 * 
 */
public class ModulePropertyNotFoundException extends Exception {

	/**
	 * Kept fixed for serialized compatibility across builds.
	 */
	private static final long serialVersionUID = 600L;

	/**
	 * Creates an exception based on a specific message and new throwable.
	 * 
	 * @param message
	 *            A message describing this exception.
	 * @param cause
	 *            A throwable object that caused this exception.
	 */
	public ModulePropertyNotFoundException(String message, Throwable cause) {
		// Message and cause go straight to Exception; either may be null.
		super(message, cause);
	}
}
