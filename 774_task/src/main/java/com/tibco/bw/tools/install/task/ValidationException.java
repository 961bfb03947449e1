package com.tibco.bw.tools.install.task;

/**
 * Thrown when a baseline validation finds a fatal error; the task then fails the build.
 */
class ValidationException extends Exception {
	private static final long serialVersionUID = 1L;

	public ValidationException(String message) {
		super(message);
	}
}
