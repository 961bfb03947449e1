/*
 * Three byte constants, valued 1, 2 and 3, in one interface.
 */
package com.tibco.bw.sharedresource.redis.config;

public interface RedisConfigurationIDs {
	byte PARAMETER1 = 1;
	byte PARAMETER2 = 2;
	byte PARAMETER3 = 3;
}
