package com.tibco.bw.core.model.util;

import org.eclipse.emf.common.util.URI;

/**
 * This interface defines methods for accessing the simple object cache
 *
 * @param <MODEL> model
 */
public interface ISimpleCache<MODEL> {
	/**
	 * Get the model based on the resource URI.
	 *
	 * @param resourceURI the resourceURI
	 *
	 * @return the model
	 */
	public MODEL get(URI resourceURI);

	/**
	 * Puts the resourceURI & corresponding model object in the cache
	 *
	 * @param resourceURI the resourceURI corresponds to the model object
	 * @param model the model object
	 */
	public void put(URI resourceURI, MODEL model);

	/**
	 * Clears the cache.
	 *
	 * @param waitTime the wait time
	 */
	public void clear(long waitTime);

	/**
	 * Clears the cache.
	 */
	public void clear();
}
