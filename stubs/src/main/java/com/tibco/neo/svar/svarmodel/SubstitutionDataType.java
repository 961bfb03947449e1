// Stand-in for the substitution-variable model of the configuration library: only what the project calls.
package com.tibco.neo.svar.svarmodel;

import org.eclipse.emf.common.util.Enumerator;

/** The type of a substitution variable. */
public enum SubstitutionDataType implements Enumerator {

	STRING(0, "String"), INTEGER(1, "Integer"), LONG(2, "Long"), BOOLEAN(3, "Boolean"), V5X_PASSWORD(4, "Password");

	public static final SubstitutionDataType STRING_LITERAL = STRING;
	public static final SubstitutionDataType INTEGER_LITERAL = INTEGER;
	public static final SubstitutionDataType LONG_LITERAL = LONG;
	public static final SubstitutionDataType BOOLEAN_LITERAL = BOOLEAN;
	public static final SubstitutionDataType V5X_PASSWORD_LITERAL = V5X_PASSWORD;

	private final int value;
	private final String literal;

	SubstitutionDataType(int value, String literal) {
		this.value = value;
		this.literal = literal;
	}

	/** The type whose literal or name is the given text, or null. */
	public static SubstitutionDataType get(String literal) {
		for (SubstitutionDataType type : values()) {
			if (type.literal.equals(literal) || type.name().equals(literal)) {
				return type;
			}
		}
		return null;
	}

	public static SubstitutionDataType get(int value) {
		for (SubstitutionDataType type : values()) {
			if (type.value == value) {
				return type;
			}
		}
		return null;
	}

	@Override
	public int getValue() {
		return value;
	}

	@Override
	public String getName() {
		return name();
	}

	@Override
	public String getLiteral() {
		return literal;
	}

	@Override
	public String toString() {
		return literal;
	}
}
