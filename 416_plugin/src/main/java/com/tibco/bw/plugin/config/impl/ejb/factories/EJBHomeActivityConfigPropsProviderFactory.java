/*
 * Hands out a new EJBHomeActivityConfigPropsProvider for each activity descriptor and reports
 * "bw.EJBHomeActivity" as its provider type.
 */
package com.tibco.bw.plugin.config.impl.ejb.factories;

import com.tibco.bw.plugin.config.impl.ConfigPropsProvider;
import com.tibco.bw.plugin.config.impl.ConfigPropsProviderFactory;
import com.tibco.bw.plugin.config.impl.ejb.EJBHomeActivityConfigPropsProvider;
import com.tibco.bw.plugin.descr.ActivityDescriptor;

/**
 * 
 * Factory for EJB Home activity configuration properties provider.
 * 
 * 
 */
public class EJBHomeActivityConfigPropsProviderFactory implements ConfigPropsProviderFactory {

	/**
	 * Held per instance, not static.
	 */
	private final String PROVIDER_TYPE = "bw.EJBHomeActivity";

	@Override
	public ConfigPropsProvider getNewProvider(ActivityDescriptor activityDescriptor) {
		// Nothing is cached, so every call builds a separate provider bound to the given
		// descriptor.
		return new EJBHomeActivityConfigPropsProvider(activityDescriptor);
	}

	@Override
	public String getFactoryProviderType() {
		return PROVIDER_TYPE;
	}
}
