/*
 * Reuses the get-session factory's provider, a CommonActivityConfigPropsProvider, for type
 * "bw.SalesforceRetrieveAllActivity".
 */
package com.tibco.bw.plugin.config.impl.salesforce.factories;

public class RetrieveAllConfigPropsProviderFactory extends GetSessionConfigPropsProviderFactory {

	private static final String PROVIDER_TYPE = "bw.SalesforceRetrieveAllActivity";

	@Override
	public String getFactoryProviderType() {
		return PROVIDER_TYPE;
	}

}
