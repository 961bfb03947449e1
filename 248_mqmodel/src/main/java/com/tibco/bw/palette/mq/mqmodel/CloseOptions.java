package com.tibco.bw.palette.mq.mqmodel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * Enumerator of close options. Name and literal are the same string, so either string lookup finds
 * the same constant.
 */
public enum CloseOptions implements Enumerator {
	
	NONE(0,"NONE","NONE"),
	DELETE(1,"DELETE","DELETE"),
	PURGE(2,"PURGE","PURGE");
	
	public static final int NONE_VALUE = 0;
	public static final int DELETE_VALUE = 1;
	public static final int PURGE_VALUE = 2;

	
	/**
	 * This array feeds both string lookups and VALUES. A constant left out of it cannot be found
	 * by string.
	 */
	private static final CloseOptions[] VALUES_ARRAY =
		new CloseOptions[]
		{
			NONE,
			DELETE,
			PURGE,
	};

	public static final List<CloseOptions> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the '<em><b>Close Options</b></em>' literal with the specified literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param literal the literal.
	 * @return the matching enumerator or <code>null</code>.
	 */
	public static CloseOptions get(String literal) 
	{
		// The match is exact and case-sensitive. Null or unmatched input returns null.
		for (int i = 0; i < VALUES_ARRAY.length; ++i)
		{
			CloseOptions result = VALUES_ARRAY[i];
			if (result.toString().equals(literal))
			{
				return result;
			}
		}
		return null;
	}
	

	public static CloseOptions getByName(String name) 
	{
		for (int i = 0; i < VALUES_ARRAY.length; ++i)
		{
			CloseOptions result = VALUES_ARRAY[i];
			if (result.getName().equals(name))
			{
				return result;
			}
		}
		return null;
	}

	/**
	 * <!-- begin-user-doc -->
	 * Returns the '<em><b>Close Options</b></em>' literal with the specified integer value.
	 * <!-- end-user-doc -->
	 * @param value the literal value.
	 * @return the matching enumerator or <code>null</code>.
	 * <!-- begin-model-doc -->
	 * <!-- end-model-doc -->
	 */
	public static CloseOptions get(int value) 
	{
		// Only 0, 1 and 2 map to a constant. Every other int returns null instead of throwing.
		switch (value) 
		{
		case NONE_VALUE: return NONE;
		case DELETE_VALUE: return DELETE;
		case PURGE_VALUE:  return PURGE;
		}
		return null;
	}

	private final int value;


	private final String name;


	private final String literal;

	/**
	 * Only this class can construct instances.
	 */
	private CloseOptions(int value, String name, String literal) 
	{
		this.value = value;
		this.name = name;
		this.literal = literal;
	}

	/**
	 * Returns the literal value of the enumerator, which is its string representation.
	 */
	@Override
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
