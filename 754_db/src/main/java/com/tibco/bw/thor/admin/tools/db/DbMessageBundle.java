package com.tibco.bw.thor.admin.tools.db;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

/**
 * Message Bundle for Db Tools CLI.
 */
public class DbMessageBundle extends MessageBundle {
	/**
	 * Files containing the messages
	 */
	public static final String BUNDLE_NAME = "com.tibco.bw.thor.admin.tools.db.Resources";

	/**
	 * These fields are never assigned in this class. The static block's initializeMessages call
	 * sets them up, so they are usable only once the class has been initialized.
	 */
	public static BundleMessage BW6_ADMIN_TOOLS_CONFIG_FILE_ERROR;
	public static BundleMessage BW6_ADMIN_TOOLS_DB_COMMAND_ERROR;

	public static BundleMessage BW6_ADMIN_TOOLS_ERROR_FORMAT;
	public static BundleMessage BW6_ADMIN_TOOLS_UNEXP_EXCP_FORMAT;
	public static BundleMessage BW6_ADMIN_TOOLS_TRACE_FORMAT1;
	public static BundleMessage BW6_ADMIN_TOOLS_WARN_FORMAT;
	public static BundleMessage BW6_ADMIN_TOOLS_DEBUG_FORMAT1;

	static {
		// initializing the messages with the appropriate resource bundle.
		MessageBundle.initializeMessages(DbMessageBundle.class);
	}
}
