/*
 * Static values shared across the shared resource. The QName and file extension identify the
 * resource type, the strings label editor pages and sections, and the numeric values give
 * reconnect defaults.
 */
package com.tibco.bw.sharedresource.drarirex.model.helper;

import javax.xml.namespace.QName;

/**
 * Fixed names, labels and defaults for the DrariRex shared resource editor and model.
 */
public class DrariRexConstants {
	public static final String IMAGE_PATH = "icons/obj48/drarirex_48x48.png";

	public static final String PEOPLESOFTCONFIGURATION_SHARED_RESOURCE_NAME = "DrariRexConfiguration";

	/**
	 * Namespace, local part and prefix of the configuration element; the local part equals the
	 * shared resource name above.
	 */
	public static final QName PEOPLESOFTCONFIGURATION_QNAME = new QName(
			"http://ns.tibco.com/bw/sharedresource/drarirex/configuration", "DrariRexConfiguration", "drarirex");

	public static final String PEOPLESOFTCONFIGURATION_FILE_NAME_EXTENSION = "drariRexResource";

	public static final String PEOPLESOFTCONFIGURATION_FILE_NAME_DEFAULT = "DrariRexConfiguration";

	public static final String PEOPLESOFTCONFIGURATION_PAGE_TITLE = "DrariRex Configuration";

	public static final String PEOPLESOFTCONFIGURATION_PAGE_DESCRIPTION = "Creates a new DrariRex Configuration Shared Resource";

	public static final String PEOPLESOFTCONFIGURATION_LABEL = "Connection";

	public static final String PEOPLESOFTCONFIGURATION_PAGE_HEADER = "DrariRex Configuration";

	public static final String PEOPLESOFTCONFIGURATION_MAIN = "peoplesoftconfiguration.main";

	public static final String PEOPLESOFTCONFIGURATION_CONFIGURATION_LABEL = "Configuration";

	public static final String DRARIREX_RECONNECT_SECTION_LABEL = "Advanced";

	/**
	 * Page id and label for the schema editor, alongside the configuration page ids above.
	 */
	public static final String DRARIREX_SCHEMA_MAIN = "peoplesoftschema.main";
	public static final String DRARIREX_SCHEMA_LABEL = "Schema";

	public static final String DRARIREX_SCHEMA_PAGE_HEADER = "Schema Editor";

	/**
	 * Placeholder server name in host:port form. It contains a colon, so the validator's colon
	 * check accepts it unchanged.
	 */
	public static final String DRARIREX_DEFAULT_APPLICATION_SERVER_NAME = "<host>:<port>";

	/**
	 * The default attempt count is -1, while the matching model getter returns a nullable Integer.
	 */
	public static final int DRARIREX_MAX_RECONNECT_ATTEMPT_DEFAULT = -1;

	public static final int DRARIREX_INTERVAL_RECONNECT_ATTEMPT_DEFAULT = 100;

	public static final String DRARIREX_CONFIGURATION_CONTEXT_ID = "bw.drarirex_DrariRexConfiguration";
	public static final String DRARIREX_CONFIGURATION_HELP_EXTENSION_PRODUCT_ID = "bw.drarirex.product";

	/**
	 * String keys and the process namespace, used as element and attribute names for activities,
	 * starters and groups.
	 */
	public static final String ACT_CONFIG = "config";
	public static final String PROCESS_NAMESPACE = "http://xmlns.tibco.com/bw/process/2003";
	public static final String STARTER_ACTIVITY = "starter";
	public static final String NORMAL_ACTIVITY = "activity";
	public static final String REST_TYPE = "resourceType";
    public static final String ACT_NAME = "name";
    public static final String PROCESS_GROUP= "group";

}
