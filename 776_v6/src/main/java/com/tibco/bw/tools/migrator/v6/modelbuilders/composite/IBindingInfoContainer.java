package com.tibco.bw.tools.migrator.v6.modelbuilders.composite;

import com.tibco.bw.service.config.EndpointBindingConfiguration;

/**
 * Container for store and access to BW5 bindings information.
 */
public interface IBindingInfoContainer {
	
	/**
	 * Entries are found by the javax.wsdl Binding they were added under, or through an endpoint
	 * binding configuration.
	 */
	public IBindingInfo getBindingInfo(javax.wsdl.Binding binding);
	
	public void addBindingInfo(javax.wsdl.Binding binding, IBindingInfo bindingInfo);
	
	public IBindingInfo getBindingInfo(EndpointBindingConfiguration bindingConfiguration);
	
}
