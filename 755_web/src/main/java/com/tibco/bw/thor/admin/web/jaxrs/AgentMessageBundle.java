/*
 * Declares localized message keys as public static BundleMessage fields, with BUNDLE_NAME naming
 * the resource bundle.
 */
package com.tibco.bw.thor.admin.web.jaxrs;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class AgentMessageBundle extends MessageBundle
{
	public static final String BUNDLE_NAME = "com.tibco.bw.thor.admin.web.jaxrs.Resources";

	public static BundleMessage INVALID_CHARS_IN_ARCHIVE_PATH;

	public static BundleMessage INVALID_ARCHIVE_PATH;

	public static BundleMessage BW6_ADMIN_APPNODE_FAILED_TO_CREATE;

	public static BundleMessage BW6_ADMIN_APP_DEPLOYED_BUT_START_FAILED;

	public static BundleMessage BW6_ADMIN_APP_DEPLOYED_NO_APPNODES;

	public static BundleMessage BW6_ADMIN_APP_DEPLOYED_SUCCESSFULLY;

	public static BundleMessage BW6_ADMIN_APP_DEPLOYMENT_FAILED;

	public static BundleMessage BW6_ADMIN_API_INIT;

	public static BundleMessage INVALID_ARGUMENT;

	/**
	 * No field is assigned in this class; the static initializer hands the class to
	 * MessageBundle.initializeMessages on first load, before other code can read any field.
	 */
	static
	{
		initializeMessages(AgentMessageBundle.class);
	}
}
