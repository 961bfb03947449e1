package com.tibco.bw.palette.siebel.sblcom;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * A representation of the literals of the enumeration '<em><b>SblDirection</b></em>',
 * and utility methods for working with them.
 * The literal strings are not in the sources: they are the constant names written as words.
 * @model
 * @generated
 */
public enum SblDirection implements Enumerator {
	INPUT(0, "Input", "Input"),
	OUTPUT(1, "Output", "Output"),
	INPUTOUTPUT(2, "InputOutput", "InputOutput");

	public static final int INPUT_VALUE = 0;

	public static final int OUTPUT_VALUE = 1;

	public static final int INPUTOUTPUT_VALUE = 2;

	private static final SblDirection[] VALUES_ARRAY =
		new SblDirection[] {
			INPUT,
			OUTPUT,
			INPUTOUTPUT,
		};

	public static final List<SblDirection> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the '<em><b>SblDirection</b></em>' literal with the specified literal value.
	 * @generated
	 */
	public static SblDirection get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			SblDirection result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>SblDirection</b></em>' literal with the specified name.
	 * @generated
	 */
	public static SblDirection getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			SblDirection result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>SblDirection</b></em>' literal with the specified integer value.
	 * @generated
	 */
	public static SblDirection get(int value) {
		switch (value) {
			case INPUT_VALUE: return INPUT;
			case OUTPUT_VALUE: return OUTPUT;
			case INPUTOUTPUT_VALUE: return INPUTOUTPUT;
		}
		return null;
	}

	private final int value;
	private final String name;
	private final String literal;

	private SblDirection(int value, String name, String literal) {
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
	 * Returns the literal value of the enumerator, which is its string representation.
	 * @generated
	 */
	@Override
	public String toString() {
		return literal;
	}
} //SblDirection
