/*
 * Maps the record-listener activity type key to a new RecordListenerActivityConfigPropsProvider
 * built from each activity descriptor. Unlike the record-operation factories, it implements the
 * factory interface directly instead of extending the add-record factory.
 */
package com.tibco.bw.plugin.config.impl.netsuite.factories;

import com.tibco.bw.plugin.config.impl.ConfigPropsProvider;
import com.tibco.bw.plugin.config.impl.ConfigPropsProviderFactory;
import com.tibco.bw.plugin.config.impl.netsuite.RecordListenerActivityConfigPropsProvider;
import com.tibco.bw.plugin.descr.ActivityDescriptor;

public class RecordListenerConfigPropsProviderFactory implements ConfigPropsProviderFactory {
	
	private static final String PROVIDER_TYPE = "bw.NetSuiteRecordListenerActivity";

	@Override
	public String getFactoryProviderType() {
		return PROVIDER_TYPE;
	}

	@Override
	public ConfigPropsProvider getNewProvider(ActivityDescriptor desc) {
		return new RecordListenerActivityConfigPropsProvider(desc);
	}
}
