package com.tibco.bw.palette.edi.runtime.shuffler;

import java.util.UUID;

/**
 * Short unique ids for the shuffler's data center records: a random UUID's 128 bits written in
 * base 32 (digits and upper-case letters A to V), 26 characters.
 */
public class UUID_26_gen {

	private static final char[] DIGITS = "0123456789ABCDEFGHIJKLMNOPQRSTUV".toCharArray();

	public static String generateShortUuid() {
		UUID uuid = UUID.randomUUID();
		long hi = uuid.getMostSignificantBits();
		long lo = uuid.getLeastSignificantBits();
		char[] out = new char[26];
		// 26 groups of 5 bits cover the 128 bits; the first group holds the top 3 bits only.
		for (int i = 25; i >= 0; i--) {
			out[i] = DIGITS[(int) (lo & 31)];
			lo = (lo >>> 5) | ((hi & 31) << 59);
			hi >>>= 5;
		}
		return new String(out);
	}
}
