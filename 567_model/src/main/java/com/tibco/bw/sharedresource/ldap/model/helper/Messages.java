/*
 * Supplies localized labels and tooltips for the LDAP connection editor through Eclipse NLS. When
 * the class loads, the static block has NLS fill each public static String field from the messages
 * bundle entry whose key matches the field name. getBundle gives direct key lookup in the same
 * bundle through the standard ResourceBundle API.
 */
package com.tibco.bw.sharedresource.ldap.model.helper;

import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {

    /**
     * Base name of the properties bundle, used by both the NLS load and getBundle, so renaming the
     * file means changing this.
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
	
	
    static {
        // initialize resource bundle
        NLS.initializeMessages(BUNDLE_NAME, Messages.class);
    }

    /**
     * Goes through ResourceBundle rather than the NLS fields, so it also reaches keys that have no
     * matching field.
     */
    public static ResourceBundle getBundle() {
        return ResourceBundle.getBundle(BUNDLE_NAME);
    }

    /**
     * These fields have no initializer, so sitting below the static block does not reset them to
     * null; NLS fills them like the others.
     */
    public static String LDAPRECONNECTION_TIMES;
    public static String LDAPRECONNECTION_INTERVAL;
    public static String CONNECTION_TIMEOUT;
}
