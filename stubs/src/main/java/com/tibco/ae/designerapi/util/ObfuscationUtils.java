// Stand-in for the older designer's password helper: hands on to the security stand-in's obfuscation.
package com.tibco.ae.designerapi.util;

import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;

public final class ObfuscationUtils {

	private ObfuscationUtils() {
	}

	/** The clear password of an obfuscated value; a value that is not obfuscated stays as it is. */
	public static String decrypt(String value) {
		if (!ObfuscationEngine.hasEncryptionPrefix(value)) {
			return value;
		}
		try {
			return new String(ObfuscationEngine.decrypt(value));
		} catch (AXSecurityException e) {
			throw new IllegalArgumentException(e.getMessage(), e);
		}
	}
}
