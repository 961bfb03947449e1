/*
 * Maps the activity type key "bw.NetSuiteAddRecordActivity" to a new
 * CommonActivityConfigPropsProvider for each activity descriptor. Several sibling factories extend
 * this class and change only the type key, so they inherit this way of creating providers.
 */
package com.tibco.bw.plugin.config.impl.netsuite.factories;

import com.tibco.bw.plugin.config.impl.ConfigPropsProvider;
import com.tibco.bw.plugin.config.impl.ConfigPropsProviderFactory;
import com.tibco.bw.plugin.config.impl.netsuite.CommonActivityConfigPropsProvider;
import com.tibco.bw.plugin.descr.ActivityDescriptor;

public class AddRecordConfigPropsProviderFactory implements ConfigPropsProviderFactory {
	
	private static final String PROVIDER_TYPE = "bw.NetSuiteAddRecordActivity";

	@Override
	public String getFactoryProviderType() {
		return PROVIDER_TYPE;
	}

	@Override
	public ConfigPropsProvider getNewProvider(ActivityDescriptor desc) {
		return new CommonActivityConfigPropsProvider(desc);
	}
}
