/*
 * Byte keys, numbered 11 to 20 and added to those of CommonProps, for adapter-level settings:
 * vendor, credentials, JDBC URL and driver, default schema, DB2AS400 library and the publisher,
 * subscriber and server lists.
 */
package com.tibco.bw.plugin.adbplugin.util;

import com.tibco.bw.plugin.config.CommonProps;

public interface ADBAdapterConfigProps extends CommonProps {
	byte ADB_CONFIG_VENDOR = 11;
	byte ADB_CONFIG_USER_NAME = 12;
	byte ADB_CONFIG_PASSWORD = 13;
	byte ADB_CONFIG_JDBC_URL = 14;
	byte ADB_CONFIG_JDBC_DRIVER = 15; 
	byte ADB_CONFIG_DEFAULT_SCHEMA = 16;
	byte ADB_CONFIG_PULISHERS = 17;
	byte ADB_CONFIG_SUBSCRIBERS = 18;
	byte ADB_CONFIG_SERVERS = 19;	
	byte ADB_CONFIG_DB2AS400_LIBRARY = 20;	
	
}
