/*
 * Declares the localized messages that the Zendesk connection factory uses for its debug lines and
 * its lifecycle fault messages.
 */
package com.tibco.bw.sharedresources.zendeskconnection.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class Resources extends MessageBundle {

	public static final String BUNDLE_NAME = "com.tibco.bw.sharedresources.zendeskconnection.runtime.Resources";

	public static BundleMessage BW6_EXCP_BUNDLE_FIND_FAILED;
	public static BundleMessage BW6_EXCP_NAME_EXISTS;
	public static BundleMessage DELETE_NON_EXISTING_CONF;
	public static BundleMessage DELETING_CONFIGURATION;
	public static BundleMessage NAME_KEY_MISSING;
	public static BundleMessage UPDATING_EXISTING_SR_CONF;
	public static BundleMessage UPDATING_WITH_NEW_SR_CONF;
	public static BundleMessage BW6_EXCP_SR_FAILED;
	/**
	 * Shared format for every factory debug line, each given one text argument.
	 */
	public static BundleMessage ZENDESKSR_DEBUG_FORMAT1;

	static {
		// None of these fields is assigned elsewhere, so they rely on this class-load call.
		initializeMessages(Resources.class);
	}
}
