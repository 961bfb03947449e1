package com.tibco.bw.core.runtime.api.crypto;

/**
 * This service defines the interface that provides the means of encrypting and
 * decrypting data.
 */
public interface CryptoService {

	/**
	 * Encrypts a String, and returns the encrypted value as a String
	 *
	 * @param plainText
	 *            String to be encrypted.
	 * @return Encrypted String.
	 */
	public String encrypt(String plainText);

	/**
	 * Decrypts an String, and returns the decrypted value as a String
	 *
	 * @param cipherText
	 *            String to be decrypted.
	 * @return Decrypted String.
	 */
	public String decrypt(String cipherText);

}
