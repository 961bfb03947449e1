/*
 * Hashes text with MD5 into a lowercase hex string; because the digest is read as a positive
 * BigInteger, leading zero digits are dropped.
 */
package com.tibco.bw.odata.common;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class EncryptUtil {
	
	public static String encryptWithMD5(String plainText) throws NoSuchAlgorithmException {
		MessageDigest md = MessageDigest.getInstance("MD5");
		md.update(plainText.getBytes());
		String signature = new BigInteger(1, md.digest()).toString(16);
		return signature;
		
	}

}
