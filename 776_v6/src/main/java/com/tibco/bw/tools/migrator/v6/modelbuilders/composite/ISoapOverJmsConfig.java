/*
 * Reference-side SOAP over JMS settings: JNDI connection details, SOAP action, reply destination,
 * message properties and a nested binding. Apart from the binding, each value is a String.
 */
package com.tibco.bw.tools.migrator.v6.modelbuilders.composite;

/**
 * BW5 SOAP over JMS configuration (for Reference services)
 */
public interface ISoapOverJmsConfig {
	
	String getJNDIURL();

	void setJNDIURL(String jndiurl);

	String getSOAPAction();

	void setSOAPAction(String soapaction);

	String getReplyToName();

	void setReplyToName(String replyToName);

	String getTimeToLive();

	void setTimeToLive(String timetolive);

	String getPriority();

	void setPriority(String priority);

	String getDeliveryMode();

	void setDeliveryMode(String deliveryMode);

	ISoapOverJmsBinding getBinding();

	void setBinding(ISoapOverJmsBinding binding);

	String getJNDIConnectionFactoryName();

	void setJNDIConnectionFactoryName(String factoryName);

	String getJNDIInitialContextFactory();

	void setJNDIInitialContextFactory(String factoryName);

	/**
	 * Queue name, topic name and JMS connection factory have setters only, so this interface
	 * offers no way to read them back.
	 */
	void setQueueName(String outputQueuePropKey);

	void setTopicName(String outputTopicProp);

	void setJMSConnectionFactory(String outputConnFactProp);
	
}
