/*
 * Reuses the get-session factory's provider, a CommonActivityConfigPropsProvider, for type
 * "bw.SalesforceDeleteAllActivity".
 */
package com.tibco.bw.plugin.config.impl.salesforce.factories;

public class DeleteAllConfigPropsProviderFactory extends GetSessionConfigPropsProviderFactory {

	private static final String PROVIDER_TYPE = "bw.SalesforceDeleteAllActivity";

	@Override
	public String getFactoryProviderType() {
		return PROVIDER_TYPE;
	}

}
