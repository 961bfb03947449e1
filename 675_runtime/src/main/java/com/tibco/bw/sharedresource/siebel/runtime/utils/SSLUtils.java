/*
 * Reads a resource's property map to find the name of a referenced SSL server or user identity. A
 * name is returned only when the reference's stored type matches the expected qualified name;
 * otherwise the result is null.
 */
package com.tibco.bw.sharedresource.siebel.runtime.utils;

import com.tibco.bw.sharedresource.trinity.identity.subject.SubjectPackage;
import com.tibco.bw.sharedresource.trinity.ssl.sslserver.SslserverPackage;

import java.util.Map;

public class SSLUtils {
	/**
	 * The qualified names are turned into strings so they can be compared directly with each
	 * reference's ".type" entry.
	 */
	private static final String SSL_SERVER_TYPE_KEY = SslserverPackage.SSL_SERVER_CONFIGURATION_TYPE_QNAME.toString();
	private static final String IDENTITY_TYPE_KEY = SubjectPackage.USER_IDENTITY_CONFIGRATION_TYPE_QNAME.toString();
	
	public static String getSSLClientName(Map<String, ?> properties)
	{
		String identityRef = (String) properties.get(".resourceref.sslServerServiceProvider.type");

		if(identityRef!=null && identityRef.equals(SSL_SERVER_TYPE_KEY))//for tibco SSL
		{
			String identityName = (String) properties.get(".resourceref.sslServerServiceProvider.value");
			// A missing value also passes this check and is returned as null; only an empty name
			// is turned into null here.
			if (! "".equals(identityName)) {
				return identityName;
			}
		}
		return null;
	}
	
	public static String getIdentityName(final Map<String, ?> properties) {
		String identityRef = (String) properties.get(".resourceref.identityServiceProvider.type");

		if(identityRef!=null && identityRef.equals(IDENTITY_TYPE_KEY))
		{
			String identityName = (String) properties.get(".resourceref.identityServiceProvider.value");
			if (!"".equals(identityName)) {
				return identityName;
			}
		}

		return null;
	}
}
