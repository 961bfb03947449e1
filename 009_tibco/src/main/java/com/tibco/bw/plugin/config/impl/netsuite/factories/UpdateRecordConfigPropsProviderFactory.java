/*
 * Inherits the parent's provider creation and only swaps the type key for the update-record
 * activity.
 */
package com.tibco.bw.plugin.config.impl.netsuite.factories;

public class UpdateRecordConfigPropsProviderFactory extends AddRecordConfigPropsProviderFactory {
	
	private static final String PROVIDER_TYPE = "bw.NetSuiteUpdateRecordActivity";

	@Override
	public String getFactoryProviderType() {
		return PROVIDER_TYPE;
	}
}
