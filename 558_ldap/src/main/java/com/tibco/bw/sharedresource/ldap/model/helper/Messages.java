/*
 * Holds the localized labels for the LDAP connection editor as static strings filled from a
 * properties bundle. The static block copies each bundle entry into the field of the same name
 * when the class loads. getBundle gives plain ResourceBundle access to that same bundle.
 */
package com.tibco.bw.sharedresource.ldap.model.helper;

import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
    /**
     * Base name of the bundle, used both by the static loader and by getBundle, so changing it
     * moves both.
     */
    private static final String BUNDLE_NAME = "com.tibco.bw.sharedresource.ldap.model.helper.messages"; //$NON-NLS-1$

    public static String LDAPCONNECTION_SERVERTYPE;
    public static String LDAPCONNECTION_SERVERNAME;
    public static String LDAPCONNECTION_LDAPPORT;
    public static String LDAPCONNECTION_USESSL;
    public static String LDAPCONNECTION_AUTHENTICATIONMODE;
    public static String LDAPCONNECTION_TESTBUTTON;
    
    public static String SslSection_enableAuthentication_Label;
    public static String SslSection_inputIdentityProvider_Label;
    public static String SslSection_inputIdentityProvider_Tooltip_Text;
    public static String SslSection_enableConfidentiality_Label;
    public static String SslSection_sslClientProvider_Label;
    public static String SslSection_sslClientProvider_Tooltip_Text;
    public static String SslSection_Label;
    
    public static String LDAPRECONNECTION_TIMES;
    public static String LDAPRECONNECTION_INTERVAL;
    
    
    /**
	 * Loads the message fields above from the messages bundle.
	 */
    static {
        NLS.initializeMessages(BUNDLE_NAME, Messages.class);
    }

    /**
     * Resolves the bundle through ResourceBundle for the default locale on each call.
     */
    public static ResourceBundle getBundle() {
        final ResourceBundle resourceBundle = ResourceBundle.getBundle(BUNDLE_NAME);
        return resourceBundle;
    }

}
