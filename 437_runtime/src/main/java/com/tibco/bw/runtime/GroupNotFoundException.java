package com.tibco.bw.runtime;

/**
 * Signals that the group name provided could not be found during creation of an activity resource.
 * 
 */
public class GroupNotFoundException extends Exception {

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
	public GroupNotFoundException(String message) {
		super(message);
	}
}
