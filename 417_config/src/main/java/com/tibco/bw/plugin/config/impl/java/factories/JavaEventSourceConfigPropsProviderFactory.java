package com.tibco.bw.plugin.config.impl.java.factories;

import com.tibco.bw.plugin.config.impl.ConfigPropsProvider;
import com.tibco.bw.plugin.config.impl.ConfigPropsProviderFactory;
import com.tibco.bw.plugin.config.impl.java.JavaEventSourceConfigPropsProvider;
import com.tibco.bw.plugin.descr.ActivityDescriptor;

/**
 * Each call builds a new provider of the Java Event Source process starter's configuration for the given descriptor.
 */
public class JavaEventSourceConfigPropsProviderFactory implements ConfigPropsProviderFactory {

	private final String PROVIDER_TYPE = "com.tibco.plugin.java.JavaEventSource"; //$NON-NLS-1$

	public ConfigPropsProvider getNewProvider(ActivityDescriptor activityDescriptor) {
		return new JavaEventSourceConfigPropsProvider(activityDescriptor);
	}

	public String getFactoryProviderType() {
		return PROVIDER_TYPE;
	}
}
