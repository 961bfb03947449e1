/*
 * Holds the localized messages for the FTL palette activities as static BundleMessage fields,
 * grouped by activity. They have no initializers, so each is null until the static block below
 * passes this class to initializeMessages.
 */
package com.tibco.bw.palette.ftl.model.ftl;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class FtlMessageBundle extends MessageBundle {

	public static final String BUNDLE_NAME = "com.tibco.bw.palette.ftl.model.ftl.Resources";

	public static BundleMessage FTL_PUBLISHER_ENDPOINT;
	public static BundleMessage FTL_PUBLISHER_FORMAT_NAME;

	public static BundleMessage FTL_GETMESSAGE_ENDPOINT;
	public static BundleMessage FTL_GETMESSAGE_FORMAT_NAME;
	public static BundleMessage FTL_GETMESSAGE_DURABLE_NAME;

	public static BundleMessage FTL_SUBSCRIBER_ENDPOINT;
	public static BundleMessage FTL_SUBSCRIBER_FORMAT_NAME;
	public static BundleMessage FTL_SUBSCRIBER_THREADPOOL_SIZE;

	public static BundleMessage FTL_REPLY_REPLY_FOR;
	public static BundleMessage FTL_REPLY_FORMAT_NAME;

	public static BundleMessage FTL_REQUESTREPLY_ENDPOINT;
	public static BundleMessage FTL_REQUESTREPLY_REQUEST_FORMAT_NAME;
	public static BundleMessage FTL_REQUESTREPLY_REPLY_FORMAT_NAME;
	public static BundleMessage FTL_REQUESTREPLY_ACTIVITY_TIMEOUT;
	public static BundleMessage FTL_REQUESTREPLY_INCORRECT_ACTIVITY_TIMEOUT;

	// Fills the message fields above from the resource bundle
	static {
		// This runs once, on the first initialization of the class, so reading any field above
		// triggers it before the value is seen.
		initializeMessages(FtlMessageBundle.class);
	}
}
