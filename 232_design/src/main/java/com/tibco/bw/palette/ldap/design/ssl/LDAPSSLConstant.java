/*
 * Property keys for the LDAP SSL settings: keystore, truststore, their passwords and the key
 * password; only the key password key uses the shared-resource prefix.
 */
package com.tibco.bw.palette.ldap.design.ssl;

public interface LDAPSSLConstant {
	public static final String KEYSTORE = "com.tibco.bw.palette.ldap.KeyStore";
	public static final String KEYSTOREPASSWORD = "com.tibco.bw.palette.ldap.KeyStorePassword";
	public static final String TRUSTSTORE = "com.tibco.bw.palette.ldap.TrustStore";
	public static final String TRUSTSTOREPASSWORD = "com.tibco.bw.palette.ldap.TrustStorePassword";
	public static final String KEYPASSWORD = "com.tibco.bw.sharedresource.ldap.KeyPassword";

	
}
