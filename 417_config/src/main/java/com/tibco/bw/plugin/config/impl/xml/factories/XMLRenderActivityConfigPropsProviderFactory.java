package com.tibco.bw.plugin.config.impl.xml.factories;

import com.tibco.bw.plugin.config.impl.ConfigPropsProvider;
import com.tibco.bw.plugin.config.impl.ConfigPropsProviderFactory;
import com.tibco.bw.plugin.config.impl.xml.XMLRenderActivityConfigPropsProvider;
import com.tibco.bw.plugin.descr.ActivityDescriptor;

/**
 * Each call builds a new provider of the Render XML activity's configuration for the given descriptor.
 */
public class XMLRenderActivityConfigPropsProviderFactory implements ConfigPropsProviderFactory {

	private final String PROVIDER_TYPE = "ae.activities.XMLRendererActivity"; //$NON-NLS-1$

	public ConfigPropsProvider getNewProvider(ActivityDescriptor activityDescriptor) {
		return new XMLRenderActivityConfigPropsProvider(activityDescriptor);
	}

	public String getFactoryProviderType() {
		return PROVIDER_TYPE;
	}
}
