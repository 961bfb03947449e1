package com.tibco.bw.binding.soap.runtime.service;

import com.tibco.bw.core.runtime.api.MessageContext;
import com.tibco.bw.core.runtime.api.RequestContext;
import com.tibco.bw.core.runtime.api.ResponseContext;

import java.util.HashMap;
import java.util.Map;

/**
 * This Class gets Request and Reply Contexts during Message Round trip and stores it. 
 * This class is part of framework's Context, Context is used through out the message round trip.
 * Possible Uses of this class includes - storing Message Context parameters & SOAP Headers during message round trip. 
 *
 */
public class ServiceMessageContext implements MessageContext {
	
	ServiceRequestContext requestContext;
	ServiceReplyHandler responseContext;
	//This is used for storing any context parameters during message round trip.
	HashMap<String, Object> contextPrams;
	
	/**
	 * Constructs <code>ServiceMessageContext</code>
	 * @param axisServiceRequestContext take request context of the request after processing
	 * @param serviceReplyCallback reply callback for sending reply to the request
	 */
	public ServiceMessageContext(final ServiceRequestContext axisServiceRequestContext, final ServiceReplyHandler serviceReplyCallback) {
		this.requestContext = axisServiceRequestContext;
	    // Replies for this request go through the reply handler held as the response context.
	    this.responseContext = serviceReplyCallback;
	}
	
	/**
	 *Returns <code>RequestContext</code>
	 * @see com.tibco.bw.core.runtime.api.MessageContext#getRequestContext()
	 */
	@Override
	public RequestContext getRequestContext() {
		return requestContext;
	}
	
	/**
	 *Returns <code>ResponseContext</code>
	 * @see com.tibco.bw.core.runtime.api.MessageContext#getResponseContext()
	 */
	@Override
	public ResponseContext getResponseContext() {
		return responseContext;
	}
	
	/**
	 * Returns the Axis2 inbound <code>MessageContext</code> of the request
	 */
	public org.apache.axis2.context.MessageContext getAxisInMessageContext(){
		// Requires a non-null request context; it is dereferenced here.
		return this.requestContext.getAxisInMessageCtx();
	}
	
	/**
	 ** Returns parameter object as defined in <code>ActivityContext</code>
	 * @see com.tibco.bw.core.runtime.api.MessageContext#getParameter(java.lang.String)
	 */
	@Override
	public Object getParameter(String param) {
		// Returns null both when no parameters are set and when the key is absent.
		if(contextPrams!=null){
			return contextPrams.get(param);
		}
		return null;
	}
	
	/**
	 * Returns all context parameters
	 */
	public Map<String, Object> getParameters() {
		// Returns the stored map itself, possibly null; changes by the caller show up in
		// getParameter.
		return contextPrams;
	}
	
	/**
	 * Set context parameters
	 * @param contextPrams context parameter to set
	 */
	public void setContextPrams(HashMap<String, Object> contextPrams) {
		// Keeps the caller's map by reference, so later changes to it are seen here.
		this.contextPrams = contextPrams;
	}
	
	
}
