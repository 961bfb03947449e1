/*
 * Reuses the get-session factory's provider, a CommonActivityConfigPropsProvider, for type
 * "bw.SalesforceUpdateAllActivity".
 */
package com.tibco.bw.plugin.config.impl.salesforce.factories;

public class UpdateAllConfigPropsProviderFactory extends GetSessionConfigPropsProviderFactory {

	private static final String PROVIDER_TYPE = "bw.SalesforceUpdateAllActivity";

	@Override
	public String getFactoryProviderType() {
		return PROVIDER_TYPE;
	}

}
