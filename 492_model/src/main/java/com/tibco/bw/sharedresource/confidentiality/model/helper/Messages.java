/*
 * Loads localized label text for the confidentiality configuration fields through Eclipse NLS. The
 * static block runs on first use of the class and fills each public static String field from the
 * bundle entry whose key equals the field name, so renaming a field requires renaming its
 * properties key.
 */
package com.tibco.bw.sharedresource.confidentiality.model.helper;

import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

public class Messages  extends NLS {
	
	/**
	 * Resolves to a messages properties file in this package.
	 */
	private static final String BUNDLE_NAME = "com.tibco.bw.sharedresource.confidentiality.model.helper.messages"; //$NON-NLS-1$

    public static String                    CONFIDENTIALITYCONFIGURATION_KEYSTORE_PASSWORD;
    public static String                    CONFIDENTIALITYCONFIGURATION_KEY_ALIAS_NAME;
    public static String                    CONFIDENTIALITYCONFIGURATION_KEY_ALIAS_PASSWORD;
    public static String                    CONFIDENTIALITYCONFIGURATION_KEYSTORE_URL;
    public static String                    CONFIDENTIALITYCONFIGURATION_SECURITY_PROVIDER;
    public static String                    CONFIDENTIALITYCONFIGURATION_KEYSTORE_TYPE;
    public static String					CONFIDENTIALITYCONFIGURATION_DUALENCRYPTION;
    public static String					CONFIDENTIALITYCONFIGURATION_ENCRYPTION_ALGO;
    public static String					CONFIDENTIALITYCONFIGURATION_DATAKEYLENGTH;

    /**
     * Looks the bundle up again through ResourceBundle for the default locale, apart from the
     * NLS-filled fields.
     */
    public static ResourceBundle getBundle() {
        return ResourceBundle.getBundle(BUNDLE_NAME);
    }

    static {
        // initialize resource bundle

        NLS.initializeMessages(BUNDLE_NAME, Messages.class);
    }

}
