/*
 * An error of kind SERIALIZATION_ERROR that always carries a cause.
 */
package com.tibco.bw.swagger.model.exceptions;

public class SwaggerSerializationException extends SwaggerError {

	public SwaggerSerializationException(Throwable cause,
			SwaggerComponent component, String message) {
		super(cause, component, ExceptionKind.SERIALIZATION_ERROR, message);
	}

}
