/*
 * Assigns the byte identifiers 11 through 19 to ADB adapter settings, in addition to what
 * CommonProps declares.
 */
package com.tibco.bw.tools.migrator.v6.palette.adbplugin.sharedresource.configprops;

import com.tibco.bw.plugin.config.CommonProps;

public interface ADBAdapterConfigProps extends CommonProps {
	/**
	 * These values are unique only within this interface; the publisher and subscriber interfaces
	 * also number from 11.
	 */
	public final static byte ADB_CONFIG_VENDOR = 11;
	public final static byte ADB_CONFIG_USER_NAME = 12;
	public final static byte ADB_CONFIG_PASSWORD = 13;
	public final static byte ADB_CONFIG_JDBC_URL = 14;
	public final static byte ADB_CONFIG_JDBC_DRIVER = 15;
	public final static byte ADB_CONFIG_DEFAULT_SCHEMA = 16;
	public final static byte ADB_CONFIG_PULISHERS = 17;
	public final static byte ADB_CONFIG_SUBSCRIBERS = 18;
	public final static byte ADB_CONFIG_SERVERS = 19;
}
