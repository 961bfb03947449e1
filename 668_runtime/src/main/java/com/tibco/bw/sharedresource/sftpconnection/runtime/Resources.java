/*
 * Declares the localized message keys for the SFTP connection shared resource, such as the debug
 * format and the creation-failure message the factory uses.
 */
package com.tibco.bw.sharedresource.sftpconnection.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class Resources extends MessageBundle {

	public static final String BUNDLE_NAME = "com.tibco.bw.sharedresource.sftpconnection.runtime.Resources"; //$NON-NLS-1$

	public static BundleMessage BW6_EXCP_BUNDLE_FIND_FAILED;

	public static BundleMessage BW6_EXCP_NAME_EXISTS;

	public static BundleMessage DELETE_NON_EXISTING_CONF;

	public static BundleMessage DELETING_CONFIGURATION;

	public static BundleMessage NAME_KEY_MISSING;

	public static BundleMessage UPDATING_EXISTING_SR_CONF;

	public static BundleMessage UPDATING_WITH_NEW_SR_CONF;

	public static BundleMessage BW6_EXCP_SR_FAILED;
	
	public static BundleMessage SFTPSR_DEBUG_FORMAT1;

	static {
		// None of the message fields is assigned in this class; the static initializer hands the
		// class to MessageBundle.initializeMessages before any field can be read.
		MessageBundle.initializeMessages(Resources.class);
	}

}
