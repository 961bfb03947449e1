/*
 * Assigns byte identifiers 11 through 22 to subscriber settings, on top of CommonProps.
 */
package com.tibco.bw.tools.migrator.v6.palette.adbplugin.sharedresource.configprops;

import com.tibco.bw.plugin.config.CommonProps;

public interface ADBSubscriberConfigProps extends CommonProps {
	public final static byte NAME = 11;
	public final static byte ALLOW_KEY_COLS = 12;
	/**
	 * The exception table, opaque table, stored-procedure, bulk-insert and batch-commit ids
	 * parallel JsonConstants merger keys, but they are byte ids.
	 */
	public final static byte EXCEPTIONS_TABLE = 13;
	public final static byte USE_OPAQUE_EXCEP_TABLE = 14;
	public final static byte OPAQUE_EXCEP_TABLE = 15;
	public final static byte PRECOMMIT_STORED_PROC = 16;
	public final static byte BULK_INSERT_SIZE = 17;
	public final static byte BATCH_COMMIT_SIZE = 18;
	public final static byte DEST_TABLE = 19;
	public final static byte TABLE_COLS = 20;
	public final static byte CHILD_EXCP_TABLE = 21;
	public final static byte TABLES_LIST = 22;
}
