/*
 * Byte identifiers for the connection's two adaptor parameters, access key and secret key.
 */
package com.tibco.bw.sharedresource.dynamodb.config;

public interface DynamoDBConfigurationIDs {
	// Adaptor parameters ID
	public static final byte ACCESSKEY = 1;
	public static final byte SECRETKEY = 2; 
}
