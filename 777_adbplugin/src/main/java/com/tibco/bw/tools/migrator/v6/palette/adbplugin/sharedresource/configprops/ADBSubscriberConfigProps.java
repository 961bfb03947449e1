/*
 * Declares byte keys 11 through 25 for subscriber settings. They cover exception tables, the
 * pre-commit procedure, insert and commit sizing, destination table columns and storage names.
 */
package com.tibco.bw.tools.migrator.v6.palette.adbplugin.sharedresource.configprops;

import com.tibco.bw.plugin.config.CommonProps;

/**
 * ADB Subscriber configuration properties
 *
 *
 */
public interface ADBSubscriberConfigProps extends CommonProps {

	public static final byte NAME = 11;
	public static final byte ALLOW_KEY_COLS = 12;
	public static final byte EXCEPTIONS_TABLE = 13;
	public static final byte USE_OPAQUE_EXCEP_TABLE = 14;
	public static final byte OPAQUE_EXCEP_TABLE = 15;
	public static final byte PRECOMMIT_STORED_PROC = 16;
	public static final byte BULK_INSERT_SIZE = 17;
	public static final byte BATCH_COMMIT_SIZE = 18;
	public static final byte DEST_TABLE = 19;
	public static final byte TABLE_COLS = 20;
	public static final byte CHILD_EXCP_TABLE = 21;
	public static final byte TABLES_LIST = 22;
	/**
	 * The last three keys continue the sequence at 23 to 25, so a new key should take 26 to avoid
	 * clashing with an existing one in this interface.
	 */
	public static final byte DATABASE_NAME					= 23;
	public static final byte TABLESPACE_NAME				= 24;
	public static final byte LOB_TABLESPACE_NAME			= 25;

}
