/*
 * Holds one static helper that turns a format string into a hash string.
 */
package com.tibco.bw.palette.ftl.design.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.xml.bind.DatatypeConverter;

public class FTLDesignUtil {
	
	/**
	 * Hashes the string's bytes in the platform default charset with SHA-256 and returns 64
	 * uppercase hex characters, or null if SHA-256 is unavailable.
	 */
	public static String getHashValue(String format) {
		String value = null;
		try {
			MessageDigest digest = MessageDigest.getInstance("SHA-256");
			digest.update(format.getBytes());
			value = DatatypeConverter.printHexBinary(digest.digest());
		} catch (NoSuchAlgorithmException e) {
			// ignore
		}
		return value;
	}

}
