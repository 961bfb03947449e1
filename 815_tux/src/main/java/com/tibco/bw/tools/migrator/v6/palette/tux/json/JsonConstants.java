package com.tibco.bw.tools.migrator.v6.palette.tux.json;

import java.util.HashSet;
import java.util.Set;

/**
 * Keys of the Tuxedo part of a project's adapter2plugin.json:
 * adapter2plugin.plugin.bwpluginTuxedo holds sharedresource.tuxedoConnection, activity.<activity>,
 * tuxedoPluginHeaderFilesPath and serviceNameDetails (one object a renamed service: processName,
 * activityName, updatedServiceName).
 */
public class JsonConstants {

	public static final String ADAPTER_2_PLUGIN = "adapter2plugin";
	public static final String PLUGIN = "plugin";
	public static final String BW_PLUGIN_TUXEDO = "bwpluginTuxedo";
	public static final String SHAREDRESOURCE = "sharedresource";
	public static final String TUX_CONNECTION = "tuxedoConnection";
	public static final String ACTIVITY = "activity";
	public static final String TUX_PLUGIN_HEADER_FILES_PATH = "tuxedoPluginHeaderFilesPath";
	public static final String SERVICE_NAME_DETAILS = "serviceNameDetails";
	public static final String PROCESS_NAME = "processName";
	public static final String ACTIVITY_NAME = "activityName";
	public static final String UPDATED_SERVICE_NAME = "updatedServiceName";

	public static final String COMMENT = "comment";
	public static final String NULL = "null";

	/** Value keys are lower case: getSetValues lower-cases each key of the file before it looks it up. */
	public static final String JOLT_SERVER_ADDRESS = "joltserveraddress";
	public static final String NUMBER_OF_THREADS = "numberofthread";
	public static final String USE_SSL = "usessl";
	public static final String CLIENT_CERTIFICATE = "clientcertificate";
	public static final String SECURITY_LEVEL = "securitylevel";
	public static final String USER_NAME = "username";
	public static final String USER_PASSWORD = "userpassword";
	public static final String CLIENT_NAME = "clientname";
	public static final String APPLICATION_PASSWORD = "applicationpassword";

	public static final String INVOKE_ORACLE_SERVICE = "InvokeOracleTuxedoService";
	public static final String REQUEST_TIMEOUT = "requesttimeout";

	/** The Tuxedo connection's values. */
	public static final Set<String> JSON_SR_KEYS = new HashSet<String>() {
		{
			add(JOLT_SERVER_ADDRESS);
			add(NUMBER_OF_THREADS);
			add(USE_SSL);
			add(CLIENT_CERTIFICATE);
			add(SECURITY_LEVEL);
			add(USER_NAME);
			add(USER_PASSWORD);
			add(CLIENT_NAME);
			add(APPLICATION_PASSWORD);
		}
	};

	/** The Invoke Oracle Tuxedo Service activity's values. */
	public static final Set<String> JSON_INVOKE_ORACLE_SERVICE_KEYS = new HashSet<String>() {
		{
			add(REQUEST_TIMEOUT);
		}
	};
}
