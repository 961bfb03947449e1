package com.tibco.bw.palette.mq.mqmodel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * Each access mode carries an int value, a name and a literal. Here the name and the literal are
 * the same string, so get(String) and getByName give the same result.
 */
public enum AccessMode implements Enumerator 
{
	QDEFAULT(0,"QDEFAULT","QDEFAULT"),
	SHARED(1,"SHARED","SHARED"),
	EXCLUSIVE(2,"EXCLUSIVE","EXCLUSIVE");
	
	public static final int QDEFAULT_VALUE = 0;
	public static final int SHARED_VALUE = 1;
	public static final int EXCLUSIVE_VALUE = 2;

	
	/**
	 * Both the string lookups and VALUES scan this array in this order. It must list every
	 * constant, or that constant can never be found by string.
	 */
	private static final AccessMode[] VALUES_ARRAY =
		new AccessMode[]
		{
			QDEFAULT,
			SHARED,
			EXCLUSIVE,
	};

	/**
	 * Read-only view: add or set on it throws UnsupportedOperationException.
	 */
	public static final List<AccessMode> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the '<em><b>Access Mode</b></em>' literal with the specified literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param literal the literal.
	 * @return the matching enumerator or <code>null</code>.
	 */
	public static AccessMode get(String literal) 
	{
		// The match is exact and case-sensitive. A null or unknown literal returns null instead of
		// throwing.
		for (int i = 0; i < VALUES_ARRAY.length; ++i)
		{
			AccessMode result = VALUES_ARRAY[i];
			if (result.toString().equals(literal))
			{
				return result;
			}
		}
		return null;
	}
	

	public static AccessMode getByName(String name) 
	{
		for (int i = 0; i < VALUES_ARRAY.length; ++i)
		{
			AccessMode result = VALUES_ARRAY[i];
			if (result.getName().equals(name))
			{
				return result;
			}
		}
		return null;
	}

	/**
	 * <!-- begin-user-doc -->
	 * Returns the '<em><b>Access Mode</b></em>' literal with the specified integer value.
	 * <!-- end-user-doc -->
	 * @param value the literal value.
	 * @return the matching enumerator or <code>null</code>.
	 * <!-- begin-model-doc -->
	 * <!-- end-model-doc -->
	 */
	public static AccessMode get(int value) 
	{
		// Any int other than 0, 1 or 2 gives null, so callers must check for null.
		switch (value) 
		{
		case QDEFAULT_VALUE: return QDEFAULT;
		case SHARED_VALUE: return SHARED;
		case EXCLUSIVE_VALUE:  return EXCLUSIVE;
		}
		return null;
	}

	private final int value;


	private final String name;


	private final String literal;

	/**
	 * Only this class can construct instances.
	 */
	private AccessMode(int value, String name, String literal) 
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
