/*
 * Serves as a mutable holder for SOAP-over-JMS endpoint settings, filled through setters and read
 * back by getters. Each value is stored exactly as given, with no parsing or checking. A field
 * stays null until its setter runs, and the nested binding carries the message format.
 */
package com.tibco.bw.tools.migrator.v6.modelbuilders.composite.impl;

import com.tibco.bw.tools.migrator.v6.modelbuilders.composite.ISoapOverJmsBinding;
import com.tibco.bw.tools.migrator.v6.modelbuilders.composite.ISoapOverJmsConfig;

/**
 * This class represents Soap Over JMS Configuration
 *
 */
public class SoapOverJmsConfig implements ISoapOverJmsConfig {

	private String jndiURL;
	private String priority;
	private String soapAction;
	/**
	 * timeToLive and priority are kept as text, so a value that is not numeric is accepted here
	 * and only fails later, if it fails at all.
	 */
	private String timeToLive;
	private String replyToName;
	private String deliveryMode;
	private String jndiConnectionFactoryName;
	private String jndiInitialContextFactory;
	private ISoapOverJmsBinding binding;
	private String topicName;
	private String queueName;
	private String jmsConnFactory;

	@Override
	public String getJNDIURL() {
		return this.jndiURL;
	}

	@Override
	public void setJNDIURL(String jndiURL) {
		this.jndiURL = jndiURL;
	}

	@Override
	public String getDeliveryMode() {
		return this.deliveryMode;
	}

	/**
	 * The value is stored as given, with no check against the PERSISTENT or NON_PERSISTENT
	 * spellings.
	 */
	@Override
	public void setDeliveryMode(String deliverMode) {
		this.deliveryMode = deliverMode;
	}

	@Override
	public String getPriority() {
		return this.priority;
	}

	@Override
	public void setPriority(String priority) {
		this.priority = priority;
	}

	@Override
	public String getTimeToLive() {
		return this.timeToLive;
	}

	@Override
	public void setTimeToLive(String timeToLive) {
		this.timeToLive = timeToLive;
	}

	@Override
	public String getReplyToName() {
		return this.replyToName;
	}

	@Override
	public void setReplyToName(String replyToName) {
		this.replyToName = replyToName;
	}

	@Override
	public String getSOAPAction() {
		return this.soapAction;
	}

	@Override
	public void setSOAPAction(String soapAction) {
		this.soapAction = soapAction;
	}

	@Override
	public ISoapOverJmsBinding getBinding() {
		return this.binding;
	}

	@Override
	public void setBinding(ISoapOverJmsBinding binding) {
		// The binding object is stored by reference, so later changes to its message format show
		// through this config.
		this.binding = binding;
	}
	
	@Override
	public String getJNDIConnectionFactoryName() {
		return this.jndiConnectionFactoryName;
	}

	@Override
	public void setJNDIConnectionFactoryName(String jndiConnectionFactoryName) {
		this.jndiConnectionFactoryName = jndiConnectionFactoryName;
	}
	@Override
	public String getJNDIInitialContextFactory() {
		return this.jndiInitialContextFactory;
	}

	@Override
	public void setJNDIInitialContextFactory(String jndiInitialContextFactory) {
		this.jndiInitialContextFactory = jndiInitialContextFactory;
	}

	@Override
	public void setJMSConnectionFactory(String jmsConnFactory) {
		this.jmsConnFactory = jmsConnFactory;
	}
	@Override
	public void setQueueName(String queueName) {
		// Queue and topic names are set independently, so both can be set at once and nothing here
		// picks between them.
		this.queueName = queueName;
	}
	@Override
	public void setTopicName(String topicName) {
		this.topicName = topicName;
		
	}

}
