/*
 * Holds the mail resource's localized log and error messages as static BundleMessage fields, which
 * this class never assigns itself; they are filled in through the inherited MessageBundle setup,
 * with message texts from the bundle named by BUNDLE_NAME.
 */
package com.tibco.bw.sharedresource.mail.runtime.outbound.util;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class MailMessageBundle extends MessageBundle {
	public static final String BUNDLE_NAME = "com.tibco.bw.sharedresource.mail.runtime.outbound.util.Resources";

	public static BundleMessage UPDATING_EXISTING_SR_CONF;

	public static BundleMessage UPDATING_WITH_NEW_SR_CONF;

	public static BundleMessage DELETE_NON_EXISTING_CONF;

	public static BundleMessage DELETING_CONFIGURATION;

	public static BundleMessage SESSION_CREATED_SUCCESSFULLY;

	public static BundleMessage SESSION_CREATION_FAILED;

	public static BundleMessage MIMETYPE_NOT_FOUND;
	
	public static BundleMessage MAIL_SR_LIFECYCLE_ERROR_FORMAT;
	
	public static BundleMessage MAILSR_DEBUG_FORMAT1;
	
	public static BundleMessage PROBLEM_EXTRACTING_SSL_INFO;
	
	static {
        // Runs once when the class loads, so the message fields are filled before any caller can
        // read them.
        initializeMessages(MailMessageBundle.class);
    }
}
