package com.tibco.bw.palette.mq.mqmodel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

public enum DestType implements Enumerator
{
	/**
	 * The name and literal are mixed case ("Queue") while the constant is QUEUE. So get("QUEUE")
	 * returns null, but valueOf("QUEUE") works.
	 */
	QUEUE(0,"Queue","Queue"),
	TOPIC(1,"Topic","Topic");
	
	public static final int QUEUE_VALUE = 0;
	public static final int TOPIC_VALUE = 1;

	/**
	 * This array feeds both string lookups and VALUES. A new constant must be added here as well.
	 */
	private static final DestType[] VALUES_ARRAY =
		new DestType[]
		{
			QUEUE,
			TOPIC,
	};

	public static final List<DestType> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the '<em><b>Dest Type</b></em>' literal with the specified literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param literal the literal.
	 * @return the matching enumerator or <code>null</code>.
	 */
	public static DestType get(String literal) 
	{
		// Exact, case-sensitive match on the literal, for example "Topic". Anything else,
		// including null, returns null.
		for (int i = 0; i < VALUES_ARRAY.length; ++i)
		{
			DestType result = VALUES_ARRAY[i];
			if (result.toString().equals(literal))
			{
				return result;
			}
		}
		return null;
	}
	

	public static DestType getByName(String name) 
	{
		for (int i = 0; i < VALUES_ARRAY.length; ++i)
		{
			DestType result = VALUES_ARRAY[i];
			if (result.getName().equals(name))
			{
				return result;
			}
		}
		return null;
	}

	/**
	 * <!-- begin-user-doc -->
	 * Returns the '<em><b>Dest Type</b></em>' literal with the specified integer value.
	 * <!-- end-user-doc -->
	 * @param value the literal value.
	 * @return the matching enumerator or <code>null</code>.
	 * <!-- begin-model-doc -->
	 * <!-- end-model-doc -->
	 */
	public static DestType get(int value) 
	{
		// Only 0 and 1 map to a constant. Any other int returns null.
		switch (value) 
		{
		case QUEUE_VALUE: return QUEUE;
		case TOPIC_VALUE: return TOPIC;
		}
		return null;
	}

	private final int value;


	private final String name;


	private final String literal;

	/**
	 * Only this class can construct instances.
	 */
	private DestType(int value, String name, String literal) 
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
