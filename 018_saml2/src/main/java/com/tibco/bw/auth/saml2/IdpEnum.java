/*
 * Names the supported identity providers and looks one up by name.
 */
package com.tibco.bw.auth.saml2;

public class IdpEnum {
	public enum Idp {
		ADFS, PingFederate, Shibboleth
	}
	
	public static Idp getIdpByName(String idpName) {
		// Exact, case-sensitive match; unknown names throw IllegalArgumentException.
		return Idp.valueOf(idpName);
	}
}
