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
}
