/*
 * Lists cipher strength levels as an EMF enumerator; each constant carries an int value, a name
 * and a literal equal to the name. Lookups by literal, name or value return null when nothing
 * matches. The declaration order does not follow the values: the first constant has value 1 and
 * the second has value 0, so ordinal() and getValue() differ for those two.
 */
package com.tibco.bw.sharedresource.trinity.securityprovider;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

public enum WSSCipherStrength implements Enumerator {

	/**
	 * NO_EXPORTABLE_CIPHERS.ordinal() is 0 but its getValue() is 1, while ALL_CIPHERS has ordinal
	 * 1 and value 0. Code that needs the model value must use getValue() or the literal, not
	 * ordinal().
	 */
	NO_EXPORTABLE_CIPHERS(1, "NoExportableCiphers", "NoExportableCiphers"), ALL_CIPHERS(0, "AllCiphers",
			"AllCiphers"), AT_LEAST128_BIT(2, "AtLeast128Bit", "AtLeast128Bit"), MORE_THAN128_BIT(3, "MoreThan128Bit",
					"MoreThan128Bit"), AT_LEAST256_BIT(4, "AtLeast256Bit", "AtLeast256Bit"), FIPS_CIPHERS(5, "FIPSCiphers",
							"FIPSCiphers"), EXPLICIT_CIPHERS(6, "ExplicitCiphers", "ExplicitCiphers");

	public static final int NO_EXPORTABLE_CIPHERS_VALUE = 1;
	public static final int ALL_CIPHERS_VALUE = 0;
	public static final int AT_LEAST128_BIT_VALUE = 2;
	public static final int MORE_THAN128_BIT_VALUE = 3;
	public static final int AT_LEAST256_BIT_VALUE = 4;
	public static final int FIPS_CIPHERS_VALUE = 5;
	public static final int EXPLICIT_CIPHERS_VALUE = 6;

	/**
	 * Same order as the declarations, so VALUES.get(0) is NO_EXPORTABLE_CIPHERS, whose value is 1.
	 * An index into VALUES is not the value, so map a value to a constant with get(int).
	 */
	private static final WSSCipherStrength[] VALUES_ARRAY = new WSSCipherStrength[] { NO_EXPORTABLE_CIPHERS,
			ALL_CIPHERS, AT_LEAST128_BIT, MORE_THAN128_BIT, AT_LEAST256_BIT, FIPS_CIPHERS, EXPLICIT_CIPHERS, };

	public static final List<WSSCipherStrength> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	public static WSSCipherStrength get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			WSSCipherStrength result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	public static WSSCipherStrength getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			WSSCipherStrength result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * get(0) returns ALL_CIPHERS and get(1) returns NO_EXPORTABLE_CIPHERS; any int outside 0 to 6
	 * returns null.
	 */
	public static WSSCipherStrength get(int value) {
		switch (value) {
		case NO_EXPORTABLE_CIPHERS_VALUE:
			return NO_EXPORTABLE_CIPHERS;
		case ALL_CIPHERS_VALUE:
			return ALL_CIPHERS;
		case AT_LEAST128_BIT_VALUE:
			return AT_LEAST128_BIT;
		case MORE_THAN128_BIT_VALUE:
			return MORE_THAN128_BIT;
		case AT_LEAST256_BIT_VALUE:
			return AT_LEAST256_BIT;
		case FIPS_CIPHERS_VALUE:
			return FIPS_CIPHERS;
		case EXPLICIT_CIPHERS_VALUE:
			return EXPLICIT_CIPHERS;
		}
		return null;
	}

	private final int value;

	private final String name;

	private final String literal;

	private WSSCipherStrength(int value, String name, String literal) {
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

	@Override
	public String toString() {
		return literal;
	}

}
