package com.tibco.bw.palette.bwlx.runtime.fault;

/* Indicates that the input document fragment has not been initialized. */
public class BWLXFragmentNotInitializedException extends Exception {

	private static final long serialVersionUID = -160624817962442326L;

	/**
	 * A plain checked exception, not an ActivityFault, so it has no fault element.
	 */
	public BWLXFragmentNotInitializedException(String message) {
		super(message);
	}

}
