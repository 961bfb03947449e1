package com.tibco.bw.plugin.config.impl.jms.factories;

import com.tibco.bw.plugin.config.impl.ConfigPropsProvider;
import com.tibco.bw.plugin.config.impl.ConfigPropsProviderFactory;
import com.tibco.bw.plugin.config.impl.jms.JMSQueueSendActivityConfigPropsProvider;
import com.tibco.bw.plugin.descr.ActivityDescriptor;

/**
 * Each call builds a new provider of the JMS Topic Publisher activity's configuration for the given descriptor: its
 * ids are the queue sender's (JMSTopicPublisherConfigProps, JMSQueueSenderConfigProps), read by the queue sender's
 * provider.
 */
public class JMSTopicPublishActivityConfigPropsProviderFactory implements ConfigPropsProviderFactory {

	private final String PROVIDER_TYPE = "ae.activities.JMSTopicPublishActivity"; //$NON-NLS-1$

	public ConfigPropsProvider getNewProvider(ActivityDescriptor activityDescriptor) {
		return new JMSQueueSendActivityConfigPropsProvider(activityDescriptor);
	}

	public String getFactoryProviderType() {
		return PROVIDER_TYPE;
	}
}
