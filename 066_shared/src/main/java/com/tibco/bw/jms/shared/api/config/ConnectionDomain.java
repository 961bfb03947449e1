package com.tibco.bw.jms.shared.api.config;

/**
 * An enum to capture Connection Domain.
 */
public enum ConnectionDomain {
	/**
	 * These are the values getMessagingStyle returns on receiver and sender configurations.
	 */
	UNIFIED,
	QUEUE,
	TOPIC
}
