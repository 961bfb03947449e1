package com.tibco.bw.runtime;

/**
 * Signals that the loop name provided could not be found during creation of an activity resource.
 * 
 */
public class LoopNotFoundException extends Exception {

	/**
	 * Kept fixed so serialized instances from other builds still deserialize.
	 */
	private static final long serialVersionUID = 600L;

	/**
	 * Creates an exception with a specific message.
	 * 
	 * @param message
	 *            A message describing this exception.
	 */
	public LoopNotFoundException(String message) {
		super(message);
	}
}
