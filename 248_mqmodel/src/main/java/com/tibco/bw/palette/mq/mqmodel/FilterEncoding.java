package com.tibco.bw.palette.mq.mqmodel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * Encodings for filter values. Name and literal are the same string, so either string lookup
 * works.
 */
public enum FilterEncoding implements Enumerator {
	TEXT(0, "TEXT", "TEXT"),
	BASE64(1, "BASE64", "BASE64"),
	HEXBIN(2, "HEXBIN", "HEXBIN");
	
	public static final int TEXT_VALUE = 0;
	public static final int BASE64_VALUE = 1;
	public static final int HEXBIN_VALUE = 2;
	
	/**
	 * This array feeds both string lookups and VALUES. It must list every constant.
	 */
	private static final FilterEncoding[] VALUES_ARRAY =
			new FilterEncoding[]
			{
				FilterEncoding.TEXT,
				FilterEncoding.BASE64,
				FilterEncoding.HEXBIN
			};
		public static final List<FilterEncoding> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));
			
			public static FilterEncoding get(String literal) 
			{
				// Exact, case-sensitive match. "base64" or null returns null.
				for (int i = 0; i < VALUES_ARRAY.length; ++i)
				{
					FilterEncoding result = VALUES_ARRAY[i];
					if (result.toString().equals(literal))
					{
						return result;
					}
				}
				return null;
			}
			
			public static FilterEncoding getByName(String name) 
			{
				for (int i = 0; i < VALUES_ARRAY.length; ++i)
				{
					FilterEncoding result = VALUES_ARRAY[i];
					if (result.getName().equals(name))
					{
						return result;
					}
				}
				return null;
			}
			
			public static FilterEncoding get(int value) 
			{
				// Only 0, 1 and 2 map to a constant. Other ints return null.
				switch (value) 
				{
				case TEXT_VALUE: return TEXT;
				case BASE64_VALUE : return BASE64;
				case HEXBIN_VALUE : return HEXBIN;
				}
				return null;
			}
			
			private final int value;
			
			
			private final String name;
			
			
			private final String literal;
			
			/**
			 * Only this class can construct instances.
			 */
			private FilterEncoding(int value, String name, String literal) 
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
