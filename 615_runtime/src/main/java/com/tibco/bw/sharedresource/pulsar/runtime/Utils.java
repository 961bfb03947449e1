/*
 * Helpers that check for blank strings and find the SSL client name among a configuration's
 * identity references.
 */
package com.tibco.bw.sharedresource.pulsar.runtime;

import java.util.ArrayList;
import java.util.Map;

public class Utils {
	private static final String SSL_CLIENT_TYPE_KEY = "{http://xsd.tns.tibco.com/bw/sharedresource/trinity/models/sslclient}SSLClientConfiguration";

	public static boolean isStringEmpty(String check) {
		return check == null || check.trim().isEmpty();
	}

	/**
	 * Returns the name of the first identity reference whose type is the SSL client type. It
	 * returns null when there are no references, no such entry, or the entry's name is empty.
	 */
	public static String getSSLClientName(Map<String, ?> properties) {
		ArrayList<String[]> identityRef = (ArrayList<String[]>) properties.get(".identityReferences");
		if (identityRef != null) {
			for (String[] identities : identityRef) {
				if (identities[0].equals(SSL_CLIENT_TYPE_KEY)) {
					if (!identities[1].equals("")) {
						return identities[1];
					} else {
						return null;
					}
				}
			}
		}
		return null;
	}
}
