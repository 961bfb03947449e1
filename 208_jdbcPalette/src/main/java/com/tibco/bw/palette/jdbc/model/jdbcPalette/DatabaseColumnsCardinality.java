/*
 * EMF enumerator with three cardinality constants, each holding an int value, a name and a
 * literal. Three static lookups resolve a constant from a literal, a name or an int code. Each
 * lookup returns null when nothing matches, so callers must check the result.
 */
package com.tibco.bw.palette.jdbc.model.jdbcPalette;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

public enum DatabaseColumnsCardinality implements Enumerator
{
	REQUIRED_ELEMENT(0, "RequiredElement", "RequiredElement"), NILLABLE_ELEMENT(1, "NillableElement", "NillableElement"), OPTIONAL_ELEMENT(2, "OptionalElement", "OptionalElement");

	public static final int REQUIRED_ELEMENT_VALUE = 0;

	public static final int NILLABLE_ELEMENT_VALUE = 1;

	public static final int OPTIONAL_ELEMENT_VALUE = 2;

	/**
	 * Backing array scanned by both string lookups; they return the first constant whose literal
	 * or name matches.
	 */
	private static final DatabaseColumnsCardinality[] VALUES_ARRAY = new DatabaseColumnsCardinality[]{REQUIRED_ELEMENT, NILLABLE_ELEMENT, OPTIONAL_ELEMENT,};

	/**
	 * Read-only view of the constants, so add or remove calls on it throw
	 * UnsupportedOperationException.
	 */
	public static final List<DatabaseColumnsCardinality> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Matches on toString, which returns the literal; e.g. "NillableElement" gives
	 * NILLABLE_ELEMENT. A null argument gives null because equals(null) is false.
	 */
	public static DatabaseColumnsCardinality get(String literal)
	{
		for (int i = 0; i < VALUES_ARRAY.length; ++i)

		{
			DatabaseColumnsCardinality result = VALUES_ARRAY[i];
			if (result.toString().equals(literal))
			{
				return result;
			}
		}

		return null;
	}

	public static DatabaseColumnsCardinality getByName(String name)
	{
		for (int i = 0; i < VALUES_ARRAY.length; ++i)

		{
			DatabaseColumnsCardinality result = VALUES_ARRAY[i];
			if (result.getName().equals(name))
			{
				return result;
			}
		}

		return null;
	}

	/**
	 * Maps the int codes 0, 1 and 2 to their constants; any other code, such as 3 or -1, falls out
	 * of the switch and yields null.
	 */
	public static DatabaseColumnsCardinality get(int value)
	{
		switch (value)
		{
		case REQUIRED_ELEMENT_VALUE:
			return REQUIRED_ELEMENT;
		case NILLABLE_ELEMENT_VALUE:
			return NILLABLE_ELEMENT;
		case OPTIONAL_ELEMENT_VALUE:
			return OPTIONAL_ELEMENT;
		}

		return null;
	}

	private final int value;

	private final String name;

	private final String literal;

	private DatabaseColumnsCardinality(int value, String name, String literal)
	{
		this.value = value;
		this.name = name;
		this.literal = literal;
	}

	@Override
	public int getValue()
	{
		return value;
	}

	@Override
	public String getName()
	{
		return name;
	}

	@Override
	public String getLiteral()
	{
		return literal;
	}

	@Override
	public String toString()
	{
		return literal;
	}
}
