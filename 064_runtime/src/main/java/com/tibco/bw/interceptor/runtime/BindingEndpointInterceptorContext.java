package com.tibco.bw.interceptor.runtime;

/**
 * Context for an interceptor tied to a binding; it adds the binding's promoted name.
 */
public interface BindingEndpointInterceptorContext extends EndpointInterceptorContext {
	
	/**
	 * Get the promoted binding name of the binding that was invoked
	 */
	public String getPromotedName();

}
