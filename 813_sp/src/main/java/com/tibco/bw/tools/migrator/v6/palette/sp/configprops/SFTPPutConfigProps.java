package com.tibco.bw.tools.migrator.v6.palette.sp.configprops;

/**
 * Keys 15 to 20 are ordered differently from Get; for example, BINARY is 15 here but 16 in
 * SFTPGetConfigProps.
 */
public interface SFTPPutConfigProps extends SFTPActivitiesCommonConfigProps {

	/* Binary  */
	public static final byte BINARY = 15;

	/* Timeout  */
	public static final byte CONNECTION_TIMEOUT = 16;

	/* Overwrite existing file  */
	public static final byte OVERWRITE_EXISITNG_FILES = 17;

	/* Append */
	public static final byte APPEND = 18;

	/* Use Process Data */
	public static final byte USE_PROCESS_DATA = 19;

	/* PERSIST TIMESTAMP */
	public static final byte PERSIST_TIMESTAMP = 20;

}
