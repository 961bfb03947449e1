package com.tibco.bw.service.config;

import com.tibco.bw.service.config.ec.OperationConfiguration;

import java.util.Iterator;

/**
 * Read access to an endpoint's operation configurations, either all at once, by name list, or one
 * by name. The iterators are untyped, so callers cast each element.
 */
public interface IEndpointConfiguration {

	/**
	 * Returns access to the operation configurations belonging to this endpoint
	 * configuration.
	 * 
	 * @return An enumeration of operation configurations belonging to this
	 *         endpoint configuration.
	 */
	public Iterator getOperationConfigurations();

	/**
	 * Returns access to the names of the operation configurations belonging to
	 * this configuration.
	 * 
	 * @return An enumeration of operation configuration names.
	 */
	public Iterator getOperationNames();

	/**
	 * Access the named operation configuration.
	 * 
	 * @param operationName
	 *            The operation configuration name.
	 * @return The named operation configuration or null if no matching operation
	 *         configuration could be found.
	 */
	public OperationConfiguration getOperationConfiguration(String operationName);

}
