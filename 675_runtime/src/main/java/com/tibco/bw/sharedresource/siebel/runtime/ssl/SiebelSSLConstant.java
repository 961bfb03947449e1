/*
 * Holds the fully qualified property keys under which the Siebel shared resource's keystore,
 * truststore, key password and store passwords are looked up; the values are keys, not secrets.
 */
package com.tibco.bw.sharedresource.siebel.runtime.ssl;

public interface SiebelSSLConstant {
	public static final String KEYSTORE = "com.tibco.bw.sharedresource.siebel.KeyStore";
	
	public static final String KEYSTOREPASSWORD = "com.tibco.bw.sharedresource.siebel.KeyStorePassword";
	
	public static final String TRUSTSTORE = "com.tibco.bw.sharedresource.siebel.TrustStore";
	
	public static final String TRUSTSTOREPASSWORD = "com.tibco.bw.sharedresource.siebel.TrustStorePassword";
	
	public static final String KEYPASSWORD = "com.tibco.bw.sharedresource.siebel.KeyPassword";
}
