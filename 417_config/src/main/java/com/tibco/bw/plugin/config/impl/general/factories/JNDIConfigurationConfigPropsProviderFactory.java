package com.tibco.bw.plugin.config.impl.general.factories;

import com.tibco.bw.plugin.config.impl.ConfigPropsProvider;
import com.tibco.bw.plugin.config.impl.general.JNDIConfigurationConfigPropsProvider;
import com.tibco.bw.plugin.config.impl.jms.factories.JMSSharedConnectionConfigPropsProviderFactory;
import com.tibco.xml.datamodel.XiNode;

/**
 * Makes the provider of an older JNDI Configuration shared resource (its file extension "sharedjndiconfig"), read from
 * the project's repository as a JMS connection is.
 */
public class JNDIConfigurationConfigPropsProviderFactory extends JMSSharedConnectionConfigPropsProviderFactory {

	public String getFactoryProviderType() {
		return "sharedjndiconfig"; //$NON-NLS-1$
	}

	protected ConfigPropsProvider newProvider(XiNode sharedResource) {
		return new JNDIConfigurationConfigPropsProvider(sharedResource);
	}
}
