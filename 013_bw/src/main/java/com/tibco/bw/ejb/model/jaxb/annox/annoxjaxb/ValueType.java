package com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * A representation of the literals of the enumeration '<em><b>Value Type</b></em>': the access
 * types of an XmlAccessorType.
 * @see com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb.AnnoxjaxbPackage#getValueType()
 * @generated
 */
public enum ValueType implements Enumerator {
	PROPERTY(0, "PROPERTY", "PROPERTY"),

	FIELD(1, "FIELD", "FIELD"),

	PUBLICMEMBER(2, "PUBLICMEMBER", "PUBLIC_MEMBER"),

	NONE(3, "NONE", "NONE");

	public static final int PROPERTY_VALUE = 0;

	public static final int FIELD_VALUE = 1;

	public static final int PUBLICMEMBER_VALUE = 2;

	public static final int NONE_VALUE = 3;

	private static final ValueType[] VALUES_ARRAY =
		new ValueType[] {
			PROPERTY,
			FIELD,
			PUBLICMEMBER,
			NONE,
		};

	public static final List<ValueType> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	public static ValueType get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			ValueType result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	public static ValueType getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			ValueType result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	public static ValueType get(int value) {
		switch (value) {
			case PROPERTY_VALUE: return PROPERTY;
			case FIELD_VALUE: return FIELD;
			case PUBLICMEMBER_VALUE: return PUBLICMEMBER;
			case NONE_VALUE: return NONE;
		}
		return null;
	}

	private final int value;

	private final String name;

	private final String literal;

	private ValueType(int value, String name, String literal) {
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

} //ValueType
