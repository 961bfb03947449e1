/*
 * Unchecked exception with a message and an optional cause, so methods need not declare it.
 */
package com.tibco.bw.core.runtime.api;

public class SchemaWsdlResolveException extends RuntimeException {

	private static final long serialVersionUID = -1L;

	public SchemaWsdlResolveException(final String msg) {
		super(msg);
	}

	public SchemaWsdlResolveException(final String msg, final Throwable exp) {
		super(msg, exp);
	}
}
