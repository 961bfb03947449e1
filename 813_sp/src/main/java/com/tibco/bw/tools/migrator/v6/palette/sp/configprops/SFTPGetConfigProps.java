package com.tibco.bw.tools.migrator.v6.palette.sp.configprops;

/**
 * Keys 15 to 19 follow the shared 13 and 14, and the same numbers mean different properties in the
 * Put interface.
 */
public interface SFTPGetConfigProps extends SFTPActivitiesCommonConfigProps {

	/* Use Process Data  */
	public static final byte USE_PROCESS_DATA = 15;

	/* Binary  */
	public static final byte BINARY = 16;

	/* Overwrite existing file  */
	public static final byte OVERWRITE_EXISITING_FILE = 17;

	/* Timeout  */
	public static final byte CONNECTION_TIMEOUT = 18;

	/* Persist Timestamp  */
	public static final byte PERSIST_TIMESTAMP = 19;
}
