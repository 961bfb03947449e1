/*
 * Wraps a JSON syntax failure, taking its message from the cause.
 */
package com.tibco.bw.swagger.model.exceptions;

public class SwaggerParseException extends SwaggerException {

	/**
	 * The cause is dereferenced for its message, so a null cause throws NullPointerException.
	 */
	public SwaggerParseException(Throwable cause, SwaggerComponent component) {
		super(cause, component, ExceptionKind.JSON_SYNTAX_ERROR,
				cause.getMessage());
	}

}
