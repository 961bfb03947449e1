/*
 * Returns a constant type key and wraps each descriptor in a new
 * WizardActivityConfigPropsProvider. The factory keeps no state between calls, so its calls are
 * independent.
 */
package com.tibco.bw.plugin.config.impl.smartmapper.factories;

import com.tibco.bw.plugin.config.impl.ConfigPropsProvider;
import com.tibco.bw.plugin.config.impl.ConfigPropsProviderFactory;
import com.tibco.bw.plugin.config.impl.smartmapper.WizardActivityConfigPropsProvider;
import com.tibco.bw.plugin.descr.ActivityDescriptor;

/**
 * Builds providers for "bw.WizardActivity", a new one for each descriptor.
 */
public class WizardActivityConfigPropsProviderFactory implements ConfigPropsProviderFactory {

	private static final String PROVIDER_TYPE = "bw.WizardActivity";

	public String getFactoryProviderType() {
		return PROVIDER_TYPE;
	}

	/**
	 * Each call returns a new provider, so repeated calls never share a provider.
	 */
	public ConfigPropsProvider getNewProvider(ActivityDescriptor descriptor) {
		return new WizardActivityConfigPropsProvider(descriptor);
	}
}
