package com.tibco.bw.service.config.common;

/**
 * Addresses one operation on an endpoint: the endpoint reference plus an operation name.
 */
public interface EndpointOperationReference {

	/**
	 * @return The endpoint reference.
	 */
	public EndpointReference getEndpointReference();

	/**
	 * @return The name of the operation being referenced.
	 */
	public String getOperationName();

}
