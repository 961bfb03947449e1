/*
 * Inbound binding that adds start, which is given the ServiceEndpoint to serve, and stop to the
 * Binding lifecycle, plus its message data models.
 */
package com.tibco.bw.binding.runtime;

import com.tibco.bw.core.runtime.api.Endpoint;
import com.tibco.bw.core.runtime.api.ServiceEndpoint;

/**
 * Interface for ServiceBinding.
 *
 */
public interface ServiceBinding extends Binding{
	
	public void start(ServiceEndpoint serviceEndpoint) throws BindingException;
	
	public void stop() throws BindingException;
	
	public Endpoint.MessageDataModel[] getMessageDataModel() ;
}
