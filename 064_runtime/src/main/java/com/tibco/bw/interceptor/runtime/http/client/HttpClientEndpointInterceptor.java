/*
 * Contract for interceptors on outbound HTTP calls; each invoke gets a context holding the client
 * request and response, and signals failure by throwing.
 */
package com.tibco.bw.interceptor.runtime.http.client;

import com.tibco.bw.interceptor.runtime.EndpointInterceptorInterruptedException;
import com.tibco.bw.interceptor.runtime.http.HttpInterceptorException;

public abstract interface HttpClientEndpointInterceptor {

	/**
	 * Throwing the interrupted exception stops the current request processing.
	 */
	public abstract void invoke(
			HttpClientEndpointInterceptorContext context)
			throws HttpInterceptorException,
			EndpointInterceptorInterruptedException;
}
