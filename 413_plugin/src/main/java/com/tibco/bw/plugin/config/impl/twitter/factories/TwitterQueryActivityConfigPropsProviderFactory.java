/*
 * A factory that builds a TwitterQueryActivityConfigPropsProvider for an activity descriptor and
 * identifies itself by a fixed provider type string.
 */
package com.tibco.bw.plugin.config.impl.twitter.factories;

import com.tibco.bw.plugin.config.impl.ConfigPropsProvider;
import com.tibco.bw.plugin.config.impl.ConfigPropsProviderFactory;
import com.tibco.bw.plugin.config.impl.twitter.TwitterQueryActivityConfigPropsProvider;
import com.tibco.bw.plugin.descr.ActivityDescriptor;

public class TwitterQueryActivityConfigPropsProviderFactory implements ConfigPropsProviderFactory {

	private final String PROVIDER_TYPE = "bw.TwitterQueryActivity"; //$NON-NLS-1$
	
	/**
	 * Each call returns a new provider bound to the given descriptor; no instance is cached or
	 * shared between calls.
	 */
	public ConfigPropsProvider getNewProvider(ActivityDescriptor activityDescriptor) {
		return new TwitterQueryActivityConfigPropsProvider(activityDescriptor);
	}
	
	public String getFactoryProviderType() {
		return PROVIDER_TYPE;
	}

}
