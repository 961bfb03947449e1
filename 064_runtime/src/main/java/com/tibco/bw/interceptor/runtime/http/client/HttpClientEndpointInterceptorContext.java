package com.tibco.bw.interceptor.runtime.http.client;

import com.tibco.bw.interceptor.runtime.EndpointInterceptorContext;

import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;

/**
 * Outbound HTTP context exposing the Apache HttpClient request and response. getRequest and
 * getResponse return plain Objects that callers must cast.
 */
public interface HttpClientEndpointInterceptorContext extends EndpointInterceptorContext {
	
	/**
	 * Get Http client request
	 */
	public HttpRequest getHttpClientRequest();
	
	/**
	 * Get Http client response
	 */
	public HttpResponse getHttpClientResponse();
	
	/**
	 * Get request
	 */
	public Object getRequest();
	
	/**
	 * Get response
	 */
	public Object getResponse();

}
