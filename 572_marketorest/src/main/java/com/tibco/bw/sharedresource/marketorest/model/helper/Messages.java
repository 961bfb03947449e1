package com.tibco.bw.sharedresource.marketorest.model.helper;

import org.eclipse.osgi.util.NLS;

/**
 * Texts of the Marketo connection's screens, read by NLS from the bundle beside this class.
 */
public class Messages extends NLS {
	private static final String BUNDLE_NAME = "com.tibco.bw.sharedresource.marketorest.model.helper.messages";

	public static String MARKETOREST_RESTENDPOINT;

	public static String MARKETOREST_IDENTITYURL;

	public static String MARKETOREST_CLIENTID;

	public static String MARKETOREST_CLIENTSECRET;

	public static String MARKETOREST_RETRYCOUNT;

	public static String MARKETOREST_RETRYINTERVAL;

	public static String MARKETOREST_PROXYCONFIGURATION;

	public static String MARKETOREST_SRADVANCESECTION;

	static {
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}
}
