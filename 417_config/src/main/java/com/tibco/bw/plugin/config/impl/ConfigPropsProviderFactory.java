package com.tibco.bw.plugin.config.impl;

import com.tibco.bw.plugin.descr.ActivityDescriptor;

/**
 * Makes the provider of one activity type (the activity's type name, e.g. "bw.SendRequest").
 */
public interface ConfigPropsProviderFactory {

	String getFactoryProviderType();

	ConfigPropsProvider getNewProvider(ActivityDescriptor descriptor);
}
