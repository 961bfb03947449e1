package com.tibco.livy.operation.kerberos;

import org.ietf.jgss.GSSException;
import org.ietf.jgss.Oid;

/**
 * The Kerberos object identifiers that the SPNEGO token is built with, by name.
 */
public class KerberosUtils {

	/** "NT_GSS_KRB5_PRINCIPAL" is the Kerberos principal name type, "GSS_KRB5_MECH_OID" the Kerberos mechanism. */
	public static Oid getOidInstance(String name) throws GSSException {
		if ("NT_GSS_KRB5_PRINCIPAL".equals(name)) {
			return new Oid("1.2.840.113554.1.2.2.1");
		}
		if ("GSS_KRB5_MECH_OID".equals(name)) {
			return new Oid("1.2.840.113554.1.2.2");
		}
		throw new IllegalArgumentException("unknown Kerberos object identifier " + name);
	}
}
