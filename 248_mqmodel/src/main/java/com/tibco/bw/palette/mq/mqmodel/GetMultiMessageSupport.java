/*
 * Enumerates the multi-message modes that InteractionConfig holds for its get-multi-message
 * setting. Each constant carries an int value, an upper-case name and a mixed-case literal. Three
 * static lookups turn a stored form back into a constant: get(String) by literal, getByName by
 * name and get(int) by value, each returning null when nothing matches.
 */
package com.tibco.bw.palette.mq.mqmodel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

public enum GetMultiMessageSupport implements Enumerator
{
	NONE(0, "NONE","None"),
	BATCHGROUP(2,"BATCHGROUP","BatchGroup"),
	CUSTOMGROUP(3,"CUSTOMGROUP","CustomGroup"),
	CUSTOMSEGMENTED(4,"CUSTOMSEGMENTED","CustomSegmented");
	
	/**
	 * The values skip 1, so get(1) falls through the switch and returns null, as does any number
	 * outside 0, 2, 3 and 4.
	 */
	public static final int NONE_VALUE = 0;
	public static final int BATCHGROUP_VALUE = 2;
	public static final int CUSTOMGROUP_VALUE = 3;
	public static final int CUSTOMSEGMENTED_VALUE  = 4;
	
	private static final GetMultiMessageSupport[] VALUES_ARRAY =
			new GetMultiMessageSupport[]
			{
				NONE,
				BATCHGROUP,
				CUSTOMGROUP,
				CUSTOMSEGMENTED
			};

	/**
	 * A read-only view in declaration order, backed by VALUES_ARRAY; the list index is not
	 * getValue, e.g. CUSTOMGROUP sits at index 2 but has value 3.
	 */
	public static final List<GetMultiMessageSupport> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));
	
	public static GetMultiMessageSupport get(String literal) 
	{
		for (int i = 0; i < VALUES_ARRAY.length; ++i)
		{
			GetMultiMessageSupport result = VALUES_ARRAY[i];
			// Compares against the literal, so get("BatchGroup") finds BATCHGROUP while
			// get("BATCHGROUP") returns null; a null argument matches nothing.
			if (result.toString().equals(literal))
			{
				return result;
			}
		}
		return null;
	}

	public static GetMultiMessageSupport getByName(String name) 
	{
		for (int i = 0; i < VALUES_ARRAY.length; ++i)
		{
			GetMultiMessageSupport result = VALUES_ARRAY[i];
			// Matches the upper-case name, the counterpart of get(String).
			if (result.getName().equals(name))
			{
				return result;
			}
		}
		return null;
	}
	
	public static GetMultiMessageSupport get(int value) 
	{
		switch (value) 
		{
		case NONE_VALUE: return NONE;
		case BATCHGROUP_VALUE: return BATCHGROUP;
		case CUSTOMGROUP_VALUE: return CUSTOMGROUP;
		case CUSTOMSEGMENTED_VALUE: return CUSTOMSEGMENTED;

		}
		return null;
	}

	private final int value;
	private final String name;
	private final String literal;

	/**
	 * Only this class can construct instances.
	 */
	private GetMultiMessageSupport(int value, String name, String literal)
	{
		this.value = value;
		this.name = name;
		this.literal = literal;
	}

	/**
	 * Returns the literal value of the enumerator, which is its string representation.
	 */
	public String toString() 
	{
		return literal;
	}
	
	/**
	 * Returns the integer value of the enumerator.
	 */
	public int getValue() 
	{
		return value;
	}
	
	/**
	 * Returns the name of the enumerator.
	 */
	public String getName() 
	{
		return name;
	}
	
	/**
	 * Returns the literal value of the enumerator, which is its string representation.
	 */
	public String getLiteral() 
	{
		return literal;
	}

}
