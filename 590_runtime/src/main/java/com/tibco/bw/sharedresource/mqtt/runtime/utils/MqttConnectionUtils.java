/*
 * Reads connection details from a shared resource's property map: the name of the referenced SSL
 * client, the name of the referenced user identity, and a password. The password is returned as
 * plain text when it carries an encryption prefix. Each name lookup returns null when nothing
 * usable is set.
 */
package com.tibco.bw.sharedresource.mqtt.runtime.utils;

import com.tibco.bw.sharedresource.runtime.Messages;
import com.tibco.bw.sharedresource.trinity.identity.subject.SubjectPackage;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;

import java.util.ArrayList;
import java.util.Map;

/**
 * Helper methods for reading MQTT Shared Resource properties.
 */
public class MqttConnectionUtils {

	private static final String SSL_CLIENT_TYPE_KEY = "{http://xsd.tns.tibco.com/bw/sharedresource/trinity/models/sslclient}SSLClientConfiguration";
	private static final String IDENTITY_TYPE_KEY = SubjectPackage.USER_IDENTITY_CONFIGRATION_TYPE_QNAME.toString();

	public static String getSSLClientName(final Map<String, ?> properties) {
		// Each entry holds a type key and a resource name. For example, if the first entry with
		// the SSL client key has the name "", the method returns null without searching later
		// entries.
		final ArrayList<String[]> identityRef = (ArrayList<String[]>) properties.get(".identityReferences");
		if (identityRef != null) {
			for (String[] identities : identityRef) {

				// Only the first SSL client reference is considered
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
	
	public static String getIdentityName(final Map<String, ?> properties){
		final String identityRef = (String) properties.get(".resourceref.identityServiceProvider.type");
		if(identityRef != null && identityRef.equals(IDENTITY_TYPE_KEY )){
			final String identityName = (String) properties.get(".resourceref.identityServiceProvider.value");
			// A missing value also returns null, because the name itself is null.
			if( !"".equals(identityName) ){
				return identityName;
			}
		}
		return null;
	}
	
	public static String getDecryptedPasswordValue(final String encryptedPassword) {
		try {
			if (encryptedPassword == null) {
				return encryptedPassword;
			}
			if (ObfuscationEngine.hasEncryptionPrefix(encryptedPassword)) {
				final char[] decryptedChars = ObfuscationEngine.decrypt(encryptedPassword);
				return String.valueOf(decryptedChars);
			}
	    	return encryptedPassword;
	    } catch (AXSecurityException e) {
	        // A decryption failure surfaces as an unchecked RuntimeException that carries the
	        // original cause.
	        throw new RuntimeException(Messages.ERROR_DECRYPTING_PASSWORD.format(), e);
	    }
	}

}
