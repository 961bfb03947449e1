/*
 * Holds the validation message templates and field labels used by the LDAP connection validator.
 * They are filled as BundleMessage objects from the Resources bundle when the class loads.
 */
package com.tibco.bw.sharedresource.ldap.model.ldapconnection;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class LDAPConnectionValidateBundle extends MessageBundle {
    public static final String BUNDLE_NAME = "com.tibco.bw.sharedresource.ldap.model.ldapconnection.Resources";

    public static BundleMessage ValidationMessage_Mandatory;
    public static BundleMessage ValidationMessage_Monitor;

    public static BundleMessage LDAPCONNECTION_SERVERTYPE;
    public static BundleMessage LDAPCONNECTION_SERVERNAME;
    public static BundleMessage LDAPCONNECTION_LDAPPORT;
    public static BundleMessage LDAPCONNECTION_USESSL;
    public static BundleMessage LDAPCONNECTION_AUTHENTICATIONMODE;

    static {
        MessageBundle.initializeMessages(LDAPConnectionValidateBundle.class);

    }

    /**
     * Private constructor, so the class is used only through its static fields.
     */
    private LDAPConnectionValidateBundle() {
    }
}
