package com.tibco.bw.plugin.config.impl.soap.factories;

import com.tibco.bw.plugin.config.impl.ConfigPropsProvider;
import com.tibco.bw.plugin.config.impl.ConfigPropsProviderFactory;
import com.tibco.bw.plugin.config.impl.soap.SOAPSendFaultConfigPropsProvider;
import com.tibco.bw.plugin.descr.ActivityDescriptor;

/**
 * Each call builds a new provider of the SOAP Send Fault activity's configuration for the given descriptor.
 */
public class SOAPSendFaultConfigPropsProviderFactory implements ConfigPropsProviderFactory {

	private final String PROVIDER_TYPE = "ae.activities.SOAPSendFaultUI"; //$NON-NLS-1$

	public ConfigPropsProvider getNewProvider(ActivityDescriptor activityDescriptor) {
		return new SOAPSendFaultConfigPropsProvider(activityDescriptor);
	}

	public String getFactoryProviderType() {
		return PROVIDER_TYPE;
	}
}
