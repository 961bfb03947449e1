/*
 * Declares byte keys for the adapter shared resource's settings, on top of what CommonProps
 * supplies. The keys run consecutively from 11 to 20.
 */
package com.tibco.bw.tools.migrator.v6.palette.adbplugin.sharedresource.configprops;

import com.tibco.bw.plugin.config.CommonProps;

/**
 * ADB adapter configuration properties
 *
 *
 */
public interface ADBAdapterConfigProps extends CommonProps {

	/**
	 * Each key must stay distinct within this interface, so a new setting should take 21 and leave
	 * the existing numbers unchanged.
	 */
	public static final byte ADB_CONFIG_VENDOR				= 11;	
	public static final byte ADB_CONFIG_USER_NAME 			= 12;
	public static final byte ADB_CONFIG_PASSWORD 			= 13;	
	public static final byte ADB_CONFIG_JDBC_URL 			= 14;	
	public static final byte ADB_CONFIG_JDBC_DRIVER 		= 15;
	public static final byte ADB_CONFIG_DEFAULT_SCHEMA 		= 16;
	public static final byte ADB_CONFIG_PULISHERS			= 17;	
	public static final byte ADB_CONFIG_SUBSCRIBERS			= 18;	
	public static final byte ADB_CONFIG_SERVERS				= 19;	
	public static final byte ADB_CONFIG_DB2AS400_LIBRARY	= 20;
	
}
