/*
 * Checked exception that carries only a message, with no wrapped cause.
 */
package com.tibco.livy.exception;

public class LivyCommonException extends Exception {
	private static final long serialVersionUID = 1L;

	public LivyCommonException(String message) {
		super(message);
	}
}
