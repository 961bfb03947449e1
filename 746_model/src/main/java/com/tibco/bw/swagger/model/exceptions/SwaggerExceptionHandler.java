/*
 * Collects or reacts to model problems under separate policies for errors and warnings. Collected
 * items are read back through getErrors and getWarnings, and reset clears them. finish is the
 * point at which pending problems may be raised as one SwaggerException.
 */
package com.tibco.bw.swagger.model.exceptions;

public interface SwaggerExceptionHandler {

	public ExceptionPolicy getErrorPolicy();

	public ExceptionPolicy getWarningPolicy();

	public void setErrorPolicy(ExceptionPolicy policy);

	public void setWarningPolicy(ExceptionPolicy policy);

	public void handle(SwaggerWarning warning);

	public void handle(SwaggerError error);

	public void finish() throws SwaggerException;

	public Iterable<SwaggerException> getErrors();

	public Iterable<SwaggerException> getWarnings();

	public void reset();

}
