package com.tibco.bw.palette.restjson.model.restjson;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * Each constant carries an integer value, a name and a literal. Here the name and the literal are
 * the same text, so get(String) and getByName return the same constant for the same input.
 */
public enum HTTPMethod implements Enumerator{
/**
  * The '<em><b>GET</b></em>' literal object.
**/
	GET(0, "GET", "GET"),

	/**
	  * The '<em><b>POST</b></em>' literal object.
	**/
		POST(1, "POST", "POST"),

	/**
	  * The '<em><b>PUT</b></em>' literal object.
	**/
		PUT(2, "PUT", "PUT"),

	/**
	  * The '<em><b>DELETE</b></em>' literal object.
	**/
		DELETE(3, "DELETE", "DELETE"),

		/**
		  * The '<em><b>PATCH</b></em>' literal object.
		**/
			PATCH(4, "PATCH", "PATCH");

	/**
	  * The '<em><b>GET</b></em>' literal value.
	**/
		public static final int GET_VALUE = 0;

		/**
		  * The '<em><b>POST</b></em>' literal value.
		**/
			public static final int POST_VALUE = 1;

		/**
		  * The '<em><b>PUT</b></em>' literal value.
		**/
			public static final int PUT_VALUE = 2;

			/**
			  * The '<em><b>DELETE</b></em>' literal value.
			**/
				public static final int DELETE_VALUE = 3;
			
				/**
				  * The '<em><b>PATCH</b></em>' literal value.
				**/
					public static final int PATCH_VALUE = 4;
			

	/**
	  * An array of all the '<em><b>HTTP Method</b></em>' enumerators.
	**/
		private static final HTTPMethod[] VALUES_ARRAY = 
			new HTTPMethod[] 
			{
				GET,
				POST,
				PUT,
				DELETE,
				PATCH
			};

	/**
	  * A public read-only list of all the '<em><b>HTTP Method</b></em>' enumerators.
	**/
		public static final List<HTTPMethod> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	  * Returns the '<em><b>HTTP Method</b></em>' literal with the specified literal value.
	**/
	public static HTTPMethod get(String literal) {
			// Matches against toString(), which returns the literal. The comparison is
			// case-sensitive, so "get" finds nothing. A null or unknown literal returns null
			// rather than throwing.
			for (int i = 0; i < VALUES_ARRAY.length; ++i)
			{
				HTTPMethod result = VALUES_ARRAY[i];
				if (result.toString().equals(literal))
				{
					return result;
				}
			}
			return null;
		}

	/**
	  * Returns the '<em><b>HTTP Method</b></em>' literal with the specified name.
	**/
	public static HTTPMethod getByName(String name) {
			// Walks VALUES_ARRAY in declaration order and returns the first name match. Null or
			// unknown input returns null.
			for (int i = 0; i < VALUES_ARRAY.length; ++i)
			{
				HTTPMethod result = VALUES_ARRAY[i];
				if (result.getName().equals(name))
				{
					return result;
				}
			}
			return null;
		}

	/**
	  * Returns the '<em><b>HTTP Method</b></em>' literal with the specified integer value.
	**/
	public static HTTPMethod get(int value) {
			// Each case label must equal the value passed to its constant. A new constant needs a
			// _VALUE field, a case here and an entry in VALUES_ARRAY.
			switch (value)
			{
				case GET_VALUE: return GET;
				case POST_VALUE: return POST;
				case PUT_VALUE: return PUT;
				case DELETE_VALUE: return DELETE;
				case PATCH_VALUE : return PATCH;
			}
			// Any value outside 0 to 4 returns null.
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
		private HTTPMethod(int value, String name, String literal) 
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
