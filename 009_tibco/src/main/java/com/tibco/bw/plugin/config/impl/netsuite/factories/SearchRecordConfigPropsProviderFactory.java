/*
 * Extends the add-record factory but overrides both the type key and provider creation. Search
 * activities therefore get a SearchActivityConfigPropsProvider instead of the common one.
 */
package com.tibco.bw.plugin.config.impl.netsuite.factories;

import com.tibco.bw.plugin.config.impl.ConfigPropsProvider;
import com.tibco.bw.plugin.config.impl.netsuite.SearchActivityConfigPropsProvider;
import com.tibco.bw.plugin.descr.ActivityDescriptor;

public class SearchRecordConfigPropsProviderFactory extends AddRecordConfigPropsProviderFactory {
	
	private static final String PROVIDER_TYPE = "bw.NetSuiteSearchRecordActivity";

	@Override
	public String getFactoryProviderType() {
		return PROVIDER_TYPE;
	}
	
	@Override
	public ConfigPropsProvider getNewProvider(ActivityDescriptor desc) {
		return new SearchActivityConfigPropsProvider(desc);
	}
}
