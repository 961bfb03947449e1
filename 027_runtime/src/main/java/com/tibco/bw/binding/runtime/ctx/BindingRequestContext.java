package com.tibco.bw.binding.runtime.ctx;

import com.tibco.bw.binding.runtime.config.EndpointConfiguration;
import com.tibco.bw.core.runtime.api.RequestContext;

/**
 * A generic function interface which uniquely identify the 
 * conversation. Typically, this invocation context would be associated
 * with the request, so the binding can retrieve binding specific runtime 
 * data for the request.
 *
 */
public interface BindingRequestContext extends InvocationContext, RequestContext {
	
	/**
	 * Return the endpoint configuration
	 */
	@Override
	public EndpointConfiguration getEndpointConfiguration();
	
	/**
	 * return the BindingResponseContext
	 * 
	 * @return BindingResponseContext object
	 */
	public BindingResponseContext getResponseContext();

}
