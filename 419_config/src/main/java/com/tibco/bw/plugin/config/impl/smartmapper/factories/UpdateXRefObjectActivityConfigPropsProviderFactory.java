/*
 * Gives a constant type key and, on each request, a new
 * UpdateXRefObjectActivityConfigPropsProvider that wraps the given descriptor. The factory has no
 * other state, so the order of its calls does not matter.
 */
package com.tibco.bw.plugin.config.impl.smartmapper.factories;

import com.tibco.bw.plugin.config.impl.ConfigPropsProvider;
import com.tibco.bw.plugin.config.impl.ConfigPropsProviderFactory;
import com.tibco.bw.plugin.config.impl.smartmapper.UpdateXRefObjectActivityConfigPropsProvider;
import com.tibco.bw.plugin.descr.ActivityDescriptor;

/**
 * Builds providers for "bw.UpdateXRefObjectActivity", a new one for each descriptor.
 */
public class UpdateXRefObjectActivityConfigPropsProviderFactory implements ConfigPropsProviderFactory {

	private static final String PROVIDER_TYPE = "bw.UpdateXRefObjectActivity";

	public String getFactoryProviderType() {
		return PROVIDER_TYPE;
	}

	/**
	 * Nothing is reused: each call returns a new provider, even for the same descriptor.
	 */
	public ConfigPropsProvider getNewProvider(ActivityDescriptor descriptor) {
		return new UpdateXRefObjectActivityConfigPropsProvider(descriptor);
	}
}
