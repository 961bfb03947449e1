/*
 * Lists XML canonicalization choices as an EMF enumerator. Unlike the other enums here, each name
 * differs from its literal, so get(String) and getByName accept different inputs. toString()
 * returns the literal.
 */
package com.tibco.bw.sharedresource.trinity.securityprovider;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

public enum XMLCanonicalization implements Enumerator {

	EXCLUSIVE_NO_COMMENTS(0, "ExclusiveNoComments", "XML_EXC_C14N"), EXCLUSIVE_WITH_COMMENTS(1,
			"ExclusiveWithComments", "XML_EXC_C14N_WITH_COMMENTS"), C14N(2, "C14N", "XML_C14N11"), C14N_WITH_COMMENTS(3,
					"C14NWithComments", "XML_C14N11_WITH_COMMENTS");

	public static final int EXCLUSIVE_NO_COMMENTS_VALUE = 0;
	public static final int EXCLUSIVE_WITH_COMMENTS_VALUE = 1;
	public static final int C14N_VALUE = 2;
	public static final int C14N_WITH_COMMENTS_VALUE = 3;

	private static final XMLCanonicalization[] VALUES_ARRAY = new XMLCanonicalization[] { EXCLUSIVE_NO_COMMENTS,
			EXCLUSIVE_WITH_COMMENTS, C14N, C14N_WITH_COMMENTS, };

	public static final List<XMLCanonicalization> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	
	/**
	 * Expects the literal: "XML_EXC_C14N" returns EXCLUSIVE_NO_COMMENTS, while the name
	 * "ExclusiveNoComments" returns null here.
	 */
	public static XMLCanonicalization get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			XMLCanonicalization result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Expects the name: "C14N" returns C14N, but the literal "XML_C14N11" returns null here.
	 */
	public static XMLCanonicalization getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			XMLCanonicalization result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Values 0 to 3 map to the constants in declaration order; any other int returns null.
	 */
	public static XMLCanonicalization get(int value) {
		switch (value) {
		case EXCLUSIVE_NO_COMMENTS_VALUE:
			return EXCLUSIVE_NO_COMMENTS;
		case EXCLUSIVE_WITH_COMMENTS_VALUE:
			return EXCLUSIVE_WITH_COMMENTS;
		case C14N_VALUE:
			return C14N;
		case C14N_WITH_COMMENTS_VALUE:
			return C14N_WITH_COMMENTS;
		}
		return null;
	}

	private final int value;

	private final String name;

	private final String literal;

	private XMLCanonicalization(int value, String name, String literal) {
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
	 * Returns the literal, not the name, so C14N_WITH_COMMENTS prints as XML_C14N11_WITH_COMMENTS.
	 */
	@Override
	public String toString() {
		return literal;
	}
}
