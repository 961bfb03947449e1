package com.tibco.bw.plugin.config.impl.tcp.factories;

import com.tibco.bw.palette.tcp.runtime.primitive.TCPPluginConstants;
import com.tibco.bw.plugin.config.impl.ConfigPropsProvider;
import com.tibco.bw.plugin.config.impl.ConfigPropsProviderFactory;
import com.tibco.bw.plugin.config.impl.tcp.WaitForTCPRequestConfigPropsProvider;
import com.tibco.bw.plugin.descr.ActivityDescriptor;

/**
 * Each call builds a new provider of the Wait for TCP Request activity's configuration for the given descriptor.
 */
public class WaitForTCPRequestConfigPropsProviderFactory implements ConfigPropsProviderFactory {

	public ConfigPropsProvider getNewProvider(ActivityDescriptor activityDescriptor) {
		return new WaitForTCPRequestConfigPropsProvider(activityDescriptor);
	}

	public String getFactoryProviderType() {
		return TCPPluginConstants.TCP_PLUGIN_RESOURCE_TYPE_SIGNAL_IN;
	}
}
