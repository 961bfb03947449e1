package com.tibco.bw.core.runtime.api.endpoint;

import com.tibco.bw.core.runtime.api.context.EndpointContext;

/**
 * EndpointAdapter for inbound operation. 
 * Need to be implemented to start/stop the usage of endpoint that was prepared by adapter
 */
public interface RegistrableEndpointAdapter {
	
	/**
	 * Make the endpoint to ready for usage
	 * @param endpointContext the endpoint context layout
	 * @throws Exception this Exception is a general Exception (not covered under <code>ServiceRuntimeException</code>).
	 * The endpoint registry will thrown this exception in the <code>setup/start</code> life cycle method of the SCAEndpoint
	 */
	void registerEndpoint(EndpointContext endpointContext)
			throws Exception;


	/**
	 * Stops all the resources related to the endpoint, but does not release the resources held by the endpoint
	 * @param endpointContext the endpoint context layout
	 * @throws Exception this Exception is a general Exception (not covered under <code>ServiceRuntimeException</code>).
	 * The endpoint registry will thrown this exception in the <code>stop</code> life cycle method of the SCAEndpoint
	 */
	void unregisterEndpoint(EndpointContext endpointContext) throws Exception;
}
