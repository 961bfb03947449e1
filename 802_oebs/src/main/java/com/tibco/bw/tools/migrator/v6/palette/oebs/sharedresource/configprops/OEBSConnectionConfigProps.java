/*
 * Assigns byte keys 30 through 38 to the shared resource's connection settings (URL, two user and
 * password pairs, reconnect limits, connection limit, login timeout), adding them to the keys
 * inherited from CommonProps.
 */
package com.tibco.bw.tools.migrator.v6.palette.oebs.sharedresource.configprops;

import com.tibco.bw.plugin.config.CommonProps;

public interface OEBSConnectionConfigProps extends CommonProps {
	public static final byte DATABASE_URL = 30;
	public static final byte APPS_USER_NAME = 31;
	public static final byte APPS_USER_PWD = 32;
	public static final byte PLUGIN_USER_NAME = 33;
	public static final byte PLUGIN_USER_PWD = 34;
	public static final byte MAX_NUM_RECONNECT_ATTEMPT = 35;
	public static final byte INTERVAL_RECONNECT_ATTEMPT = 36;
	public static final byte MAXINUM_CONNECTION = 37;
	public static final byte LOGIN_TIMEOUT = 38;
}
