/*
 * Declares the contract for a service partner: it is initialised from a partner configuration, can
 * be given an endpoint configuration, and exposes its operations by name and count.
 */
package com.tibco.bw.service.client;

import com.tibco.bw.service.Operation;
import com.tibco.bw.service.config.ec.EndpointConfiguration;
import com.tibco.bw.service.config.pc.PartnerConfiguration;

public interface ServicePartner {

	public String getType();
	
	public PartnerConfiguration getConfiguration();
	
	public void setEndpointConfiguration(EndpointConfiguration endpointConfig);
	
	public void init(PartnerConfiguration configuration);
	
	public Operation getOperation(String name);
	
	public int getOperationCount();
	
	public boolean isAsynchronous();
	
}
