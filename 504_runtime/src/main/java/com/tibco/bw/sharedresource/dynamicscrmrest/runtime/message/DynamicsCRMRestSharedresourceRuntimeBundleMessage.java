/*
 * Declares the localized messages of the CRM REST shared connection runtime as static fields. A
 * static block has the MessageBundle base register this class under the bundle name built below.
 */
package com.tibco.bw.sharedresource.dynamicscrmrest.runtime.message;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

/**
 * Messages of the Dynamics CRM REST shared connection's runtime.
 */
public class DynamicsCRMRestSharedresourceRuntimeBundleMessage extends MessageBundle {
	/**
	 * Formed from this class's package name plus ".Resources". Here that gives
	 * com.tibco.bw.sharedresource.dynamicscrmrest.runtime.message.Resources, and the name follows
	 * the class if its package changes.
	 */
	public static final String BUNDLE_NAME = DynamicsCRMRestSharedresourceRuntimeBundleMessage.class.getPackage().getName() + ".Resources";

	/**
	 * Nothing in this class assigns these fields. They start as null, and the static block's
	 * initializeMessages call on this class is the only step here that can set them.
	 */
	public static BundleMessage MESSAGE_DYNAMICSCRM_REST_SHAREDCONNECTION_CREATE;
	public static BundleMessage MESSAGE_DYNAMICSCRM_REST_SHAREDCONNECTION_DELETED;
	public static BundleMessage MESSAGE_DYNAMICSCRM_REST_SHAREDCONNECTION_STARTED;
	public static BundleMessage MESSAGE_DYNAMICSCRM_REST_SHAREDCONNECTION_STOPED;
	public static BundleMessage MESSAGE_DYNAMICSCRM_REST_SHAREDCONNECTION_UPDATE;
	public static BundleMessage MESSAGE_DYANMICSCRM_REST_SHAREDCONNECTION_SETTINGCONFIGURATIONS;
	public static BundleMessage MESSAGE_DYANMICSCRM_REST_SHAREDCONNECTION_SETTINGCONFIGURATIONS_SUCCESSFULLY;
	public static BundleMessage MESSAGE_DYANMICSCRM_REST_SHAREDCONNECTION_INITILIZINGSECURITYTOKEN;
	public static BundleMessage MESSAGE_DYANMICSCRM_REST_SHAREDCONNECTION_INITILIZINGSECURITYTOKEN_SUCCESSFULLY;
	public static BundleMessage ERROR_DYNAMICSCRM_REST_SHAREDCONNECTION_CREATE_SHAREDRESOURCE_FAILED;
	public static BundleMessage ERROR_SR_LIFECYCLE_KRB5_FILE_READ_ERROR;
	public static BundleMessage ERROR_SR_LIFECYCLE_LOGIN_FILE_READ_ERROR;

	static {
		// Runs once, when the class is initialized, before any static field is read from outside.
		initializeMessages(DynamicsCRMRestSharedresourceRuntimeBundleMessage.class);
	}
}
