/*
 * Lists the symmetric algorithm choices as an EMF enumerator, with lookups by literal, name or int
 * value that return null when nothing matches. Each name equals its literal, and the array order
 * matches the values 0 to 3, so VALUES.get(v).getValue() == v.
 */
package com.tibco.bw.sharedresource.trinity.securityprovider;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

public enum SymmetricAlgorithm implements Enumerator {
	
	AES_128(0, "AES_128", "AES_128"), AES_192(1, "AES_192", "AES_192"), AES_256(2, "AES_256",
			"AES_256"), TRIPLE_DES(3, "TRIPLE_DES", "TRIPLE_DES");

	public static final int AES_128_VALUE = 0;
	public static final int AES_192_VALUE = 1;
	public static final int AES_256_VALUE = 2;
	public static final int TRIPLE_DES_VALUE = 3;

	private static final SymmetricAlgorithm[] VALUES_ARRAY = new SymmetricAlgorithm[] { AES_128, AES_192, AES_256,
			TRIPLE_DES, };

	public static final List<SymmetricAlgorithm> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Matches on toString(), which is the literal, so null or an unknown string such as "AES"
	 * returns null.
	 */
	public static SymmetricAlgorithm get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			SymmetricAlgorithm result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	public static SymmetricAlgorithm getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			SymmetricAlgorithm result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * A value outside 0 to 3 returns null instead of throwing.
	 */
	public static SymmetricAlgorithm get(int value) {
		switch (value) {
		case AES_128_VALUE:
			return AES_128;
		case AES_192_VALUE:
			return AES_192;
		case AES_256_VALUE:
			return AES_256;
		case TRIPLE_DES_VALUE:
			return TRIPLE_DES;
		}
		return null;
	}

	private final int value;

	private final String name;

	private final String literal;

	private SymmetricAlgorithm(int value, String name, String literal) {
		this.value = value;
		this.name = name;
		this.literal = literal;
	}

	public int getValue() {
		return value;
	}

	public String getName() {
		return name;
	}

	public String getLiteral() {
		return literal;
	}

	/**
	 * Returns the literal, so get(x.toString()) returns x.
	 */
	@Override
	public String toString() {
		return literal;
	}

}
