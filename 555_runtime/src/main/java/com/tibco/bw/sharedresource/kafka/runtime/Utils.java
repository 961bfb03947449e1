/*
 * Static helpers over configuration values; getSSLClientName picks the SSL client name out of the
 * identity references list.
 */
package com.tibco.bw.sharedresource.kafka.runtime;

import java.util.ArrayList;
import java.util.Map;

public class Utils {
	private static final String SSL_CLIENT_TYPE_KEY = "{http://xsd.tns.tibco.com/bw/sharedresource/trinity/models/sslclient}SSLClientConfiguration";
	
	public static boolean isStringEmpty(String check) {
		// A string of only whitespace counts as empty.
		if (check == null || check.trim().isEmpty()) {
			return true;
		}
		return false;
	}
	
	@SuppressWarnings("unchecked")
	public static String getSSLClientName(Map<String, ?> properties) {
		ArrayList<String[]> identityRef = (ArrayList<String[]>) properties.get(".identityReferences");
		if (identityRef != null) {
			// Only the first SSL client reference is considered
			for (String[] identities : identityRef) {
				// Each entry pairs a type key with a name, and the first SSL client entry decides
				// the result. For example, a name of SSL1 returns SSL1, while an empty name
				// returns null without checking later entries.
				if (identities[0].equals(SSL_CLIENT_TYPE_KEY)) {
					if (!identities[1].equals("")) {
						return identities[1];
					}
					return null;
				}
			}
		}
		return null;
	}
}
