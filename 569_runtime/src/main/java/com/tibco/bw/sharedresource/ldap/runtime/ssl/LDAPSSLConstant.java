/*
 * Holds string keys naming the keystore, truststore and their passwords for LDAP SSL settings, all
 * under one shared prefix.
 */
package com.tibco.bw.sharedresource.ldap.runtime.ssl;

public interface LDAPSSLConstant
{
	public static final String	KEYSTORE				= "com.tibco.bw.sharedresource.ldap.KeyStore";
	public static final String	KEYSTOREPASSWORD		= "com.tibco.bw.sharedresource.ldap.KeyStorePassword";
	/**
	 * Kept apart from the keystore password key, so a key entry's password can be given on its
	 * own.
	 */
	public static final String	KEYPASSWORD			= "com.tibco.bw.sharedresource.ldap.KeyPassword";
	public static final String	TRUSTSTORE				= "com.tibco.bw.sharedresource.ldap.TrustStore";
	public static final String	TRUSTSTOREPASSWORD		= "com.tibco.bw.sharedresource.ldap.TrustStorePassword";
}
