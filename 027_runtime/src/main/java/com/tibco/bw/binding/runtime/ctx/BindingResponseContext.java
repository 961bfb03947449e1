package com.tibco.bw.binding.runtime.ctx;

import com.tibco.bw.core.runtime.api.ResponseContext;

/**
 * BindingResponseContext
 * This context is uniquely identified for a request
 * source. Using this context,the binding can publish response
 * into BW application.
 *  
 *
 */
public interface BindingResponseContext extends InvocationContext, ResponseContext {
	
	/**
	 * Get the RequestContext object associated with this ResponseContext
	 * @return the RequestContext object
	 */
	public BindingRequestContext getRequestContext();
}
