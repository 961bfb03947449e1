package com.tibco.bw.plugin.config.impl.tcp.factories;

import com.tibco.bw.palette.tcp.runtime.primitive.TCPPluginConstants;
import com.tibco.bw.plugin.config.impl.ConfigPropsProvider;
import com.tibco.bw.plugin.config.impl.ConfigPropsProviderFactory;
import com.tibco.bw.plugin.config.impl.tcp.TCPOpenConnectionConfigPropsProvider;
import com.tibco.bw.plugin.descr.ActivityDescriptor;

/**
 * Each call builds a new provider of the TCP Open Connection activity's configuration for the given descriptor.
 */
public class TCPOpenConnectionConfigPropsProviderFactory implements ConfigPropsProviderFactory {

	public ConfigPropsProvider getNewProvider(ActivityDescriptor activityDescriptor) {
		return new TCPOpenConnectionConfigPropsProvider(activityDescriptor);
	}

	public String getFactoryProviderType() {
		return TCPPluginConstants.TCP_PLUGIN_RESOURCE_TYPE_OPEN_CONNECTION;
	}
}
