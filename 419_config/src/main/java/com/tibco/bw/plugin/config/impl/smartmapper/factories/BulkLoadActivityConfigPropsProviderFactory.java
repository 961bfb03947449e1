/*
 * Serves one activity type: getFactoryProviderType names the type, and getNewProvider wraps the
 * matching activity's descriptor.
 */
package com.tibco.bw.plugin.config.impl.smartmapper.factories;

import com.tibco.bw.plugin.config.impl.ConfigPropsProvider;
import com.tibco.bw.plugin.config.impl.ConfigPropsProviderFactory;
import com.tibco.bw.plugin.config.impl.smartmapper.BulkLoadActivityConfigPropsProvider;
import com.tibco.bw.plugin.descr.ActivityDescriptor;

/**
 * Builds providers for "bw.BulkLoadActivity", a new one for each descriptor.
 */
public class BulkLoadActivityConfigPropsProviderFactory implements ConfigPropsProviderFactory {

	/**
	 * The key is matched against an activity's type, which ActivityDescriptorImpl takes from the
	 * definition's resource type and otherwise from the report's type.
	 */
	private static final String PROVIDER_TYPE = "bw.BulkLoadActivity";

	public String getFactoryProviderType() {
		return PROVIDER_TYPE;
	}

	public ConfigPropsProvider getNewProvider(ActivityDescriptor descriptor) {
		return new BulkLoadActivityConfigPropsProvider(descriptor);
	}
}
