/*
 * A factory that builds a TwitterPublishActivityConfigPropsProvider for an activity descriptor and
 * identifies itself by a fixed provider type string.
 */
package com.tibco.bw.plugin.config.impl.twitter.factories;

import com.tibco.bw.plugin.config.impl.ConfigPropsProvider;
import com.tibco.bw.plugin.config.impl.ConfigPropsProviderFactory;
import com.tibco.bw.plugin.config.impl.twitter.TwitterPublishActivityConfigPropsProvider;
import com.tibco.bw.plugin.descr.ActivityDescriptor;

public class TwitterPublishActivityConfigPropsProviderFactory implements ConfigPropsProviderFactory {

	private final String PROVIDER_TYPE = "bw.TwitterPublishActivity"; //$NON-NLS-1$
	
	/**
	 * Each call returns a new provider bound to the given descriptor; no instance is cached or
	 * shared between calls.
	 */
	public ConfigPropsProvider getNewProvider(ActivityDescriptor activityDescriptor) {
		return new TwitterPublishActivityConfigPropsProvider(activityDescriptor);
	}
	
	public String getFactoryProviderType() {
		return PROVIDER_TYPE;
	}

}
