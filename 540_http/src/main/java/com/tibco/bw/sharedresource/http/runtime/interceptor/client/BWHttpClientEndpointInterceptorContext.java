/*
 * Wraps one outgoing request or incoming response for the client endpoint interceptors, together
 * with its message id, flow name, transport label and an optional Subject. Application name,
 * version and URI are not stored. They are looked up on each call in the config map supplied by
 * the filter that built the context, keyed by HttpEndpointInterceptorConstants.
 */
package com.tibco.bw.sharedresource.http.runtime.interceptor.client;

import com.tibco.bw.interceptor.runtime.http.client.HttpClientEndpointInterceptorContext;
import com.tibco.bw.sharedresource.http.runtime.interceptor.HttpEndpointInterceptorConstants;

import java.util.Map;

import javax.security.auth.Subject;

import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;

public class BWHttpClientEndpointInterceptorContext implements HttpClientEndpointInterceptorContext{
	
	private Object request;
	private Object response;
	private final String flow;
	private Subject subject;
	/**
	 * Held by reference from the creating filter and only read here; a key absent from the map
	 * makes its getter return null.
	 */
	private final Map<String, String> config;
	private final String transportType;
	private final String messageId;
	
	public BWHttpClientEndpointInterceptorContext(Object request,String flow,String messageId,Map<String, String> config,String transportType){
		
		// The given object is stored as request for the outgoing flow and as response for the incoming flow
		if("outFlow".equals(flow)){
			this.request = request;
		}else if("inFlow".equals(flow)){
			this.response=request;
		}

		
		this.flow = flow;
		this.messageId = messageId;
		this.config = config;
		this.transportType = transportType;
	}

	@Override
	public String getMessageID() {
		return messageId;
	}

	public String getApplicationName() {
		return this.config.get(HttpEndpointInterceptorConstants.DEPLOYMENT_NAME_PROPERTY);
	}

	public String getApplicationVersion() {
		return this.config.get(HttpEndpointInterceptorConstants.DEPLOYMENT_VERSION_PROPERTY);
	}

	public String getURI() {
		return this.config.get(HttpEndpointInterceptorConstants.POLICY_ID_PROPERTY);
	}

	public String getTransport() {
		return this.transportType;
	}

	public String getFlow() {
		return this.flow;
	}

	@Override
	public void setSecurityContext(Subject subject) {
		this.subject=subject;
		
	}

	public Subject getSecurityContext() {
		
		return this.subject;
	}

	public HttpRequest getHttpClientRequest() {
		
		// Class.cast returns null when nothing was stored and throws ClassCastException when the
		// stored object is not an org.apache.http HttpRequest; getRequest returns the object
		// uncast.
		return HttpRequest.class.cast(this.request);
	}

	public HttpResponse getHttpClientResponse() {
		
		return HttpResponse.class.cast(this.response);
	}
	
	public Object getRequest() {
		return this.request;
	}
	
	public Object getResponse() {
		return this.response;
	}


}
