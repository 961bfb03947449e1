package com.tibco.bw.plugin.config.impl.jms.factories;

import com.tibco.bw.plugin.config.impl.ConfigPropsProvider;
import com.tibco.bw.plugin.config.impl.ConfigPropsProviderFactory;
import com.tibco.bw.plugin.config.impl.jms.JMSRequestReplyActivityConfigPropsProvider;
import com.tibco.bw.plugin.descr.ActivityDescriptor;

/**
 * Each call builds a new provider of the JMS Topic Requestor activity's configuration for the given descriptor: its
 * ids are the queue requestor's (JMSTopicRequestorConfigProps, JMSQueueRequestorConfigProps), read by the request-
 * reply provider.
 */
public class JMSTopicRequestReplyActivityConfigPropsProviderFactory implements ConfigPropsProviderFactory {

	private final String PROVIDER_TYPE = "ae.activities.JMSTopicRequestReplyActivity"; //$NON-NLS-1$

	public ConfigPropsProvider getNewProvider(ActivityDescriptor activityDescriptor) {
		return new JMSRequestReplyActivityConfigPropsProvider(activityDescriptor);
	}

	public String getFactoryProviderType() {
		return PROVIDER_TYPE;
	}
}
