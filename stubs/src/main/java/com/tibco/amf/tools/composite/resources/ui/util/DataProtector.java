// Stand-in for the designer's password protector: an obfuscated password (security library's
// prefix) is read back through the security library's obfuscation; any other value is plain text.
package com.tibco.amf.tools.composite.resources.ui.util;

import com.tibco.security.ObfuscationEngine;

public class DataProtector {

	public static String decrypt(String value) {
		try {
			return ObfuscationEngine.hasEncryptionPrefix(value) ? String.valueOf(ObfuscationEngine.decrypt(value)) : value;
		} catch (Exception e) {
			throw new IllegalArgumentException("the password cannot be read back", e);
		}
	}
}
