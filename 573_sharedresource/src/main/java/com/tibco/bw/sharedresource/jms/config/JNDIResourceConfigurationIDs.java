package com.tibco.bw.sharedresource.jms.config;

/**
 * Change IDs of the JNDI resource configuration attributes.
 */
public interface JNDIResourceConfigurationIDs {
	
	
	/**
	 * Distinct here only; JMS connection change IDs reuse these numbers.
	 */
	byte INTIAL_CONTEXT_FACTORY = 1;
	byte PROVIDER_URL = 2;
	byte USERNAME = 3;
	byte PASSWORD = 4;
}
