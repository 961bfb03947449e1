package com.tibco.bw.sharedresource.model.jms;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.eclipse.emf.common.util.Enumerator;

/**
 * A representation of the literals of the enumeration '<em><b>PropertyType</b></em>'.
 * @generated
 */
public enum PropertyType implements Enumerator {
	STRING(0, "string", "string"),
	BOOLEAN(1, "boolean", "boolean"),
	BYTE(2, "byte", "byte"),
	SHORT(3, "short", "short"),
	CHAR(4, "char", "char"),
	INT(5, "int", "int"),
	LONG(6, "long", "long"),
	FLOAT(7, "float", "float"),
	DOUBLE(8, "double", "double");

	public static final int STRING_VALUE = 0;
	public static final int BOOLEAN_VALUE = 1;
	public static final int BYTE_VALUE = 2;
	public static final int SHORT_VALUE = 3;
	public static final int CHAR_VALUE = 4;
	public static final int INT_VALUE = 5;
	public static final int LONG_VALUE = 6;
	public static final int FLOAT_VALUE = 7;
	public static final int DOUBLE_VALUE = 8;

	private static final PropertyType[] VALUES_ARRAY = new PropertyType[] {STRING, BOOLEAN, BYTE, SHORT, CHAR, INT, LONG, FLOAT, DOUBLE};

	public static final List<PropertyType> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	public static PropertyType get(String literal) {
		for (PropertyType result : VALUES_ARRAY) {
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	public static PropertyType getByName(String name) {
		for (PropertyType result : VALUES_ARRAY) {
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	public static PropertyType get(int value) {
		switch (value) {
			case STRING_VALUE: return STRING;
			case BOOLEAN_VALUE: return BOOLEAN;
			case BYTE_VALUE: return BYTE;
			case SHORT_VALUE: return SHORT;
			case CHAR_VALUE: return CHAR;
			case INT_VALUE: return INT;
			case LONG_VALUE: return LONG;
			case FLOAT_VALUE: return FLOAT;
			case DOUBLE_VALUE: return DOUBLE;
		}
		return null;
	}

	private final int value;
	private final String name;
	private final String literal;

	private PropertyType(int value, String name, String literal) {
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

} //PropertyType
