package com.tibco.bw.binding.runtime.config;

/**
 * 
 *  Service endpoint configuration data used to descripe the Service Endpoint model object.
 *
 */
public interface ServiceEndpointConfiguration extends EndpointConfiguration {

	/**
	 * Gets the source  name of the wrapping service that is associated with the endpoint.
	 * 
	 * @return The service name.
	 */
	public String getServiceName();
	
	/**
	 * 
	 * @return The promoted name of the service
	 */
	public String getPromotedName();
	
	
}
