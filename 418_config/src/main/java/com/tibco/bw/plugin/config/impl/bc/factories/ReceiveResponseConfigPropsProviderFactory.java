/*
 * Factory that pairs the activity type key "bw.ReceiveResponse" with
 * ReceiveResponseConfigPropsProvider. A caller can select it by that key and then build one
 * provider for each activity descriptor.
 */
package com.tibco.bw.plugin.config.impl.bc.factories;

import com.tibco.bw.plugin.config.impl.ConfigPropsProvider;
import com.tibco.bw.plugin.config.impl.ConfigPropsProviderFactory;
import com.tibco.bw.plugin.config.impl.bc.ReceiveResponseConfigPropsProvider;
import com.tibco.bw.plugin.descr.ActivityDescriptor;

/** This is a factory class for creating instances of ReceiveResponseConfigPropsProvider
 */
public class ReceiveResponseConfigPropsProviderFactory implements ConfigPropsProviderFactory{

	/**
	 * Returned as is by getFactoryProviderType; changing it changes the key that callers match on.
	 */
	private static final String providerType = "bw.ReceiveResponse";  

	/** (non-Javadoc)
	 * @see com.tibco.bw.plugin.config.impl.ConfigPropsProviderFactory#getFactoryProviderType()
	 */
	@Override
	public String getFactoryProviderType() {
		return providerType;
	}

	/** (non-Javadoc)
	 * @see com.tibco.bw.plugin.config.impl.ConfigPropsProviderFactory#getNewProvider(com.tibco.bw.plugin.descr.ActivityDescriptor)
	 */
	@Override
	public ConfigPropsProvider getNewProvider(ActivityDescriptor descriptor) {
		// Each call builds a new provider. The descriptor is passed through without checks, so
		// null handling is left to the provider.
		return new ReceiveResponseConfigPropsProvider(descriptor);
	}

}
