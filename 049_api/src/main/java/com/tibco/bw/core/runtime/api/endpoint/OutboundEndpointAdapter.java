package com.tibco.bw.core.runtime.api.endpoint;

import com.tibco.bw.core.runtime.api.context.EndpointContext;

/**
 * EndpointAdapter for outbound operation.
 * Need to be implemented to handle outbound invoke operation.
 *
 */
public interface OutboundEndpointAdapter extends EndpointAdapter {
	
	/**
	 * returns a target proxy for the adatper operation/binding/event defined by the interface type targetIf
	 * For more details refer to the Java Client and Implementation Model
	 * @param endpointContext
	 * @param targetIf defines the target interface
	 * 
	 */
	<T> T getEndpointTarget(EndpointContext endpointContext, Class<T> targetIf);
}
