/*
 * Reuses the get-session factory's provider, a CommonActivityConfigPropsProvider, for type
 * "bw.SalesforceCreateAllActivity".
 */
package com.tibco.bw.plugin.config.impl.salesforce.factories;

public class CreateAllConfigPropsProviderFactory extends GetSessionConfigPropsProviderFactory {

	private static final String PROVIDER_TYPE = "bw.SalesforceCreateAllActivity";

	@Override
	public String getFactoryProviderType() {
		return PROVIDER_TYPE;
	}

}
