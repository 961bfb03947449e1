package com.tibco.bw.frwk;

import com.tibco.amf.sca.model.extensionpoints.Binding;
import com.tibco.bw.binding.runtime.config.BindingConfiguration;
import com.tibco.bw.binding.runtime.config.EndpointConfiguration;

/**
 * 
 * This Impl class contains endpoint configuration and binding model
 *
 */
public class BindingConfigurationImpl implements BindingConfiguration {

	/**
	 * This is the config model
	 */
	private final EndpointConfiguration endpointConfiguration;
	
	/**
	 * This is binding metadata model
	 */
	private final Binding binding;
	
	/**
	 * Both values are kept as given, without null checks. The getters return the same references.
	 */
	BindingConfigurationImpl (EndpointConfiguration endpointConfiguration, Binding binding) {
		this.endpointConfiguration = endpointConfiguration;
		this.binding = binding;
	}
	
	@Override
	public Binding getBindingModel() {
		return binding;
	}

	@Override
	public EndpointConfiguration getEndpointConfiguration() {
		return endpointConfiguration;
	}

}
