/*
 * Holds two non-null strings as a combined key for hash-based maps and sets; equality and hash
 * code both depend on both strings in order, so ("a","b") and ("b","a") are different keys.
 */
package com.tibco.bw.binding.soap.runtime.common.utils;

import com.tibco.bw.binding.soap.SOAPBindingAssert;

public class Pair {
	private String key1;
	private String key2;

	public String getKey1() {
		return key1;
	}

	public String getKey2() {
		return key2;
	}

	public Pair(String key1, String key2) {
		this.key1 = SOAPBindingAssert.assertNotNull(key1, "key1");
		this.key2 = SOAPBindingAssert.assertNotNull(key2, "key2");
	}

	@Override
	public int hashCode() {
		int result = 17;
		// For example key1 "a" (hash 97) and key2 "b" (hash 98) give 33*(33*17+97)+98 = 21782.
		result = 33 * result + this.key1.hashCode();
		result = 33 * result + this.key2.hashCode();
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj instanceof Pair) {
			if (this == obj) {
				return true;
			}

			if (((Pair) obj).key1.equals(this.key1) && ((Pair) obj).key2.equals(this.key2)) {
				return true;
			}

		}
		return false;
	}

	@Override
	public String toString() {
		return new StringBuilder().append("Key1: ").append(this.key1).append(",").append("Key2: ").append(this.key2).toString();
	}
}
