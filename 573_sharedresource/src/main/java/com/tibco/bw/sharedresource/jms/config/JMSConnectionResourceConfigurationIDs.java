package com.tibco.bw.sharedresource.jms.config;

/**
 * Change IDs of the JMS connection resource configuration attributes.
 */
public interface JMSConnectionResourceConfigurationIDs {
	
	/**
	 * Distinct within this interface; JNDI change IDs reuse the same numbers.
	 */
	byte USERNAME = 1;
	byte PASSWORD = 2;
	byte CLIENTID = 3;
	byte FACTORY_TYPE = 4;
	byte QUEUE_OR_GENERIC_FACTORY_NAME = 5;
	byte TOPIC_FACTORY_NAME = 6;
	byte PROVIDER_URL = 7;
	
}
