/*
 * Loads localized labels for the configuration's fields through Eclipse NLS. When the class loads,
 * the static initializer fills each public static String field from the bundle entry whose key
 * matches the field's name. getBundle gives the same bundle for lookup by key.
 */
package com.tibco.bw.sharedresource.confidentiality.model.helper;

import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	private static final String BUNDLE_NAME =
			"com.tibco.bw.sharedresource.confidentiality.model.helper.messages"; //$NON-NLS-1$

	/**
	 * Each field name must match a key in the messages properties file; if a key is absent, NLS
	 * puts a missing-message text in the field instead of leaving it null.
	 */
	public static String CONFIDENTIALITYCONFIGURATION_KEYSTORE_PASSWORD;
	public static String CONFIDENTIALITYCONFIGURATION_KEY_ALIAS_NAME;
	public static String CONFIDENTIALITYCONFIGURATION_KEY_ALIAS_PASSWORD;
	public static String CONFIDENTIALITYCONFIGURATION_KEYSTORE_URL;
	public static String CONFIDENTIALITYCONFIGURATION_SECURITY_PROVIDER;
	public static String CONFIDENTIALITYCONFIGURATION_KEYSTORE_TYPE;
	public static String CONFIDENTIALITYCONFIGURATION_DUALENCRYPTION;
	public static String CONFIDENTIALITYCONFIGURATION_ENCRYPTION_ALGO;
	public static String CONFIDENTIALITYCONFIGURATION_DATAKEYLENGTH;
	public static String CONFIDENTIALITYCONFIGURATION_PROVIDER_AS_TRUSTSTORE;


	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * Looks up the bundle by base name in the default locale, and throws MissingResourceException
	 * if it cannot be found.
	 */
	public static ResourceBundle getBundle() {
		return ResourceBundle.getBundle(BUNDLE_NAME);
	}
}
