package com.tibco.bw.binding.runtime.ctx;

import com.tibco.bw.binding.runtime.config.EndpointConfiguration;

import java.util.Map;

import javax.xml.namespace.QName;

/**
 * InvocationContext interface defines the skeleton and
 * functionality for both Invocation context i.e. Request/Response
 * contexts coming out from Binding from the BW Runtime.
 * A request context would be unique for a request coming out
 * from binding into BW application for a message<br>
 * Note: InvocationContext can completely destroyed once a request published into 
 * BW runtime. This context should be used in dispatching the request into application.
 * After that, the framework will disregard the context
 *
 */
public interface InvocationContext {

	/**
	 * Context data is valid only until the request is published into the runtime. Copy anything
	 * needed later before dispatch.
	 */
	public EndpointConfiguration getEndpointConfiguration();
	
	/**
	 * Qualified name of the invoked operation. The interface it belongs to comes from the endpoint
	 * configuration's interface QName.
	 */
	public QName getOperationName();
	
	
	/**
	 * Get a parameter map representing thisa particular invocation. 
	 * The contents are likely to change depending on the request.
	 */
	public Map<?,?> getParameters() ;
	
	/**
	 * get the value of a parameter associated with this particular 
	 * invocation context. 
	 * 
	 * @param parameterKeyValue
	 */
	@SuppressWarnings("unchecked")
	public <T> T getParameter(String parameterKeyValue) ;
	
	/**
	 * Get the ID which uniquely identifies this invocation context.
	 */
	public String getContextID() ;
	
	

	/**
	 * Return the timestamp for the invocation
	 */
	public long getTimeStamp() ;
}
