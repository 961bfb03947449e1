/*
 * Assigns byte identifiers 11 through 28 to publisher settings; unlike the adapter and subscriber
 * interfaces, it extends ConfigProps.
 */
package com.tibco.bw.tools.migrator.v6.palette.adbplugin.sharedresource.configprops;

import com.tibco.bw.plugin.config.ConfigProps;

public interface ADBPublisherConfigProps extends ConfigProps {
	public final static byte NAME = 11;
	/**
	 * Several names here match JsonConstants string keys (polling interval, batch size, storage
	 * mode, publishing table, update mode, child data), but these are byte ids, not JSON keys.
	 */
	public final static byte POLLING_INTERVAL = 12;
	public final static byte POLLING_BATCH_SIZE = 13;
	public final static byte STORAGE_MODE = 14;
	public final static byte PUBLISHING_TABLE = 15;
	public final static byte UPDATE_MODE = 16;
	public final static byte ENABLE_LOAD_BALANCING = 17;
	public final static byte GROUP_SIZE = 18;
	public final static byte MUTEX_NAME = 19;
	public final static byte PUBLISH_CHILD_DATA = 20;
	public final static byte POLLING_COMMIT_FOR_DB2 = 21;
	public final static byte SOURCE_TABLE = 22;
	public final static byte CLASS_REFERENCE = 23;
	public final static byte TABLE_COLS = 24;
	public final static byte ALLOW_KEYS  = 25;
	public final static byte ORDER_BY_INFO  = 26;
	public final static byte REFERRED_TABLE  = 27;
	public final static byte TABLES_LIST  = 28;
}
