/*
 * Defines fully qualified property keys naming the LDAP resource's key store, trust store, and
 * their passwords.
 */
package com.tibco.bw.sharedresource.ldap.design.ssl;

public interface LDAPSSLConstant {

	final String KEYSTORE = "com.tibco.bw.sharedresource.ldap.KeyStore";
    
    final String KEYSTOREPASSWORD = "com.tibco.bw.sharedresource.ldap.KeyStorePassword";
    
    final String TRUSTSTORE = "com.tibco.bw.sharedresource.ldap.TrustStore";
    
    final String TRUSTSTOREPASSWORD = "com.tibco.bw.sharedresource.ldap.TrustStorePassword";
    
    final String KEYPASSWORD = "com.tibco.bw.sharedresource.ldap.KeyPassword";
}
