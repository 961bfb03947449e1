/*
 * Holds SAML and identity-provider strings that NLS fills in when the class loads, reading them
 * from a properties bundle in this package.
 */
package com.tibco.bw.auth.saml2;

import org.eclipse.osgi.util.NLS;

public class IdpConstants extends NLS {

    /**
     * Package name plus ".idp", so the bundle sits beside this class.
     */
    private static final String LABEL_BUNDLE_NAME = IdpConstants.class.getPackage().getName() + ".idp";

    /**
     * NLS sets each public static String field from the bundle key with the same name.
     */
    public static String SAML2_POST_BINDING_URI;

    public static String SAML20P_NS;

    public static String PING_USERNAME;

    public static String PING_PASSWORD;

    public static String SHIBBOLETH_USERNAME;

    public static String SHIBBOLETH_PASSWORD;

    public static String ADFS_USERNAME;

    public static String ADFS_PASSWORD;

    public static String ADFS_AUTH_METHOD;

    static {
        // initialize resource bundles
        NLS.initializeMessages(LABEL_BUNDLE_NAME, IdpConstants.class);
    }

}
