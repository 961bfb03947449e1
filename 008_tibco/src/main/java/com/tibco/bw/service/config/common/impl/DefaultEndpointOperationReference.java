/*
 * Pairs an endpoint reference with an operation name, both set once by the constructor and only
 * read afterwards through the getters.
 */
package com.tibco.bw.service.config.common.impl;

import com.tibco.bw.service.config.common.EndpointOperationReference;
import com.tibco.bw.service.config.common.EndpointReference;

public class DefaultEndpointOperationReference implements EndpointOperationReference {

	EndpointReference endpointReference;
	String operationName;

	/**
	 * @return The endpoint reference
	 */
	public EndpointReference getEndpointReference() {
		return endpointReference;
	}

	/**
	 * @return The name of the operation being referenced.
	 */
	public String getOperationName() {
		return operationName;
	}

	/**
	 * Neither argument is checked, so null values are stored and returned as given.
	 */
	public DefaultEndpointOperationReference(EndpointReference endpointReference, String operationName) {
		this.endpointReference = endpointReference;
		this.operationName = operationName;
	}
	
	
}
