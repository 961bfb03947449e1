/*
 * Byte identifiers, one for each connection parameter: bootstrap servers, reconnect backoff and
 * retry backoff.
 */
package com.tibco.bw.sharedresource.kafka.config;

public interface KafkaConfigurationIDs {
	
	// unique id for different parameters
	public static final byte BOOTSTRAPSERVERS = 1;

	public static final byte RECONNECTBACKOFFMS = 2;
	
	public static final byte RETRYBACKOFFMS = 3;
	
	
}
