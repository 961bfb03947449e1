package com.tibco.bw.core.runtime.api.context;

import com.tibco.amf.sca.model.extensionpoints.Interface;

/**
 * Endpoint context.
 */
public interface EndpointContext extends BaseContext {

	/**
	 * Return the identifier for the endpoint.
	 *
	 * @return the endpoint identifier
	 */
	String getEndpointURI();

	/**
	 * Return the binding configuration context for the endpoint.
	 *
	 * @return the binding configuration context
	 */
	BindingContext getBindingContext();

	/**
	 * Return the resolved interface for this endpoint.
	 *
	 * @return  the resolved interface
	 */
	Interface getInterface();
	
	/**
	 * Return true if this invocation is inbound towards a service, else false if outbound from a
	 * reference
	 * @return true mean inbound, false means outbound
	 */
	boolean isInbound();
	
	/**
	 * Return a service reference (or proxy) to the targeted component.
	 * @param <B>
	 * @param cls
	 * @return a client proxy to the component
	 */
	<B> org.osoa.sca.ServiceReference<B> getServiceReference(Class<B> cls);

}
