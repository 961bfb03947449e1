/*
 * Holds the palette's localized validation messages as static BundleMessage fields that the static
 * block fills in when the class is initialized. Class loading runs that block before any field can
 * be read, so callers can use the fields directly.
 */
package com.tibco.bw.palette.oebs.utils;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class OEBSActivitiesMessageBundle extends MessageBundle {
	public static final String BUNDLE_NAME = "com.tibco.bw.palette.oebs.source.Resources"; //$NON-NLS-1$

	public static BundleMessage SHARED_CONNECTION_NOT_SPECIFIED;
	public static BundleMessage API_OWNER_NOT_SPECIFIED;
	public static BundleMessage PACKAGE_NAME_NOT_SPECIFIED;
	public static BundleMessage PROCEDURE_NAME_NOT_SPECIFIED;
	public static BundleMessage WRAPPER_PACKAGE_NAME_NOT_SPECIFIED;
	public static BundleMessage WRAPPER_PROCEDURE_NAME_NOT_SPECIFIED;
	public static BundleMessage LANGUAGE_NOT_SPECIFIED;
	public static BundleMessage CONCURRENT_PROGRAM_NAME_NOT_SPECIFIED;
	public static BundleMessage RESPONSIBILITY_NAME_NOT_SPECIFIED;
	public static BundleMessage USER_NAME_NOT_SPECIFIED;
	public static BundleMessage EVENT_NAME_NOT_SPECIFIED;
	public static BundleMessage AGENT_NAME_NOT_SPECIFIED;
	public static BundleMessage QUEUE_NAME_NOT_SPECIFIED;
	public static BundleMessage QUEUE_TABLE_NAME_NOT_SPECIFIED;
	public static BundleMessage SUBSCRIBE_NAME_NOT_SPECIFIED;
	
	static {
		// The class itself is passed so the base class can fill in this class's static fields.
		initializeMessages(OEBSActivitiesMessageBundle.class);
	}

	/**
	 * The private constructor means the class is only used through its static fields.
	 */
	private OEBSActivitiesMessageBundle() {
		// Cannot create instance of BW Activity Message Bundle
	}
}
