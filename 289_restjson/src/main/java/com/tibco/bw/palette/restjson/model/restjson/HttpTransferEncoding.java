package com.tibco.bw.palette.restjson.model.restjson;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * Chunked has value 0 and Buffered has value 1. Name and literal share the capitalised spelling,
 * so a lookup of "CHUNKED" returns null.
 */
public enum HttpTransferEncoding implements Enumerator{
/**
* The '<em><b>Chunked</b></em>' literal object.
**/
	CHUNKED(0, "Chunked", "Chunked"),

/**
* The '<em><b>Buffered</b></em>' literal object.
**/
	BUFFERED(1, "Buffered", "Buffered");

	/**
	* The '<em><b>Chunked</b></em>' literal value.
	**/
		public static final int CHUNKED_VALUE = 0;

		/**
		* The '<em><b>Buffered</b></em>' literal value.
		**/
			public static final int BUFFERED_VALUE = 1;

	/**
	* An array of all the '<em><b>HTTP Transfer Encoding</b></em>' enumerators.
	**/
		private static final HttpTransferEncoding[] VALUES_ARRAY = 
			new HttpTransferEncoding[] 
			{
				CHUNKED,
				BUFFERED
			};

	/**
	* A public read-only list of all the '<em><b>HTTP Transfer Encoding</b></em>' enumerators.
	**/
		public static final List<HttpTransferEncoding> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	* Returns the '<em><b>HTTP Transfer Encoding</b></em>' literal with the specified literal value.
	**/
	public static HttpTransferEncoding get(String literal) {
			// VALUES_ARRAY sets the order of the public VALUES list, and these loops rely on it.
			// The comparison against the literal is case-sensitive, and null or unknown text
			// returns null.
			for (int i = 0; i < VALUES_ARRAY.length; ++i)
			{
				HttpTransferEncoding result = VALUES_ARRAY[i];
				if (result.toString().equals(literal))
				{
					return result;
				}
			}
			return null;
		}

	/**
	* Returns the '<em><b>HTTP Transfer Encoding</b></em>' literal with the specified name.
	**/
	public static HttpTransferEncoding getByName(String name) {
			// Name and literal are identical, so this finds the same constant as get(String).
			for (int i = 0; i < VALUES_ARRAY.length; ++i)
			{
				HttpTransferEncoding result = VALUES_ARRAY[i];
				if (result.getName().equals(name))
				{
					return result;
				}
			}
			return null;
		}

	/**
	* Returns the '<em><b>HTTP Transfer Encoding</b></em>' literal with the specified integer value.
	**/
	public static HttpTransferEncoding get(int value) {
			// Only 0 and 1 map to a constant; every other int returns null.
			switch (value)
			{
			case CHUNKED_VALUE: return CHUNKED;
			case BUFFERED_VALUE: return BUFFERED;
			}
			return null;
		}

	/**
	* The value.
	**/
		private final int value;

		/**
		* The name.
		**/
		private final String name;

		/**
		* The literal.
		**/
		private final String literal;

		/**
		* Only this class can construct instances.
		**/
		private HttpTransferEncoding(int value, String name, String literal) 
		{
			this.value = value;
			this.name = name;
			this.literal = literal;
		}

		/**
		* Returns the value.
		**/
		public int getValue() 
		{
			return value;
		}

		/**
		* Returns the name.
		**/
		public String getName() 
		{
			return name;
		}

		/**
		* Returns the literal.
		**/
		public String getLiteral() 
		{
			return literal;
		}

		/**
		* Returns the literal value.
		**/
		@Override
		public String toString() 
		{
			return literal;
		}
}
