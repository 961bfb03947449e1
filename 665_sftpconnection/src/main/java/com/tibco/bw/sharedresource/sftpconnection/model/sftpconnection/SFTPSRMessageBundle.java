package com.tibco.bw.sharedresource.sftpconnection.model.sftpconnection;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

/**
 * Each BundleMessage field is filled from the Resources bundle by field name. Field names match
 * MessageCode constants, and the validator always uses the pair together.
 */
public class SFTPSRMessageBundle extends MessageBundle {

	/**
	 * The base bundle name for the message bundle.
	 */

	public static final String BUNDLE_NAME = "com.tibco.bw.sharedresource.sftpconnection.model.sftpconnection.Resources"; //$NON-NLS-1$

	/**
	 * Bundle message for HOST_NOT_SPECIFIED
	 */
	public static BundleMessage HOST_NOT_SPECIFIED;

	/**
	 * Bundle message for PORT_NOT_SPECIFIED
	 */
	public static BundleMessage PORT_NOT_SPECIFIED;

	/**
	 * Bundle message for USER_NAME_NOT_SPECIFIED
	 */
	public static BundleMessage USER_NAME_NOT_SPECIFIED;

	/**
	 * Bundle message for PWD_NOT_SPECIFIED
	 */
	public static BundleMessage PWD_NOT_SPECIFIED;

	/**
	 * Bundle message for PRV_KEY_NOT_SPECIFIED
	 */
	public static BundleMessage PRV_KEY_NOT_SPECIFIED;

	/**
	 * Bundle message for KNOWN_HOST_FILE_NOT_SPECIFIED
	 */
	public static BundleMessage KNOWN_HOST_FILE_NOT_SPECIFIED;

	/**
	 * Bundle message for PROXY_HOST_NOT_SPECIFIED
	 */
	public static BundleMessage PROXY_HOST_NOT_SPECIFIED;

	/**
	 * Bundle message for PROXY_PORT_NOT_SPECIFIED
	 */
	public static BundleMessage PROXY_PORT_NOT_SPECIFIED;

	
	/**
	 * Initialize the messages in the bundle.
	 */
	static {
		// Runs at class load, so every field is set before the validator calls format().
		MessageBundle.initializeMessages(SFTPSRMessageBundle.class);
	}

	/**
	 * Suppress default constructor.
	 */
	private SFTPSRMessageBundle() {
	}
}
