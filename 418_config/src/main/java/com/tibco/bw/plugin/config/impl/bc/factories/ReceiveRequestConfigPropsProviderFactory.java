/*
 * Factory that pairs the key "bw.ResponderRequest" with ReceiveRequestConfigPropsProvider. Callers
 * select it by key, then get a fresh provider for each activity descriptor.
 */
package com.tibco.bw.plugin.config.impl.bc.factories;

import com.tibco.bw.plugin.config.impl.ConfigPropsProvider;
import com.tibco.bw.plugin.config.impl.ConfigPropsProviderFactory;
import com.tibco.bw.plugin.config.impl.bc.ReceiveRequestConfigPropsProvider;
import com.tibco.bw.plugin.descr.ActivityDescriptor;

public class ReceiveRequestConfigPropsProviderFactory implements
		ConfigPropsProviderFactory {

	/**
	 * Instance field rather than static, but it is a constant literal, so every instance reports
	 * the same key.
	 */
	private final String providerType = "bw.ResponderRequest";
	
	/* (non-Javadoc)
	 * @see com.tibco.bw.plugin.config.impl.ConfigPropsProviderFactory#getFactoryProviderType()
	 */
	@Override
	public String getFactoryProviderType() {
		return providerType;
	}

	/* (non-Javadoc)
	 * @see com.tibco.bw.plugin.config.impl.ConfigPropsProviderFactory#getNewProvider(com.tibco.bw.plugin.descr.ActivityDescriptor)
	 */
	@Override
	public ConfigPropsProvider getNewProvider(ActivityDescriptor descriptor) {
		// A new provider on every call; the descriptor is handed over as given, including null.
		return new ReceiveRequestConfigPropsProvider(descriptor);
	}

}
