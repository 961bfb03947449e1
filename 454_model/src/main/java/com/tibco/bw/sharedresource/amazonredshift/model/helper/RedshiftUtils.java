package com.tibco.bw.sharedresource.amazonredshift.model.helper;

import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;

/**
 * Small string checks for the Redshift connection model.
 */
public class RedshiftUtils {

	/**
	 * True for null, the empty string and a string of white space only.
	 */
	public static boolean isEmpty(String value) {
		return value == null || value.trim().length() == 0;
	}

	/**
	 * The plain text of a value that the designer stored obfuscated (with the encryption prefix);
	 * any other value as it is.
	 */
	public static String unobfuscate(String value) throws AXSecurityException {
		if (value != null && ObfuscationEngine.hasEncryptionPrefix(value)) {
			return String.valueOf(ObfuscationEngine.decrypt(value));
		}
		return value;
	}
}
