/*
 * Collects the labels, Redis command keywords and XML root element names that describe a Redis
 * command. There are two operation types: Generic, with two operations in GEN_OP, and Data
 * Structures, with five categories that each have their own command array. getDisplayValue is an
 * instance method reached through INSTANCE, and it turns a stored label into the text to show.
 */
package com.tibco.bw.palette.redis.model.utils;

/**
 * No constructor is declared, so the default public one lets callers build more instances besides
 * INSTANCE; none of them holds state.
 */
public class RedisModelConstants {
	
	// Datatypes
	public static final RedisModelConstants INSTANCE = new RedisModelConstants();
	public static final String DATATYPE_SET_KEYS = "Set Keys";
	/**
	 * Same text as DATATYPE_LIST_KEYS_DISPlAY. getDisplayValue compares against this value with
	 * equals, so matching is case-sensitive.
	 */
	public static final String DATATYPE_LIST_KEYS = "List Keys";

	// Operation Types
	public static final String OPTYPE_GEN = "Generic";
	public static final String OPTYPE_DS = "Data Structures";

	//Data Structure Supported command
	public static final String OPTYPE_DS_HASHES = "Hashes";
	public static final String OPTYPE_DS_lISTS = "Lists";
	public static final String OPTYPE_DS_SETS = "Sets";
	public static final String OPTYPE_DS_SORTEDSETS = "Sorted Sets";
	public static final String OPTYPE_DS_STRINGS = "Strings";

	public static final String DATATYPE_SET_EXPIRY = "Set Expiry";
	public static final String DATATYPE_GET_KEYS = "Get Keys";

	public static final String RECEIVE_MODE_ASYNC = "Async";
	
	public static final String JSON_ENCODING = "JSON Encoding";
	public static final String BINARY_ENCODING = "Binary Encoding";
	
	public static final String SINGLE_OBJECT_ENCODING = "Single Object Encoding";
			
	
	/**
	 * The five entries follow the same order as the command arrays below: hashes, lists, sets,
	 * sorted sets, strings. Keep the two in step when adding a category.
	 */
	public static final String[] DATATYPE_MODES ={
		OPTYPE_DS_HASHES,
		OPTYPE_DS_lISTS,
		OPTYPE_DS_SETS,
		OPTYPE_DS_SORTEDSETS,
		OPTYPE_DS_STRINGS
	};
	 public static final String[] OPTYPE_MODES = {OPTYPE_GEN, OPTYPE_DS};

	 /**
	  * Holds the two values that getDisplayValue maps, list keys first and set expiry second.
	  */
	 public static final String[] GEN_OP={DATATYPE_LIST_KEYS,DATATYPE_SET_EXPIRY};

	 // Data Structures command
	 public static final String[] HASH_COMMANDS = {"HSET", "HGET", "HKEYS", "HMGET", "HGETALL"};
	 /**
	  * LSET and LINDEX write and read a list item by index, while LPUSH and RPUSH add to the head
	  * and the tail.
	  */
	 public static final String[] LIST_COMMANDS = {"LSET", "LINDEX", "LPUSH", "RPUSH"};
	 public static final String[] SET_COMMANDS = {"SADD", "SMEMBERS"};
	 public static final String[] SORTEDSET_COMMANDS = {"ZADD", "ZRANGE"};
	 public static final String[] STRING_COMMANDS = {"SET", "GET"};

	 
	 /**
	  * Differs from the TARGET_NS in the Constants interface, which ends in plugins/redis, so the
	  * two namespaces are not interchangeable.
	  */
	 public static final String TARGET_NS = "http://www.tibco.com/namespaces/tnt/plugins/Redis/RedisCommand";
	 /**
	  * This name and the three below repeat the values in the Constants interface; change both
	  * places to keep them equal.
	  */
	 public static final String REDIS_COMMAND_LISTKEYS_INPUT_ROOT_ELEMENT_NAME = "RedisCommandListKeysInput";
	 public static final String REDIS_COMMAND_LISTKEYS_OUTPUT_ROOT_ELEMENT_NAME = "RedisCommandListKeysOutput";
	  	
	 public static final String REDIS_COMMAND_EXPIRY_INPUT_ROOT_ELEMENT_NAME = "RedisCommandSetExpiryInput";
	 public static final String REDIS_COMMAND_EXPIRY_OUTPUT_ROOT_ELEMENT_NAME = "RedisCommandSetExpiryOutput";

	/**
	 * Each value spells its own constant name. Every input name here has an output twin below with
	 * Output in place of Input, fourteen pairs in all.
	 */
	public static final String RedisCommandHashGetAllKeysInput = "RedisCommandHashGetAllKeysInput";
	public static final String RedisCommandHashGetKeyValueInput = "RedisCommandHashGetKeyValueInput";
	public static final String RedisCommandHashSetKeyInput = "RedisCommandHashSetKeyInput";
	public static final String RedisCommandHashGetFieldValueInput = "RedisCommandHashGetFieldValueInput";
	public static final String RedisCommandHashGetAllKeyValuesInput = "RedisCommandHashGetAllKeyValuesInput";
	public static final String RedisCommandStringGetKeyInput = "RedisCommandStringGetKeyInput";
	public static final String RedisCommandStringSetKeyInput = "RedisCommandStringSetKeyInput";
	public static final String RedisCommandListGetKeyInput = "RedisCommandListGetKeyInput";
	public static final String RedisCommandListSetKeyInput = "RedisCommandListSetKeyInput";
	public static final String RedisCommandSetAddKeyInput = "RedisCommandSetAddKeyInput";
	public static final String RedisCommandSetGetMembersInput = "RedisCommandSetGetMembersInput";
	public static final String RedisCommandSortSetAddKeyInput = "RedisCommandSortSetAddKeyInput";
	public static final String RedisCommandSortSetGetKeyInput = "RedisCommandSortSetGetKeyInput";
	public static final String RedisCommandListSetPushKeyInput = "RedisCommandListSetPushKeyInput";


	public static final String RedisCommandHashGetAllKeysOutput = "RedisCommandHashGetAllKeysOutput";
	public static final String RedisCommandHashGetKeyValueOutput = "RedisCommandHashGetKeyValueOutput";
	public static final String RedisCommandHashSetKeyOutput = "RedisCommandHashSetKeyOutput";
	public static final String RedisCommandHashGetFieldValueOutput = "RedisCommandHashGetFieldValueOutput";
	public static final String RedisCommandHashGetAllKeyValuesOutput = "RedisCommandHashGetAllKeyValuesOutput";
	public static final String RedisCommandStringGetKeyOutput = "RedisCommandStringGetKeyOutput";
	public static final String RedisCommandStringSetKeyOutput = "RedisCommandStringSetKeyOutput";
	public static final String RedisCommandListGetKeyOutput = "RedisCommandListGetKeyOutput";
	public static final String RedisCommandListSetKeyOutput = "RedisCommandListSetKeyOutput";
	public static final String RedisCommandSetAddKeyOutput = "RedisCommandSetAddKeyOutput";
	public static final String RedisCommandSetGetMembersOutput = "RedisCommandSetGetMembersOutput";
	public static final String RedisCommandSortSetAddKeyOutput = "RedisCommandSortSetAddKeyOutput";
	public static final String RedisCommandSortSetGetKeyOutput = "RedisCommandSortSetGetKeyOutput";
	public static final String RedisCommandListSetPushKeyOutput = "RedisCommandListSetPushKeyOutput";

	/**
	 * Also duplicated in the Constants interface, as is the schema path below.
	 */
	public static final String REDIS_COMMAND_OUTPUT_ROOT_ELEMENT_NAME = "RedisCommandOutput";
	public static final String REDIS_COMMAND_OUTPUT_SCHEMA_FILE_PATH = "/schema/rediscommand.xsd";
	
	 
	// Display values
	
	public static final String DATATYPE_LIST_KEYS_DISPlAY = "List Keys";
	/**
	 * Both display strings equal their internal values, so getDisplayValue currently returns text
	 * equal to its argument.
	 */
	public static final String DATATYPE_SET_EXPIRY_DISPlAY = "Set Expiry";

	public String getDisplayValue(String value) {
		if (DATATYPE_LIST_KEYS.equals(value))
			return DATATYPE_LIST_KEYS_DISPlAY;
		if (DATATYPE_SET_EXPIRY.equals(value))
			return DATATYPE_SET_EXPIRY_DISPlAY;
		// Anything else comes back unchanged, including data structure names such as Hashes and a
		// null argument. Calling equals on the constants tolerates null.
		return value;
	}

}
