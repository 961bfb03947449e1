/*
 * Reuses the get-session factory's CommonActivityConfigPropsProvider for type
 * "bw.SalesforceQueryAllActivity".
 */
package com.tibco.bw.plugin.config.impl.salesforce.factories;

public class QueryAllConfigPropsProviderFactory extends GetSessionConfigPropsProviderFactory {

	private static final String PROVIDER_TYPE = "bw.SalesforceQueryAllActivity";

	@Override
	public String getFactoryProviderType() {
		return PROVIDER_TYPE;
	}

}
