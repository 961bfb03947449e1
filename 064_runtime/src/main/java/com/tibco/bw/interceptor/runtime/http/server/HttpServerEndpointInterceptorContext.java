/*
 * Adds the servlet request and response of the inbound call to the shared endpoint context, so a
 * server interceptor can inspect them alongside message, flow and security data.
 */
package com.tibco.bw.interceptor.runtime.http.server;

import com.tibco.bw.interceptor.runtime.EndpointInterceptorContext;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public interface HttpServerEndpointInterceptorContext extends EndpointInterceptorContext {
	
	/**
	 * Get Http Server Request
	 */
	public HttpServletRequest getHttpServerRequest();
	
	/**
	 * Get Http Server Response
	 */
	public HttpServletResponse getHttpServerResponse();

}
