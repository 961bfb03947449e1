/*
 * Implemented by document types that can check themselves and report problems as a
 * SwaggerException.
 */
package com.tibco.bw.swagger.model.exceptions;

public interface Validatable {

	public void validate() throws SwaggerException;

}
