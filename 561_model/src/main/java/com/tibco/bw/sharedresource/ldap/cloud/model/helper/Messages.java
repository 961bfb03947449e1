package com.tibco.bw.sharedresource.ldap.cloud.model.helper;

import org.eclipse.osgi.util.NLS;

/**
 * Texts of the LDAP Cloud Connection shared resource: its labels, the messages of a failed token
 * request, and the parts of the cloud identity server's error replies that tell those failures apart.
 */
public class Messages extends NLS {

	private static final String BUNDLE_NAME = "com.tibco.bw.sharedresource.ldap.cloud.model.helper.messages";

	public static String CLOUD_IDENTITY_TYPE_LABEL;

	public static String CLOUD_IDENTITY_AUTHORIZATION_URL_LABEL;

	public static String CLOUD_IDENTITY_USERNAME_LABEL;

	public static String CLOUD_IDENTITY_PASSWORD_LABEL;

	public static String CLOUD_IDENTITY_APP_ID_LABEL;

	public static String CLOUD_IDENTITY_ONE_OR_MORE_FIELDS_EMPTY;

	public static String CLOUD_IDENTITY_INCORRECT_PASSWORD_ERROR_SUBSTRING;

	public static String CLOUD_IDENTITY_INCORRECT_PASSWORD_ERROR_MSG;

	public static String CLOUD_IDENTITY_INCORRECT_USERNAME_ERROR_SUBSTRING1;

	public static String CLOUD_IDENTITY_INCORRECT_USERNAME_ERROR_SUBSTRING2;

	public static String CLOUD_IDENTITY_INCORRECT_USERNAME_ERROR_SUBSTRING3;

	public static String CLOUD_IDENTITY_INCORRECT_USERNAME_ERROR_MSG;

	public static String CLOUD_IDENTITY_INCORRECT_APP_ID_ERROR_SUBSTRING1;

	public static String CLOUD_IDENTITY_INCORRECT_APP_ID_ERROR_SUBSTRING2;

	public static String CLOUD_IDENTITY_INCORRECT_APP_ID_ERROR_MSG;

	public static String CLOUD_IDENTITY_INCORRECT_HOSTNAME_ERROR_SUBSTRING;

	public static String CLOUD_IDENTITY_INCORRECT_HOSTNAME_ERROR_MSG;

	public static String CLOUD_IDENTITY_UNKNOWN_ERROR_MSG;

	static {
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {
	}
}
