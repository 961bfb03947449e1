/*
 * Checked base exception that tags each problem with the model component it concerns and an
 * ExceptionKind. Subclasses split problems into errors, warnings, parse failures and aggregate
 * lists.
 */
package com.tibco.bw.swagger.model.exceptions;

abstract public class SwaggerException extends Exception {

	private final SwaggerComponent component;
	private final ExceptionKind category;

	public SwaggerException(SwaggerComponent component, ExceptionKind category,
			String message) {
		super(message);
		this.component = component;
		this.category = category;
	}

	public SwaggerException(Throwable cause, SwaggerComponent component,
			ExceptionKind category, String message) {
		super(message, cause);
		this.component = component;
		this.category = category;
	}

	/**
	 * Used by SwaggerExceptionList. Here the message, cause and component are all null, so
	 * getMessage and getComponent may return null.
	 */
	protected SwaggerException(ExceptionKind category) {
		this.component = null;
		this.category = category;
	}

	public SwaggerComponent getComponent() {
		return component;
	}

	public ExceptionKind getCategory() {
		return category;
	}

}
