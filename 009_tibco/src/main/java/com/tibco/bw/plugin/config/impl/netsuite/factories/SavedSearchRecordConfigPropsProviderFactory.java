/*
 * Extends the add-record factory but overrides both the type key and provider creation. As a
 * result, saved-search activities get a SavedSearchActivityConfigPropsProvider instead of the
 * common one, and the parent supplies nothing else.
 */
package com.tibco.bw.plugin.config.impl.netsuite.factories;

import com.tibco.bw.plugin.config.impl.ConfigPropsProvider;
import com.tibco.bw.plugin.config.impl.netsuite.SavedSearchActivityConfigPropsProvider;
import com.tibco.bw.plugin.descr.ActivityDescriptor;

public class SavedSearchRecordConfigPropsProviderFactory extends AddRecordConfigPropsProviderFactory {
	
	private static final String PROVIDER_TYPE = "bw.NetSuiteSavedSearchRecordActivity";

	@Override
	public String getFactoryProviderType() {
		return PROVIDER_TYPE;
	}
	
	@Override
	public ConfigPropsProvider getNewProvider(ActivityDescriptor desc) {
		return new SavedSearchActivityConfigPropsProvider(desc);
	}
}
