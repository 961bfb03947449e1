// Stand-in for the security library's certificate writer; the one format the project asks for is DER.
package com.tibco.security;

import java.io.IOException;
import java.io.OutputStream;
import java.security.cert.CertificateEncodingException;

public final class CertUtils {

	private CertUtils() {
	}

	public static void export(Cert cert, OutputStream out, int format) throws IOException, CertificateEncodingException {
		out.write(cert.certificate.getEncoded());
	}

	/** The certificates of a stream of DER or PEM certificates, in order. */
	public static Cert[] streamToCerts(java.io.InputStream in) throws java.security.cert.CertificateException {
		java.util.List<Cert> certs = new java.util.ArrayList<Cert>();
		for (java.security.cert.Certificate c : java.security.cert.CertificateFactory.getInstance("X.509").generateCertificates(in)) {
			certs.add(new Cert((java.security.cert.X509Certificate) c));
		}
		return certs.toArray(new Cert[0]);
	}
}
