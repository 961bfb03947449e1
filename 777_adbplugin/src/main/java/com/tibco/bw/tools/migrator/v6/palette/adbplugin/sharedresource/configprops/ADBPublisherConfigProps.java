/*
 * Lists byte keys for publisher settings, from NAME at 11 through TRIGGER_OPTION at 35, with no
 * gaps. Unlike its sibling interfaces, it extends ConfigProps directly instead of CommonProps, so
 * it inherits whatever that parent declares. The keys cover polling, load balancing, the source
 * and referred tables, their columns and ordering, and storage and trigger naming.
 */
package com.tibco.bw.tools.migrator.v6.palette.adbplugin.sharedresource.configprops;

/**
 * ADB Publisher configuration properties
 * 
 *
 */
public interface ADBPublisherConfigProps extends com.tibco.bw.plugin.config.ConfigProps 
{
	/**
	 * Values here overlap numerically with the other configprops interfaces; for example, NAME is
	 * also 11 in the subscriber and request-response sets. A key therefore only has meaning
	 * together with its interface.
	 */
	public static final byte NAME 							= 11;
	public static final byte POLLING_INTERVAL 				= 12;
	public static final byte POLLING_BATCH_SIZE 			= 13;
	public static final byte STORAGE_MODE 					= 14;
	public static final byte PUBLISHING_TABLE 				= 15;
	public static final byte UPDATE_MODE 					= 16;
	public static final byte ENABLE_LOAD_BALANCING 			= 17;
	public static final byte GROUP_SIZE 					= 18;
	public static final byte MUTEX_NAME 					= 19;
	public static final byte PUBLISH_CHILD_DATA 			= 20;
	public static final byte POLLING_COMMIT_FOR_DB2 		= 21;
	public static final byte SOURCE_TABLE 					= 22;
	public static final byte CLASS_REFERENCE 				= 23;
	public static final byte TABLE_COLS 					= 24;
	public static final byte ALLOW_KEYS 					= 25;
	public static final byte ORDER_BY_INFO 					= 26;
	public static final byte REFERRED_TABLE 				= 27;
	public static final byte TABLES_LIST 					= 28;
	public static final byte DATABASE_NAME					= 29;
	public static final byte TABLESPACE_NAME				= 30;
	public static final byte STORAGE_GROUP					= 31;
	public static final byte BUFFER_POOL					= 32;
	public static final byte INDEX_SUFFIX					= 33;
	public static final byte TRIGGER_SUFFIX					= 34;
	public static final byte TRIGGER_OPTION					= 35;
	

}
