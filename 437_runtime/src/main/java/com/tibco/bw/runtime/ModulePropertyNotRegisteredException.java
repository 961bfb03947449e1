package com.tibco.bw.runtime;

/**
 * Signals that this exception is for a module property that was not registered by this module.
 * 
 */
public class ModulePropertyNotRegisteredException extends Exception {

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
	public ModulePropertyNotRegisteredException(String message, Throwable cause) {
		// Message and cause go straight to Exception; either may be null.
		super(message, cause);
	}
}
