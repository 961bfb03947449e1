/*
 * Inherits the parent's provider creation and only swaps the type key for the upsert-record
 * activity.
 */
package com.tibco.bw.plugin.config.impl.netsuite.factories;

public class UpsertRecordConfigPropsProviderFactory extends AddRecordConfigPropsProviderFactory {
	
	private static final String PROVIDER_TYPE = "bw.NetSuiteUpsertRecordActivity";

	@Override
	public String getFactoryProviderType() {
		return PROVIDER_TYPE;
	}
}
