/*
 * Pairs activity type "bw.SalesforceEventSourceActivity" with OutboundActivityConfigPropsProvider.
 * Event-source activities therefore read WSDL and keystore settings instead of a shared connection
 * name.
 */
package com.tibco.bw.plugin.config.impl.salesforce.factories;

import com.tibco.bw.plugin.config.impl.ConfigPropsProvider;
import com.tibco.bw.plugin.config.impl.ConfigPropsProviderFactory;
import com.tibco.bw.plugin.config.impl.salesforce.OutboundActivityConfigPropsProvider;
import com.tibco.bw.plugin.descr.ActivityDescriptor;

public class OutboundConfigPropsProviderFactory implements
		ConfigPropsProviderFactory {

	private static final String PROVIDER_TYPE = "bw.SalesforceEventSourceActivity";

	/* (non-Javadoc)
	 * @see com.tibco.bw.plugin.config.impl.ConfigPropsProviderFactory#getFactoryProviderType()
	 */
	public String getFactoryProviderType() {
		return PROVIDER_TYPE;
	}

	/* (non-Javadoc)
	 * @see com.tibco.bw.plugin.config.impl.ConfigPropsProviderFactory#getNewProvider(com.tibco.bw.plugin.descr.ActivityDescriptor)
	 */
	public ConfigPropsProvider getNewProvider(ActivityDescriptor activityDescriptor)
	{
		// Each call returns a new provider holding the given descriptor, and nothing is cached
		// between calls.
		return new OutboundActivityConfigPropsProvider(activityDescriptor);
	}

}
