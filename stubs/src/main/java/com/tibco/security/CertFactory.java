// Stand-in for the security library's certificate reader: PEM or DER X.509, through the JDK.
package com.tibco.security;

import java.io.InputStream;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

public final class CertFactory {

	private CertFactory() {
	}

	public static Cert createCert(InputStream in) throws CertificateException {
		return new Cert((X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(in));
	}
}
