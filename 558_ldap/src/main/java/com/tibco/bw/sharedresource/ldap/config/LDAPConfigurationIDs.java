/*
 * Gives each LDAP connection setting a distinct byte id, counting up from 1.
 */
package com.tibco.bw.sharedresource.ldap.config;

/**
 * This class is to hold all the constants
 */
public interface LDAPConfigurationIDs {

    public static final byte SERVERTYPE = 1;

    /**
     * Each id chains off the one before, so TESTBUTTON ends at 6.
     */
    public static final byte SERVERNAME = SERVERTYPE + 1;
    public static final byte LDAPPORT = SERVERNAME + 1;
    public static final byte USESSL = LDAPPORT + 1;
    public static final byte AUTHENTICATIONMODE = USESSL + 1;
    public static final byte TESTBUTTON = AUTHENTICATIONMODE + 1;

}
