package com.tibco.bw.binding.runtime;

import com.tibco.bw.binding.runtime.config.EndpointConfiguration;
import com.tibco.bw.core.runtime.api.Endpoint;

/**
 * 
 * BindingEndpoint represents the common Endpoint definition
 * from/to the Binding
 *
 */
public interface BindingEndpoint extends Endpoint{

	/**
	 * return the binding for this endpoint
	 *
	 */
	public Binding getBinding();
	
	/**
	 * get Endpoint configuration
	 */
	public EndpointConfiguration getEndpointConfiguration();

}
