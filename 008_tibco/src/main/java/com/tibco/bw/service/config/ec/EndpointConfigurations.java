package com.tibco.bw.service.config.ec;

import java.util.Iterator;

/**
 * Read-only view of one endpoint configurations document: its namespace and the endpoints it
 * declares. Single endpoints are looked up by name.
 */
public interface EndpointConfigurations {

	/**
	 * Return the namespace of this document.
	 * @return The namespace
	 */
	public String getNamespace();

	/**
	 * Returns an iterator over the endpoint configuration definitions included in this document
	 * @return the iterator
	 */
	public Iterator getEndpointConfigurations();

	/**
	 * Returns the endpoint configuration associated to the name passed as parameter
	 * @param endpointName The endpoint name
	 * @return The endpoint configuration
	 */
	public EndpointConfiguration getEndpointConfiguration(String endpointName);
}
