/*
 * Opens HTTP connections either directly or through an HTTP proxy. The proxy is used when the
 * system property com.tibco.plugin.facebook.http.proxySet equals "true", ignoring case. In proxy
 * mode it installs a process-wide default Authenticator that answers proxy challenges from
 * per-protocol system properties. It then opens the URL through a Proxy built from the http
 * proxyHost and proxyPort properties. The logger supplied to the constructor receives debug output
 * and credential errors.
 */
package com.tibco.bw.palette.facebook.runtime.api;

import com.restfb.DefaultWebRequestor;
import com.tibco.bw.palette.facebook.runtime.RuntimeMessageBundle;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;

import java.io.IOException;
import java.net.Authenticator;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.PasswordAuthentication;
import java.net.Proxy;
import java.net.URL;

public class ProxyWebRequestor extends DefaultWebRequestor {
	ActivityLogger logger;

	public ProxyWebRequestor(ActivityLogger logger) {
		this.logger = logger;
	}

	public HttpURLConnection openConnection(URL url) throws IOException {

		HttpURLConnection httpURLConnection = null;
		if (System.getProperty("com.tibco.plugin.facebook.http.proxySet") != null
				&& System.getProperty("com.tibco.plugin.facebook.http.proxySet").equalsIgnoreCase("true")) {

			// The default authenticator is global to the JVM, and each proxied openConnection call
			// installs a new one.
			Authenticator authenticator = new Authenticator() {
				protected PasswordAuthentication getPasswordAuthentication() {

					if (getRequestorType() == Authenticator.RequestorType.PROXY) {
						// Example: an https challenge reads
						// com.tibco.plugin.facebook.https.proxyHost, .proxyPort, .proxyUser and
						// .proxyPassword.
						String prot = "com.tibco.plugin.facebook." + getRequestingProtocol().toLowerCase();
						String host = System.getProperty(prot + ".proxyHost", "");
						String port = System.getProperty(prot + ".proxyPort", "");
						String user = System.getProperty(prot + ".proxyUser", "");
						String password = System.getProperty(prot + ".proxyPassword", "");
						try {
							// A password carrying the encryption prefix is decrypted; if
							// decryption fails, the error is logged and the stored text is used
							// unchanged.
							if (ObfuscationEngine.hasEncryptionPrefix(password)) {
								password = String.valueOf(ObfuscationEngine.decrypt(password));
							}
						} catch (AXSecurityException e) {
							logger.error(RuntimeMessageBundle.FB_EXECUTE_OPERATION_FAIELD, new Object[] { e.getMessage() });
						}
						if (logger.isDebugEnabled()) {
							logger.debug("200000", "Proxy host:" + host + ";Proxy port:" + port + ";Proxy user" + ":" + user);
						}
						// Credentials are returned only when the host matches, ignoring case, and
						// the port matches. An empty or non-numeric port property makes parseInt
						// throw here.
						if (getRequestingHost().toLowerCase().equals(host.toLowerCase()) && Integer.parseInt(port) == getRequestingPort())
							return new PasswordAuthentication(user, password.toCharArray());
					}

					return null;
				}
			};
			Authenticator.setDefault(authenticator);
			String host;

			host = System.getProperty("com.tibco.plugin.facebook.http.proxyHost");

			// Clearing this JDK property allows Basic authentication when tunnelling HTTPS through
			// the proxy, which the JDK otherwise blocks.
			System.setProperty("jdk.http.auth.tunneling.disabledSchemes", "");

			// Stays 80 when the port property is missing or not a number, because parseInt throws
			// and the exception is only printed.
			Integer port = 80;
			try {
				port = Integer.parseInt(System.getProperty("com.tibco.plugin.facebook.http.proxyPort"));
			} catch (Exception e) {
				e.printStackTrace();
			}

			// A missing proxyHost property leaves host null, which InetSocketAddress rejects.
			InetSocketAddress proxyLocation = new InetSocketAddress(host, port);
			Proxy proxy = new Proxy(Proxy.Type.HTTP, proxyLocation);
			if (logger.isDebugEnabled()) {
				logger.debug("200000", "HTTP Proxy Host : " + host + "; Port :" + port);
			}

			
			httpURLConnection = (HttpURLConnection) url.openConnection(proxy);

		} else {

			httpURLConnection = (HttpURLConnection) url.openConnection();
		}

		return httpURLConnection;
	}
}
