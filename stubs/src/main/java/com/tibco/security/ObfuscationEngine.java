// Stand-in for the security library's password obfuscation: only what the project calls.
package com.tibco.security;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Keeps passwords that are stored in configuration files out of plain sight. An obfuscated value is
 * {@value #PREFIX} followed by the Base64 of a random nonce and the AES-GCM cipher text of the UTF-8
 * password, under a key that is fixed in this class: it hides a password from a reader of the file,
 * it does not protect it from one who has this code.
 */
public final class ObfuscationEngine {

	/** What every obfuscated value starts with. */
	public static final String PREFIX = "#!";

	private static final int NONCE_BYTES = 12;
	private static final int TAG_BITS = 128;
	private static final SecureRandom RANDOM = new SecureRandom();

	private ObfuscationEngine() {
	}

	public static boolean hasEncryptionPrefix(String value) {
		return value != null && value.startsWith(PREFIX);
	}

	public static String encrypt(char[] password) throws AXSecurityException {
		if (password == null) {
			throw new AXSecurityException("nothing to obfuscate");
		}
		ByteBuffer plain = StandardCharsets.UTF_8.encode(CharBuffer.wrap(password));
		byte[] clear = Arrays.copyOfRange(plain.array(), plain.position(), plain.limit());
		try {
			byte[] nonce = new byte[NONCE_BYTES];
			RANDOM.nextBytes(nonce);
			Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
			cipher.init(Cipher.ENCRYPT_MODE, key(), new GCMParameterSpec(TAG_BITS, nonce));
			byte[] sealed = cipher.doFinal(clear);
			byte[] out = new byte[nonce.length + sealed.length];
			System.arraycopy(nonce, 0, out, 0, nonce.length);
			System.arraycopy(sealed, 0, out, nonce.length, sealed.length);
			return PREFIX + Base64.getEncoder().encodeToString(out);
		} catch (GeneralSecurityException e) {
			throw new AXSecurityException("cannot obfuscate the password", e);
		} finally {
			Arrays.fill(clear, (byte) 0);
		}
	}

	public static char[] decrypt(String value) throws AXSecurityException {
		if (!hasEncryptionPrefix(value)) {
			throw new AXSecurityException("not an obfuscated value");
		}
		try {
			byte[] in = Base64.getDecoder().decode(value.substring(PREFIX.length()));
			if (in.length <= NONCE_BYTES) {
				throw new AXSecurityException("obfuscated value too short");
			}
			Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
			cipher.init(Cipher.DECRYPT_MODE, key(), new GCMParameterSpec(TAG_BITS, in, 0, NONCE_BYTES));
			byte[] clear = cipher.doFinal(in, NONCE_BYTES, in.length - NONCE_BYTES);
			CharBuffer chars = StandardCharsets.UTF_8.decode(ByteBuffer.wrap(clear));
			Arrays.fill(clear, (byte) 0);
			return Arrays.copyOfRange(chars.array(), chars.position(), chars.limit());
		} catch (IllegalArgumentException | GeneralSecurityException e) {
			throw new AXSecurityException("cannot read the obfuscated password", e);
		}
	}

	private static SecretKeySpec key() throws GeneralSecurityException {
		byte[] digest = MessageDigest.getInstance("SHA-256")
				.digest("configuration password obfuscation".getBytes(StandardCharsets.UTF_8));
		return new SecretKeySpec(digest, 0, 16, "AES");
	}
}
