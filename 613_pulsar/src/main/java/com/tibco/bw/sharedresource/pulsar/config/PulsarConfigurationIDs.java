/*
 * Byte identifiers for three connection settings: brokers, connection timeout and operation
 * timeout.
 */
package com.tibco.bw.sharedresource.pulsar.config;

public interface PulsarConfigurationIDs
{
	
	public static final byte BROKERS = 0x01;
	public static final byte CONNECTIONTIMEOUTSEC = 0x02;
	public static final byte OPERATIONTIMEOUTSEC = 0x03;
	
	
	
}
