package com.tibco.bw.palette.ldap.design.ssl;

import javax.net.SocketFactory;

/**
 * The SSL socket factory of the designer's LDAP connections (DesignTimeAdapter), on the stores that
 * the system properties of {@link LDAPSSLConstant} name.
 */
public class LDAPSocketFactory extends com.tibco.bw.sharedresource.ldap.runtime.ssl.LDAPSocketFactory {

	public LDAPSocketFactory() throws Exception {
		super(LDAPSSLConstant.KEYSTORE, LDAPSSLConstant.KEYSTOREPASSWORD, LDAPSSLConstant.KEYPASSWORD, LDAPSSLConstant.TRUSTSTORE,
				LDAPSSLConstant.TRUSTSTOREPASSWORD);
	}

	public static SocketFactory getDefault() {
		try {
			return new LDAPSocketFactory();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
