package com.tibco.bw.binding.runtime;

import com.tibco.bw.binding.runtime.config.BindingConfiguration;
import com.tibco.bw.core.runtime.api.ServiceEndpointRegulator;

/**
 * BindingFactory is the main entry point for the runtime host
 * to create Binding . Each binding provider is expected to implement
 * this interface and associate it through META-INF/service API
 */
public interface BindingFactory {
	
	/**
	 * Keys naming a dependency's name and type in dependency maps.
	 */
	static final String DEP_MAP_NAME_KEY = "name";
	static final String DEP_MAP_TYPE_KEY = "type";
	
	/**
	 * The service side returns a ServiceEndpointRegulator rather than a ServiceBinding. Bad
	 * configuration is reported as IllegalBindingConfigurationException.
	 */
	public ServiceEndpointRegulator createServiceBinding(
			BindingConfiguration bindingConfigurationModel, BindingContext context) 
			throws IllegalBindingConfigurationException, BindingException;
	
	public ReferenceBinding createReferenceBinding(
			BindingConfiguration bindingConfigurationModel, BindingContext context) 
			throws IllegalBindingConfigurationException, BindingException;
	
}
