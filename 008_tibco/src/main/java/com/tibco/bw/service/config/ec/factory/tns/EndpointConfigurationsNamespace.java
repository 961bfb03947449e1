package com.tibco.bw.service.config.ec.factory.tns;

import com.tibco.bw.service.config.ec.EndpointConfiguration;
import com.tibco.xml.tns.TargetNamespace;

import java.util.Iterator;

/**
 * Target namespace view of the document. Lookup by name returns null when no fragment holds a
 * matching endpoint.
 */
public interface EndpointConfigurationsNamespace extends TargetNamespace {

	/**
	 * Returns the endpoint configurations namespace
	 * @return The namespace
	 */
	public String getNamespace();

	/**
	 * Returns an iterator over the endpoint configurations
	 * @return The iterator
	 */
	public Iterator getEndpointConfigurations();

	/**
	 * Returns an endpoint configuration given a name
	 * @param name The name
	 * @return The endpoint configuration
	 */
	public EndpointConfiguration getEndpointConfiguration(String name);
}
