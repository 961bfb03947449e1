/*
 * EMF enumerator of four namespace-form choices, each carrying an int value, a name and a literal,
 * where the name and literal strings are equal. Lookup works by literal, by name or by int, and
 * each lookup returns null rather than throwing when nothing matches. The factory's string
 * conversion relies on that null to reject unknown text.
 */
package com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

public enum XmlNsForm implements Enumerator {
	UNQUALIFIED(0, "UNQUALIFIED", "UNQUALIFIED"), 

	QUALIFIED(1, "QUALIFIED", "QUALIFIED"), 

	UNSET(2, "UNSET", "UNSET"), 

	NONE(3, "NONE", "NONE"); 

	public static final int UNQUALIFIED_VALUE = 0;

	public static final int QUALIFIED_VALUE = 1;

	public static final int UNSET_VALUE = 2;

	public static final int NONE_VALUE = 3;


	/**
	 * Array order matches the int values, so VALUES.get(i) is the constant whose value is i, e.g.
	 * VALUES.get(2) is UNSET.
	 */
	private static final XmlNsForm[] VALUES_ARRAY =
		new XmlNsForm[] {
			UNQUALIFIED,
			QUALIFIED,
			UNSET,
			NONE,
		};

	public static final List<XmlNsForm> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Compares against toString, which returns the literal; equals is case-sensitive, so
	 * get("QUALIFIED") gives QUALIFIED while get("qualified") or get(null) gives null.
	 */
	public static XmlNsForm get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			XmlNsForm result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * A null name never equals a name, so the loop finishes and null is returned.
	 */
	public static XmlNsForm getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			XmlNsForm result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Any int outside 0 to 3 falls through the switch, e.g. get(7) returns null.
	 */
	public static XmlNsForm get(int value) {
		switch (value) {
		case UNQUALIFIED_VALUE: return UNQUALIFIED;
		case QUALIFIED_VALUE: return QUALIFIED;
		case UNSET_VALUE: return UNSET;
		case NONE_VALUE: return NONE;
		}
		return null;	
	}

	private final int value;

	private final String name;

	private final String literal;

	private XmlNsForm(int value, String name, String literal) {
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
