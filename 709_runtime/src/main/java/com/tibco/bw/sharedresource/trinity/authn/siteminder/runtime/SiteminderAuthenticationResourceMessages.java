/*
 * Message bundle whose static BundleMessage fields are filled in by initializeMessages when the
 * class loads; BUNDLE_NAME gives the bundle's fully qualified name.
 */
package com.tibco.bw.sharedresource.trinity.authn.siteminder.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class SiteminderAuthenticationResourceMessages extends MessageBundle {
	public static final String BUNDLE_NAME = "com.tibco.bw.sharedresource.trinity.authn.siteminder.runtime.SiteminderAuthenticationResourceMessages";

	public static BundleMessage SITEMINDER_AUTH_SR_DEBUG_FORMAT1;

	public static BundleMessage SITEMINDER_AUTH_SR_INFO_FORMAT1;

	public static BundleMessage SITEMINDER_AUTH_SR_LIFECYCLE_ERROR_FORMAT;

	public static BundleMessage SITEMINDER_AUTH_SR_TRACE_FORMAT1;

	public static BundleMessage SITEMINDER_AUTH_SR_WARN_FORMAT1;

	static {
		// Runs once when the class is initialised, before other classes can read any of the
		// message fields.
		initializeMessages(SiteminderAuthenticationResourceMessages.class);
	}
}
