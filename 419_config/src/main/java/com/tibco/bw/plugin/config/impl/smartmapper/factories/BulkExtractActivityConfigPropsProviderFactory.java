/*
 * Serves one activity type: getFactoryProviderType names the type, and getNewProvider wraps the
 * matching activity's descriptor in a provider.
 */
package com.tibco.bw.plugin.config.impl.smartmapper.factories;

import com.tibco.bw.plugin.config.impl.ConfigPropsProvider;
import com.tibco.bw.plugin.config.impl.ConfigPropsProviderFactory;
import com.tibco.bw.plugin.config.impl.smartmapper.BulkExtractActivityConfigPropsProvider;
import com.tibco.bw.plugin.descr.ActivityDescriptor;

/**
 * Builds providers for "bw.BulkExtractActivity", a new one for each descriptor.
 */
public class BulkExtractActivityConfigPropsProviderFactory implements ConfigPropsProviderFactory {

	/**
	 * The key is matched against an activity's type, which ActivityDescriptorImpl takes from the
	 * definition's resource type and otherwise from the report's type.
	 */
	private static final String PROVIDER_TYPE = "bw.BulkExtractActivity";

	public String getFactoryProviderType() {
		return PROVIDER_TYPE;
	}

	public ConfigPropsProvider getNewProvider(ActivityDescriptor descriptor) {
		return new BulkExtractActivityConfigPropsProvider(descriptor);
	}
}
