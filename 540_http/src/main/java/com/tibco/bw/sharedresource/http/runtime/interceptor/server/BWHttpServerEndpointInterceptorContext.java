/*
 * Carries one interceptor invocation's view of an HTTP exchange: the servlet request and response,
 * the flow name, a subject the interceptor can set, and application details taken from the
 * filter's init parameters.
 */
package com.tibco.bw.sharedresource.http.runtime.interceptor.server;

import com.tibco.bw.interceptor.runtime.http.server.HttpServerEndpointInterceptorContext;
import com.tibco.bw.sharedresource.http.runtime.interceptor.HttpEndpointInterceptorConstants;

import javax.security.auth.Subject;
import javax.servlet.FilterConfig;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class BWHttpServerEndpointInterceptorContext implements HttpServerEndpointInterceptorContext {
	
	private HttpServletRequest request;
	private HttpServletResponse response;
	private String flow;
	private Subject subject;
	private final FilterConfig config;
	public BWHttpServerEndpointInterceptorContext(HttpServletRequest request,HttpServletResponse response,String flow,FilterConfig config){
		this.request =request;
		this.response=response;
		this.flow =flow;
		this.config =config;
	}

	@Override
	public String getMessageID() {
		// Reads the requestId attribute that BWHttpFilter sets once per request, so all flows of
		// one request share it; null without a request or before that attribute is set.
		if(request!=null)
			return (String)request.getAttribute("requestId");
		else
			return null;
	}

	@Override
	public String getApplicationName() {
		// Reads config directly, so config must be non-null; a missing init parameter yields null.
		return config.getInitParameter(HttpEndpointInterceptorConstants.DEPLOYMENT_NAME_PROPERTY);
	}

	@Override
	public String getApplicationVersion() {
		return config.getInitParameter(HttpEndpointInterceptorConstants.DEPLOYMENT_VERSION_PROPERTY);
	}

	@Override
	public String getURI() {
		// Returns the init parameter under POLICY_ID_PROPERTY, not the request's URI.
		return config.getInitParameter(HttpEndpointInterceptorConstants.POLICY_ID_PROPERTY);
	}

	@Override
	public String getTransport() {
		return "http";
	}

	
	
	@Override
	public String getFlow() {
		return flow;
	}

	@Override
	public void setSecurityContext(Subject subject) {
		// Read back by BWHttpFilter after the inbound invoke to publish the securityContext
		// attribute.
		this.subject=subject;
	}
	
	@Override
	public Subject getSecurityContext() {
		return subject;
	}

	@Override
	public HttpServletRequest getHttpServerRequest() {
		return request;
	}

	@Override
	public HttpServletResponse getHttpServerResponse() {
		return response;
	}

	public void setRequest(HttpServletRequest request) {
		this.request = request;
	}

	public void setResponse(HttpServletResponse response) {
		this.response = response;
	}

	public void setFlow(String flow) {
		this.flow = flow;
	}

}
