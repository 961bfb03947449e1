/*
 * Reuses the get-session factory's provider, a CommonActivityConfigPropsProvider, for type
 * "bw.SalesforceUpsertAllActivity".
 */
package com.tibco.bw.plugin.config.impl.salesforce.factories;

public class UpsertAllConfigPropsProviderFactory extends GetSessionConfigPropsProviderFactory {

	private static final String PROVIDER_TYPE = "bw.SalesforceUpsertAllActivity";

	@Override
	public String getFactoryProviderType() {
		return PROVIDER_TYPE;
	}

}
