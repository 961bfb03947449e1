package com.tibco.bw.thor.management.spi;

/**
 * A repository holds no application of the requested name and version.
 */
public class ApplicationNotFoundException extends Exception {

	private static final long serialVersionUID = 1L;

	public ApplicationNotFoundException() {
	}

	public ApplicationNotFoundException(String message) {
		super(message);
	}
}
