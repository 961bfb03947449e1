package com.tibco.bw.sharedresource.ldap.model.helper;

import javax.xml.namespace.QName;

/**
 * This class is to hold all the constants
 */
public class LDAPConstants {
    /**
     * This is the icon image path used by SharedResource
     */
    public static final String IMAGE_PATH = "icons/obj48/ldap_48x48.png";

    
    /**
     * This is the LDAPConnection name used by SharedResource
     */
    public static final String LDAPCONNECTION_SHARED_RESOURCE_NAME = "LDAPConnection";

    /**
     * This is the QName of the LDAPConnection
     */
    public static final QName LDAPCONNECTION_QNAME = new QName("http://ns.tibco.com/bw/palette/srldap",
            "LDAPConnection", "ldapconnection");

    /**
     * This is the file extension used by the SharedResource
     */
    public static final String LDAPCONNECTION_FILE_NAME_EXTENSION = "LDAPConnectionResource";
    /**
     * This is the default filename used by the SharedResource
     */
    public static final String LDAPCONNECTION_FILE_NAME_DEFAULT = LDAPCONNECTION_FILE_NAME_EXTENSION;

    /**
     * This is the title of the LDAPConnection Page
     */
    public static final String LDAPCONNECTION_PAGE_TITLE = "LDAP Connection";
    /**
     * This is the description of the LDAPConnection Page
     */
    public static final String LDAPCONNECTION_PAGE_DESCRIPTION = "Creates a new ldapconnection shared resource";
    /**
     * This is the label to be displayed for the LDAPConnection type
     */
    public static final String LDAPCONNECTION_LABEL = "LDAP Connection";
    /**
     * This is the header for the LDAPConnection Page
     */
    public static final String LDAPCONNECTION_PAGE_HEADER = "LDAP Connection Editor";
    /**
     * This is the text name of the main section for a LDAPConnection
     */
    public static final String LDAPCONNECTION_MAIN = "ldapconnection.main";
    /**
     * This is the Configuration label for a LDAPConnection
     */
    public static final String LDAPCONNECTION_CONFIGURATION_LABEL = "LDAP Connection Configuration";


    /**
     * This is the Configuration label for a LDAPReConnection
     */
    public static final String LDAPRECONNECTION_CONFIGURATION_LABEL = "LDAP Reconnection for Runtime Configuration";
    

}
