/*
 * Byte keys 11 to 25 for subscriber settings, from the exception and opaque exception tables to
 * batching, destination table, columns and tablespaces. The values repeat those used by other
 * interfaces.
 */
package com.tibco.bw.plugin.adbplugin.util;

import com.tibco.bw.plugin.config.CommonProps;

public interface ADBSubscriberConfigProps extends CommonProps {
	byte NAME = 11;
	byte ALLOW_KEY_COLS = 12;
	byte EXCEPTIONS_TABLE = 13;
	byte USE_OPAQUE_EXCEP_TABLE = 14;
	byte OPAQUE_EXCEP_TABLE = 15;
	byte PRECOMMIT_STORED_PROC = 16;
	byte BULK_INSERT_SIZE = 17;
	byte BATCH_COMMIT_SIZE = 18;
	byte DEST_TABLE = 19;
	byte TABLE_COLS = 20;
	byte CHILD_EXCP_TABLE = 21;
	byte TABLES_LIST = 22;
	byte DATABASE_NAME = 23;
	byte TABLESPACE_NAME = 24;
	byte LOB_TABLESPACE_NAME = 25;
	
}
