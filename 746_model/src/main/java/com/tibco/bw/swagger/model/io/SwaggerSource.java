/*
 * Declares read access to a parsed Swagger resource listing and API declaration. Each has a
 * boolean presence check beside a getter that may throw SwaggerException, plus a settable
 * exception handler.
 */
package com.tibco.bw.swagger.model.io;

import com.tibco.bw.swagger.model.ApiDeclaration;
import com.tibco.bw.swagger.model.ResourceListing;
import com.tibco.bw.swagger.model.exceptions.SwaggerException;
import com.tibco.bw.swagger.model.exceptions.SwaggerExceptionHandler;

/**
 * Interface for accessing a Swagger object model.
 */
public interface SwaggerSource {

	boolean hasResourceListing();

	boolean hasResource();

	ResourceListing getResourceListing() throws SwaggerException;

	ApiDeclaration getResource() throws SwaggerException;

	SwaggerExceptionHandler getExceptionHandler();

	void setExceptionHandler(SwaggerExceptionHandler exceptionHandler);
}
