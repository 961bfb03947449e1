package com.tibco.bw.odata.model.adapters;

import org.eclipse.core.internal.runtime.AdapterManager;

/**
 * Interface to provide the adapter factories for a platform adapter manager
 * instance. 
 */
public interface IAdapterManagerProvider {
	/**
	 * Populate the provided adapter manager with factories.
	 * 
	 * @param manager The adapter manager to contribute factories to.
	 * @return true to indicate success or false to indicate failure
	 */
	public boolean addFactories(final AdapterManager manager);
}
