package com.tibco.bw.tools.migrator.v6.palette.tux.json;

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
	public static final String SERVICE_NAME_DETAILS = "serviceNameDetails";
	public static final String PROCESS_NAME = "processName";
	public static final String ACTIVITY_NAME = "activityName";
	public static final String UPDATED_SERVICE_NAME = "updatedServiceName";
}
