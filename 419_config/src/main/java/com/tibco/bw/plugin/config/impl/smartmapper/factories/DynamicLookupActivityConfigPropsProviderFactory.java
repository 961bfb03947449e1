/*
 * Supplies a fixed type key and a new DynamicLookupActivityConfigPropsProvider around each
 * descriptor it is given. The factory keeps no state, so one instance can serve every call.
 */
package com.tibco.bw.plugin.config.impl.smartmapper.factories;

import com.tibco.bw.plugin.config.impl.ConfigPropsProvider;
import com.tibco.bw.plugin.config.impl.ConfigPropsProviderFactory;
import com.tibco.bw.plugin.config.impl.smartmapper.DynamicLookupActivityConfigPropsProvider;
import com.tibco.bw.plugin.descr.ActivityDescriptor;

/**
 * Builds providers for "bw.DynamicLookupActivity", a new one for each descriptor.
 */
public class DynamicLookupActivityConfigPropsProviderFactory implements ConfigPropsProviderFactory {

	private static final String PROVIDER_TYPE = "bw.DynamicLookupActivity";

	public String getFactoryProviderType() {
		return PROVIDER_TYPE;
	}

	/**
	 * Nothing is cached: two calls with the same descriptor give two distinct providers.
	 */
	public ConfigPropsProvider getNewProvider(ActivityDescriptor descriptor) {
		return new DynamicLookupActivityConfigPropsProvider(descriptor);
	}
}
