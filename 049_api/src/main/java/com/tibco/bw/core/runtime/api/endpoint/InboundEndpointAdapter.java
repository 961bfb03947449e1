package com.tibco.bw.core.runtime.api.endpoint;

import com.tibco.bw.core.runtime.api.context.EndpointContext;

/**
 * EndpointAdapter for inbound operation. 
 * Need to be implemented to handle inbound invoke operation.
 */
public interface InboundEndpointAdapter extends EndpointAdapter {

	/**
	 * Starts the inbound endpoint, including any life cycle operations (like QM connection, JMS connection, connecting with database)
	 * A target object of class targetIf given to the  method
	 * 
	 * @param endpointContext
	 * 
	 * @param targetIf
	 * 
	 * @param target
	 * 
	 */
	public <T> void listen(EndpointContext endpointContext, Class<T> targetIf, T target);

	/**
	 * Stops the endpoint,   including any life cycle operations (like QM connection, JMS connection, connecting with database)
	 * 
	 * @param endpointContext
	 */
	public  void stopListening(EndpointContext endpointContext);
}
