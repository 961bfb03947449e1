package com.tibco.bw.plugin.config.impl.ae.factories;

import com.tibco.bw.plugin.config.impl.ConfigPropsProvider;
import com.tibco.bw.plugin.config.impl.ConfigPropsProviderFactory;
import com.tibco.bw.plugin.config.impl.ae.AdapterActivityConfigPropsProvider;
import com.tibco.bw.plugin.descr.ActivityDescriptor;

/**
 * Each call builds a new provider of the Adapter Subscriber activity's configuration for the given descriptor.
 */
public class AdapterSubscriberConfigPropsProviderFactory implements ConfigPropsProviderFactory {

	private final String PROVIDER_TYPE = "ae.aepalette.aeSubscription"; //$NON-NLS-1$

	public ConfigPropsProvider getNewProvider(ActivityDescriptor activityDescriptor) {
		return new AdapterActivityConfigPropsProvider(activityDescriptor);
	}

	public String getFactoryProviderType() {
		return PROVIDER_TYPE;
	}
}
