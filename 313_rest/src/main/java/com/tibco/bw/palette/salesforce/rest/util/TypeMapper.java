/*
 * Maps GenXDM native schema types to Java values for sObject field text. Each constant pairs a
 * NativeType with its QName. getTypedValue asks getNativeType for the type of the element's first
 * typed atom and tries the constants in a fixed order, so a type derived from several of them is
 * handled by the first match. Empty input gives null, and an unmatched type raises
 * IllegalArgumentException.
 */
package com.tibco.bw.palette.salesforce.rest.util;

import javax.xml.namespace.QName;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.typed.TypedModel;
import org.genxdm.xs.types.NativeType;

/**
 * Inside this enum, String, Boolean, Integer and Double in expression position name these
 * constants, which is why java.lang.Boolean.parseBoolean is written in full; after new or in a
 * declaration they still name the java.lang classes.
 */
public enum TypeMapper {

	String {
		@Override
		public QName getQName() {
			return NativeType.STRING.toQName();
		}

		@Override
		public NativeType getNT() {
			return NativeType.STRING;
		}

	},
	Boolean {
		@Override
		public QName getQName() {
			return NativeType.BOOLEAN.toQName();
		}

		@Override
		public NativeType getNT() {
			return NativeType.BOOLEAN;
		}
	},
	Int {
		@Override
		public QName getQName() {
			return NativeType.INT.toQName();
		}

		@Override
		public NativeType getNT() {
			return NativeType.INT;
		}
	},
	Double {
		@Override
		public QName getQName() {
			return NativeType.DOUBLE.toQName();
		}

		@Override
		public NativeType getNT() {
			return NativeType.DOUBLE;
		}
	},
	Decimal {
		@Override
		public QName getQName() {
			return NativeType.DECIMAL.toQName();
		}

		@Override
		public NativeType getNT() {
			return NativeType.DECIMAL;
		}
	},
	DATE {
		@Override
		public QName getQName() {
			return NativeType.DATE.toQName();
		}

		@Override
		public NativeType getNT() {
			return NativeType.DATE;
		}
	},
	DATETIME {
		@Override
		public QName getQName() {
			return NativeType.DATETIME.toQName();
		}

		@Override
		public NativeType getNT() {
			return NativeType.DATETIME;
		}
	},
	Time {
		@Override
		public QName getQName() {
			return NativeType.TIME.toQName();
		}

		@Override
		public NativeType getNT() {
			return NativeType.TIME;
		}
	},
	BASE64_BINARY {
		@Override
		public QName getQName() {
			return NativeType.BASE64_BINARY.toQName();
		}

		@Override
		public NativeType getNT() {
			return NativeType.BASE64_BINARY;
		}
	},
	Integer {
		@Override
		public QName getQName() {
			return NativeType.INTEGER.toQName();
		}

		@Override
		public NativeType getNT() {
			return NativeType.INTEGER;
		}
	},
	BYTE {
		@Override
		public QName getQName() {
			return NativeType.BYTE.toQName();
		}

		@Override
		public NativeType getNT() {
			return NativeType.BYTE;
		}
	},
	UNTYPED {
		@Override
		public QName getQName() {
			return NativeType.UNTYPED.toQName();
		}

		@Override
		public NativeType getNT() {
			return NativeType.UNTYPED;
		}
	},
	
	UNTYPED_ATOMIC {
		@Override
		public QName getQName() {
			return NativeType.UNTYPED_ATOMIC.toQName();
		}

		@Override
		public NativeType getNT() {
			return NativeType.UNTYPED_ATOMIC;
		}
	},
	
	/**
	 * Has no native type; its QName's local part is the sObject name that SObjectRuntimeParse also
	 * tests.
	 */
	SObject {
		@Override
		public QName getQName() {
			return new QName(null, SfbulkConstants.SCHEMA_TYPE_NAME);
		}

		@Override
		public NativeType getNT() {
			return null;
		}
	}

	;

	/**
	 * Dates are parsed in these patterns only to check them: DateUtils returns the original text
	 * on success.
	 */
	private static final String XSD_DATE_FORMAT = "yyyy-MM-dd";
	private static final String XSD_DATETIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";
	private static final String XSD_TIME_FORMAT = "HH:mm:ss";

	public abstract QName getQName();
	public abstract NativeType getNT();

	public static <N> Object getTypedValue(final N elementNode, final String strValue, final ProcessingContext<N> pcx)
			throws IllegalArgumentException {
		NativeType nativeType = getNativeType(elementNode, pcx);
		if (nativeType == null) {
			StringBuffer errorMsg = new StringBuffer("No match SmType from SOAP input. ");
			Model<N> model = pcx.getModel();
			String schemaTypeName = model.getLocalName(elementNode);
			// A null native type from the atom bridge gets an extra hint when the element is named
			// QueryResult or TIBQueryResultTIB.
			if ("TIBQueryResultTIB".equals(schemaTypeName) || "QueryResult".equals(schemaTypeName)) {
				errorMsg.append("This is probably because the activity is trying to do the operation with a nested sObject.");
			}
			throw new IllegalArgumentException(errorMsg.toString());
		}

		// Unlike the other branches, the emptiness test here does not trim, so "  " is returned as
		// is while "" gives null.
		if (String.isSameType(nativeType)) {
	 	return ( (strValue != null) && (!"".equals(strValue)) ) ? strValue : null ;
		} else if (Boolean.isSameType(nativeType)) {
		  // "1" gives true; any text other than "true" (ignoring case) or "1" gives false rather than an error.
		  return ( (strValue != null) && (! "".equals(strValue.trim()))  ) ? new Boolean("1".equals(strValue.trim()) || java.lang.Boolean.parseBoolean(strValue)) : null;
		} else if (Integer.isSameType(nativeType)) {
		 // A type for which isA(INT) holds gives an Integer, e.g. "42" becomes 42; other
		 // integer-derived types give a BigInteger. Non-numeric text makes the constructor throw
		 // NumberFormatException.
		 return ((strValue != null) && (!"".equals(strValue.trim()))) ? (Int.isSameType(nativeType) ? (Object) new Integer(strValue) : new java.math.BigInteger(strValue)) : null;
		} else if (Double.isSameType(nativeType)) {
		 return ((strValue != null) && (!"".equals(strValue.trim()))) ? new Double(strValue) : null;
		} else if (Decimal.isSameType(nativeType)) {
		  // Decimal values come back as a Double, e.g. "12.50" becomes 12.5.
		  return ((strValue != null) && (!"".equals(strValue.trim()))) ? new Double(strValue) : null;
		} else if (DATE.isSameType(nativeType)) {
		  return ((strValue != null) && (!"".equals(strValue.trim()))) ? DateUtils.dateHandle(strValue, XSD_DATE_FORMAT) : null;
		} else if (DATETIME.isSameType(nativeType)) {
		  // With the 21-character pattern the zone search starts at index 19:
		  // "2008-01-01T12:00:00-4:00" is parsed as 12:00 in GMT-4:00 and then returned unchanged;
		  // unparseable text throws IllegalArgumentException.
		  return ((strValue != null) && (!"".equals(strValue.trim()))) ? DateUtils.dateTimeHandle(strValue, XSD_DATETIME_FORMAT) : null;
		} else if (Int.isSameType(nativeType)) {
		  return ((strValue != null) && (!"".equals(strValue.trim()))) ? new Integer(strValue) : null;
		} else if (Time.isSameType(nativeType)) {
		  // "HH:mm:ss" has 8 characters, so the zone search starts at index 6; a fraction is not parsed.
		  return ((strValue != null) && (!"".equals(strValue.trim()))) ? DateUtils.dateTimeHandle(strValue, XSD_TIME_FORMAT) : null;
		} else if (BASE64_BINARY.isSameType(nativeType)) {
			return ((strValue != null) && (!"".equals(strValue.trim()))) ? strValue : null;
		} else if (BYTE.isSameType(nativeType)) {
			return ((strValue != null) && (!"".equals(strValue.trim()))) ? new Byte(strValue) : null;
		} else if (UNTYPED.isSameType(nativeType) || UNTYPED_ATOMIC.isSameType(nativeType)) {
               return strValue != null && !"".equals(strValue) ? strValue : null;
        } else {
			// Reached for native types that match none of the constants above.
			throw new IllegalArgumentException("No match SmType from SOAP input.");
		}

	}

	/**
	 * Takes the first atom of the element's typed value; an element with no atoms is treated as
	 * STRING, so its text passes through unchanged unless it is empty.
	 */
	private static <N> NativeType getNativeType(final N eleNode, final ProcessingContext<N> pcx) {
		TypedModel<N, Object> typeModel = pcx.getTypedContext(null).getModel();
		Object atom = null;

		if ((typeModel.getValue(eleNode)).iterator().hasNext()) {
			atom = typeModel.getValue(eleNode).iterator().next();

			NativeType nativeType = pcx.getTypedContext(null).getAtomBridge().getNativeType(atom);
			return nativeType;
		}
		return NativeType.STRING;

	}

	/**
	 * Relies on isA, so a constant also matches types derived from its own native type.
	 */
	private boolean isSameType(final NativeType test) {
		return test.isA(getNT());
	}

}
