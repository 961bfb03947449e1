package com.tibco.bw.plugin.config.impl.jms.factories;

import com.tibco.bw.plugin.config.impl.ConfigPropsProvider;
import com.tibco.bw.plugin.config.impl.ConfigPropsProviderFactory;
import com.tibco.bw.plugin.config.impl.jms.JMSQueueEventSourceConfigPropsProvider;
import com.tibco.bw.plugin.descr.ActivityDescriptor;

/**
 * Each call builds a new provider of the Get JMS Queue Message activity's configuration for the given descriptor: its
 * ids 11 to 16 are the queue receiver's (GetJMSQueueMsgConfigProps, JMSQueueReceiverConfigProps), read by the queue
 * receiver's provider.
 */
public class JMSQueueGetMessageActivityConfigPropsProviderFactory implements ConfigPropsProviderFactory {

	private final String PROVIDER_TYPE = "ae.activities.JMSQueueGetMessageActivity"; //$NON-NLS-1$

	public ConfigPropsProvider getNewProvider(ActivityDescriptor activityDescriptor) {
		return new JMSQueueEventSourceConfigPropsProvider(activityDescriptor);
	}

	public String getFactoryProviderType() {
		return PROVIDER_TYPE;
	}
}
