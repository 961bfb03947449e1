/*
 * Hands out a new EJBRemoteActivityConfigPropsProvider for each activity descriptor and reports
 * "bw.EJBRemoteActivity" as its provider type.
 */
package com.tibco.bw.plugin.config.impl.ejb.factories;

import com.tibco.bw.plugin.config.impl.ConfigPropsProvider;
import com.tibco.bw.plugin.config.impl.ConfigPropsProviderFactory;
import com.tibco.bw.plugin.config.impl.ejb.EJBRemoteActivityConfigPropsProvider;
import com.tibco.bw.plugin.descr.ActivityDescriptor;

/**
 * 
 * Factory for EJB remote activity configuration properties provider.
 * 
 * 
 */
public class EJBRemoteActivityConfigPropsProviderFactory implements ConfigPropsProviderFactory {

	/**
	 * Held per instance, not static.
	 */
	private final String PROVIDER_TYPE = "bw.EJBRemoteActivity";

	@Override
	public ConfigPropsProvider getNewProvider(ActivityDescriptor activityDescriptor) {
		// Nothing is cached, so every call builds a separate provider bound to the given
		// descriptor.
		return new EJBRemoteActivityConfigPropsProvider(activityDescriptor);
	}

	@Override
	public String getFactoryProviderType() {
		return PROVIDER_TYPE;
	}
}
