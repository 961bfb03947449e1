/*
 * Byte keys 11 to 34 for publisher settings. This interface extends ConfigProps, while the other
 * key interfaces here extend CommonProps. The numbers overlap across interfaces; for example NAME
 * is 11 in several of them, so a key has meaning only within its own interface.
 */
package com.tibco.bw.plugin.adbplugin.util;

import com.tibco.bw.plugin.config.ConfigProps;

public interface ADBPublisherConfigProps extends ConfigProps {

	byte NAME = 11;
	byte POLLING_INTERVAL = 12;
	byte POLLING_BATCH_SIZE = 13;
	byte STORAGE_MODE = 14;
	byte PUBLISHING_TABLE = 15;
	byte UPDATE_MODE = 16;
	byte ENABLE_LOAD_BALANCING = 17;
	byte GROUP_SIZE = 18;	
	byte MUTEX_NAME = 19;
	byte PUBLISH_CHILD_DATA = 20;
	byte POLLING_COMMIT_FOR_DB2 = 21;
	byte SOURCE_TABLE = 22;
	byte CLASS_REFERENCE =23;
	byte TABLE_COLS =24;
	byte ALLOW_KEYS =25;
	byte ORDER_BY_INFO =26;
	byte REFERRED_TABLE = 27;
	byte TABLES_LIST = 28;
	byte DATABASE_NAME = 29;
	byte TABLESPACE_NAME = 30;
	byte STORAGE_GROUP = 31;
	byte BUFFER_POOL = 32;
	byte INDEX_SUFFIX = 33;
	byte TRIGGER_SUFFIX = 34;
}
