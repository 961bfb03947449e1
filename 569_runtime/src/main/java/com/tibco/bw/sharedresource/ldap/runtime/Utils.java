/*
 * Extracts the names of referenced SSL-client and identity resources from a configuration map.
 * Each lookup reads a ".resourceref.<provider>.type" entry and reads the matching ".value" entry
 * only when the type equals the expected type QName string. A missing or mismatched type, or an
 * empty or missing value, yields null.
 */
package com.tibco.bw.sharedresource.ldap.runtime;

import com.tibco.bw.sharedresource.trinity.identity.subject.SubjectPackage;
import com.tibco.bw.sharedresource.trinity.ssl.sslclient.SslclientPackage;

import java.util.Map;

public class Utils {
	/**
	 * Compared against the stored type entry by exact string equality.
	 */
	private static final String SSL_CLIENT_TYPE_KEY = SslclientPackage.SSL_CLIENT_CONFIGURATION_TYPE_QNAME.toString();

	private static final String IDENTITY_TYPE_KEY = SubjectPackage.USER_IDENTITY_CONFIGRATION_TYPE_QNAME.toString();

	public static String getSSLClientName(final Map<String, ?> properties) {
		String identityRef = (String) properties.get(".resourceref.sslClientServiceProvider.type");
		if (identityRef != null && identityRef.equals(SSL_CLIENT_TYPE_KEY)) {
			String identityName = (String) properties.get(".resourceref.sslClientServiceProvider.value");
			// A null value also passes this check and is returned as null, so callers get null for
			// both an empty and a missing name.
			if (!"".equals(identityName)) {
				return identityName;
			}
		}
		return null;
	}

	/**
	 * Same rule as getSSLClientName, applied to the identityServiceProvider entries.
	 */
	public static String getIdentityName(final Map<String, ?> properties) {
		String identityRef = (String) properties.get(".resourceref.identityServiceProvider.type");
		if (identityRef != null && identityRef.equals(IDENTITY_TYPE_KEY)) {
			String identityName = (String) properties.get(".resourceref.identityServiceProvider.value");
			if (!"".equals(identityName)) {
				return identityName;
			}
		}
		return null;
	}
}
