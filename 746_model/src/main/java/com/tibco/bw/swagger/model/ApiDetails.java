/*
 * Adds an API entry's operations, listed together or fetched by HTTP method.
 */
package com.tibco.bw.swagger.model;

import com.tibco.bw.swagger.model.mixins.Method;

public interface ApiDetails extends Api {

	public Iterable<Operation> getOperations();

	public Operation getOperation(Method httpMethod);

}
