package com.tibco.bw.palette.mq.mqmodel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * Only NONE and BATCHGROUP exist. The values 0 and 2 match the same-named constants of
 * GetMultiMessageSupport.
 */
public enum ListenMultiMessageSupport implements Enumerator
{
	/**
	 * The literal "None" differs from the name "NONE". Use getByName for the upper-case form.
	 */
	NONE(0, "NONE","None"),
	BATCHGROUP(2,"BATCHGROUP","BatchGroup");
	
	public static final int NONE_VALUE = 0;
	public static final int BATCHGROUP_VALUE = 2;
	
	private static final ListenMultiMessageSupport[] VALUES_ARRAY =
			new ListenMultiMessageSupport[]
			{
				NONE,
				BATCHGROUP
			};

	public static final List<ListenMultiMessageSupport> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));
	
	/**
	 * Exact, case-sensitive match on the literal. Null or no match returns null.
	 */
	public static ListenMultiMessageSupport get(String literal) 
	{
		for (int i = 0; i < VALUES_ARRAY.length; ++i)
		{
			ListenMultiMessageSupport result = VALUES_ARRAY[i];
			if (result.toString().equals(literal))
			{
				return result;
			}
		}
		return null;
	}

	public static ListenMultiMessageSupport getByName(String name) 
	{
		for (int i = 0; i < VALUES_ARRAY.length; ++i)
		{
			ListenMultiMessageSupport result = VALUES_ARRAY[i];
			if (result.getName().equals(name))
			{
				return result;
			}
		}
		return null;
	}
	
	public static ListenMultiMessageSupport get(int value) 
	{
		// Only 0 and 2 map to a constant. 1 and any other int return null.
		switch (value) 
		{
		case NONE_VALUE: return NONE;
		case BATCHGROUP_VALUE: return BATCHGROUP;
		}
		return null;
	}

	private final int value;
	private final String name;
	private final String literal;
	
	/**
	 * Only this class can construct instances.
	 */
	private ListenMultiMessageSupport(int value, String name, String literal)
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
