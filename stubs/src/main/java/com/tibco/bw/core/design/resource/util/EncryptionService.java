// Stand-in for the designer's encryption service: reads the obfuscated passwords that the design-time model keeps.
package com.tibco.bw.core.design.resource.util;

import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;

/** The designer's one encryption service; its encryptor reads back what the security library obfuscated. */
public final class EncryptionService {

	public static final EncryptionService INSTANCE = new EncryptionService();

	private final Encryptor encryptor = new Encryptor();

	private EncryptionService() {
	}

	public Encryptor getEncryptor() {
		return encryptor;
	}

	/** Turns stored password values back into plain text. */
	public static final class Encryptor {
		private Encryptor() {
		}

		/**
		 * The plain text of an obfuscated value; a value without the obfuscation prefix (typed in
		 * plain, or empty) is returned as it is.
		 */
		public String decrypt(String value) {
			if (!ObfuscationEngine.hasEncryptionPrefix(value)) {
				return value;
			}
			try {
				return String.valueOf(ObfuscationEngine.decrypt(value));
			} catch (AXSecurityException e) {
				throw new IllegalArgumentException(e.getMessage(), e);
			}
		}
	}
}
