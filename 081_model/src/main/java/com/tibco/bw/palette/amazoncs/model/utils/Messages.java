/*
 * Exposes localized message strings as static fields, filled at class load, and gives direct
 * access to the same resource bundle.
 */
package com.tibco.bw.palette.amazoncs.model.utils;

import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS{
	private static final String BUNDLE_NAME = "com.tibco.bw.palette.amazoncs.model.utils.messages"; //$NON-NLS-1$

	public static String AWS_CLIENT_CONFIGURATION;

	public static String BASE_SERVICENAME;

	public static String PALETTE_PARAMETER_VALUE_INVALID;

	public static String AMAZONCS_CONFIGURATION_VALUE_INVALID;

	public static String SHARED_RESOURCE_CANNOT_BE_NULL;

	public static String AWS_SERVICE;

	static {
		// NLS sets each public static String field to the bundle value whose key matches its name.
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	public static ResourceBundle getBundle() {
		return ResourceBundle.getBundle(BUNDLE_NAME);
	}


}
