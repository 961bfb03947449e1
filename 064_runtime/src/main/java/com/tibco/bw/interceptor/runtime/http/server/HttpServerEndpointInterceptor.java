/*
 * Contract for interceptors on inbound HTTP requests; invoke gets a context with the servlet
 * request and response, and signals failure by throwing.
 */
package com.tibco.bw.interceptor.runtime.http.server;

import com.tibco.bw.interceptor.runtime.EndpointInterceptorInterruptedException;
import com.tibco.bw.interceptor.runtime.http.HttpInterceptorException;

public abstract interface HttpServerEndpointInterceptor {

	/**
	 * Throwing the interrupted exception stops the current request processing.
	 */
	public abstract void invoke(HttpServerEndpointInterceptorContext context)
			throws HttpInterceptorException,
			EndpointInterceptorInterruptedException;
}
