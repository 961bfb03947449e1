package com.tibco.plugin.salesforce.eventsource;

import java.security.Principal;
import java.security.cert.X509Certificate;
import java.util.Collections;

import org.apache.catalina.realm.GenericPrincipal;
import org.apache.catalina.realm.RealmBase;

/**
 * The realm of the outbound-message listener: it holds no users with passwords; a client that the
 * SSL handshake admitted is known by its certificate's subject (the servlet checks it against the
 * trusted certificates).
 */
public class TomcatRepoRealm extends RealmBase {

	@Override
	protected String getName() {
		return "TomcatRepoRealm";
	}

	@Override
	protected String getPassword(String username) {
		return null;
	}

	@Override
	protected Principal getPrincipal(String username) {
		return null;
	}

	@Override
	public Principal authenticate(X509Certificate[] certs) {
		if (certs == null || certs.length == 0) {
			return null;
		}
		return new GenericPrincipal(certs[0].getSubjectX500Principal().getName(), null, Collections.<String>emptyList());
	}
}
