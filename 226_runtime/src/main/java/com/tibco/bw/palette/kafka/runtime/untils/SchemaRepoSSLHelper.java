/*
 * Turns the certificates of a truststore into one PEM text. getPEMFileFromTrustStore reads the
 * certificate of every alias and fails if the store is null or has no aliases. certToPEM then
 * encodes each certificate as a BEGIN/END block.
 */
package com.tibco.bw.palette.kafka.runtime.untils;

import com.tibco.bw.runtime.ActivityLogger;

import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Enumeration;
import java.util.List;

public class SchemaRepoSSLHelper {
	
	public static final String LINE_SEPARATOR = System.getProperty("line.separator");
	public static final String BEGIN_CERT = "-----BEGIN CERTIFICATE-----";
	public static final String END_CERT = "-----END CERTIFICATE-----";
	
	public static String getPEMFileFromTrustStore(KeyStore truststore, ActivityLogger logger)
			throws Exception {
		
		// Set by any alias, so a store holding at least one entry passes the emptiness check.
		boolean certificateExists = false;
		List<Certificate> certList = new ArrayList<>();
		if (truststore != null) {
			for (Enumeration<String> aliases = truststore.aliases(); aliases
					.hasMoreElements();) {
				String alias = aliases.nextElement();
				Logger.onDebug(new Object[] { "Reading certificate with alias name - " + alias +" from the truststore"},logger);
				certList.add(truststore.getCertificate(alias));

				certificateExists = true;

			}
		} else {
			throw new Exception(
					"Invalid truststore configuration in TIBCO schema registry SSL cofiguration");
		}
		if (!certificateExists) {
			throw new Exception(
					"Certificate not found in TIBCO schema registry SSL cofiguration truststore");
		}
		
		return certToPEM(certList);
	}
	
	public static String certToPEM(List<Certificate> certList)	
			throws CertificateEncodingException {
		String pemCert = "";
		for (Certificate certificate : certList) {
			// MIME encoding wraps the Base64 text at 64 characters per line using the platform
			// line separator, the line length PEM expects.
			Base64.Encoder encoder = Base64.getMimeEncoder(64,
					LINE_SEPARATOR.getBytes());
			byte[] rawCertText = certificate.getEncoded();
			String encodedCertText = new String(encoder.encode(rawCertText));

			// Blocks are concatenated in alias enumeration order, each ending with a separator, so
			// an empty list yields an empty string.
			pemCert += BEGIN_CERT + LINE_SEPARATOR + encodedCertText
					+ LINE_SEPARATOR + END_CERT + LINE_SEPARATOR;
		}
		return pemCert;
	}

}
