/*
 * Provides a plain SMTP transport whose connect runs with the thread's context class loader set to
 * MakeSocketFactory's combined loader built from this class's own loader, so the superclass
 * connection setup resolves classes through it.
 */
package com.tibco.bw.sharedresource.mail.runtime.outbound.util;

import com.sun.mail.smtp.SMTPTransport;
import com.tibco.trinity.runtime.core.provider.identity.ssl.MakeSocketFactory;

import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.URLName;

public class CustomSMTPTransport extends SMTPTransport {

	public CustomSMTPTransport(Session session, URLName urlname) {
		super(session, urlname);
	}

	public void connect(String host, int port, String user, String passwd)
			throws MessagingException {
		ClassLoader cl = Thread.currentThread().getContextClassLoader();

		try {
			Thread.currentThread().setContextClassLoader(
					MakeSocketFactory.getCombinedLoader(getClass().getClassLoader()));
			super.connect(host, port, user, passwd);
			return;

		} finally {
			// The caller's loader is restored even when the connection fails, so the thread never
			// keeps the swapped loader.
			Thread.currentThread().setContextClassLoader(cl);
		}
	}
}
