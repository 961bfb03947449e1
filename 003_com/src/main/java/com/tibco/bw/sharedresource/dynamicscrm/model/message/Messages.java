package com.tibco.bw.sharedresource.dynamicscrm.model.message;

import org.eclipse.osgi.util.NLS;

/**
 * Texts of the CRM shared connection's messages, read by NLS from the bundle beside this class.
 */
public class Messages extends NLS {
	private static final String BUNDLE_NAME = "com.tibco.bw.sharedresource.dynamicscrm.model.message.messages";

	public static String DYNAMICSCRM_SHAREDCONNECTION_INVALID_ERRORMSG;

	public static String DYNAMICSCRM_RUNTIME_ACTIVITY_NO_INPUT;

	public static String DYNAMICSCRM_RUNTIME_DELETEENTITY_NULLENTITYID_ERRORMSG;

	public static String DYNAMICSCRM_RUNTIME_INVALID_ERRORMSG;

	static {
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}
}
