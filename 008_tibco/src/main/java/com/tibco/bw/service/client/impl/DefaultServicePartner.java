/*
 * Abstract base that holds the partner and endpoint configurations handed to it; subclasses supply
 * the rest.
 */
package com.tibco.bw.service.client.impl;

import com.tibco.bw.service.client.ServicePartner;
import com.tibco.bw.service.config.ec.EndpointConfiguration;
import com.tibco.bw.service.config.pc.PartnerConfiguration;

public abstract class DefaultServicePartner implements ServicePartner {

	protected PartnerConfiguration configuration;
	
	protected EndpointConfiguration endpointConfiguration;
	
	@Override
	public void init(PartnerConfiguration configuration) {
		
		// getConfiguration returns null until this runs, so a partner must be initialised before
		// ServicePartnerRegistry can key it by name.
		this.configuration = configuration;
		
	}

	@Override
	public PartnerConfiguration getConfiguration() {
		return configuration;
	}

	@Override
	public void setEndpointConfiguration(EndpointConfiguration endpointConfiguration) {
			
		this.endpointConfiguration = endpointConfiguration;
		
	}
	
}
