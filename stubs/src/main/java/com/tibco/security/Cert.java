// Stand-in for the security library's certificate: a JDK X.509 certificate.
package com.tibco.security;

import java.security.cert.X509Certificate;

public class Cert {

	final X509Certificate certificate;

	Cert(X509Certificate certificate) {
		this.certificate = certificate;
	}

	public X509Certificate getCertificate() throws AXSecurityException {
		return certificate;
	}

	public java.security.Principal getSubjectDN() {
		return certificate.getSubjectX500Principal();
	}

	public java.security.Principal getIssuerDN() {
		return certificate.getIssuerX500Principal();
	}
}
