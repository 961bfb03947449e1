/*
 * Shared string constants for the Redis plugin model: a namespace URI, Input and Output labels,
 * and the root element names and schema path for command messages.
 */
package com.tibco.bw.palette.redis.model.redis.util;

public interface Constants {
	/**
	 * Not the same value as RedisModelConstants.TARGET_NS.
	 */
	String TARGET_NS = "http://www.tibco.com/namespaces/tnt/plugins/redis";

	String INPUT = "Input";
	String OUTPUT = "Output";
	
	String REDIS_COMMAND_LISTKEYS_INPUT_ROOT_ELEMENT_NAME = "RedisCommandListKeysInput";
	String REDIS_COMMAND_LISTKEYS_OUTPUT_ROOT_ELEMENT_NAME = "RedisCommandListKeysOutput";

	String REDIS_COMMAND_EXPIRY_INPUT_ROOT_ELEMENT_NAME = "RedisCommandSetExpiryInput";
	String REDIS_COMMAND_EXPIRY_OUTPUT_ROOT_ELEMENT_NAME = "RedisCommandSetExpiryOutput";
		
	String REDIS_COMMAND_OUTPUT_ROOT_ELEMENT_NAME = "RedisCommandOutput";
	String REDIS_COMMAND_OUTPUT_SCHEMA_FILE_PATH = "/schema/rediscommand.xsd";

}
