package com.tibco.bw.core.runtime.api.endpoint;

import com.tibco.bw.core.runtime.api.context.EndpointContext;
import com.tibco.bw.core.runtime.api.support.GenericBusinessInterface;

import org.w3c.dom.Element;

/**
 * Base interface of Endpoint adapter, has all the generic super interface for inbound/outbound
 * As BW endpoint is a single action, so Endpoint adapter handles both incoming contribution
 * registration and outgoing proxy creation 
 * 
 *
 */
public interface EndpointAdapter {
	
	/**
	 * prepareEndpoint does two things
	 * <ol>
	 * <li>Validate and prepare the endpoint and raise exception when binding/endpoint is not configured as expected</li>
	 * <li>Make the endpoint ready for invocations by the registry</li>
	 * </ol>
	 * 
	 * @see RegistrableEndpointAdapter#registerEndpoint(EndpointContext)
	 * @param endpointContext the endpoint context layout
	 */
	void prepareEndpoint(EndpointContext endpointContext);
	
	/**
	 * the adapter is being released, and any dependent resource is requested to be shutdown by the registry
	 * @param endpointContext the endpoint context layout
	 */
	void closeEndpoint(EndpointContext endpointContext);
	


	/**
	 * Get a list of allowed output types for a module operation
	 * @param endpointContext the endpoint context layout
	 * @return a list of allowed output types
	 */
	Class<? extends GenericBusinessInterface<Element>>[] getTargetObjectTypes(EndpointContext endpointContext);

}
