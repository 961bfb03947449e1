package com.tibco.bw.service.config;

import com.tibco.bw.service.config.ec.EndpointConfiguration;

/**
 * One endpoint binding of a service. It ties a ServiceInterface to a binding type and an endpoint
 * configuration.
 */
public interface EndpointBindingConfiguration {

	/**
	 * @return The name of this binding.
	 */
	public String getName();

	/**
	 * @return The ServiceInterface this binding is for.
	 */
	public ServiceInterface getIntf();

	/**
	 * @return The type of binding this binding is.
	 */
	public String getBindingType();

	/**
	 * @return The configuration of this binding.
	 */
	public EndpointConfiguration getConfiguration();

	
	/**
	 * @return The Service Configuration enclosing this binding.
	 */
	public ServiceConfiguration getServiceConfiguration();

}
