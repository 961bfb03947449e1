/*
 * Unchecked exception with a message and an optional cause, so methods need not declare it.
 */
package com.tibco.bw.core.runtime.api;

public class SchemaWsdlNotFoundException extends RuntimeException {

	private static final long serialVersionUID = -1L;

	public SchemaWsdlNotFoundException(final String msg) {
		super(msg);
	}

	public SchemaWsdlNotFoundException(final String msg, final Throwable exp) {
		super(msg, exp);
	}
}
