/*
 * Pairs the binding model object with the binding's endpoint configuration.
 */
package com.tibco.bw.binding.runtime.config;

import com.tibco.amf.sca.model.extensionpoints.Binding;

public interface BindingConfiguration {
	public Binding getBindingModel();
	public EndpointConfiguration getEndpointConfiguration();
}
