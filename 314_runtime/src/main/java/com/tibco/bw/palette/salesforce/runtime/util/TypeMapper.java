/*
 * Turns the string text of an XML element into a Java value chosen by the element's schema type.
 * Each enum constant pairs one genxdm NativeType with its QName. getTypedValue asks getNativeType
 * for the type of the element's first typed atom, falling back to string when there is none. It
 * then tests the constants in a fixed order through isSameType and parses the text in the first
 * branch that matches. Null or empty text yields null in every branch; a null or unmatched type
 * raises IllegalArgumentException.
 */
package com.tibco.bw.palette.salesforce.runtime.util;

import javax.xml.namespace.QName;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.typed.TypedModel;
import org.genxdm.xs.types.NativeType;

/**
 * Inside this enum, a bare String, Boolean, Integer or Double in an expression such as
 * String.isSameType names the constant, not the java.lang class, because a variable obscures a
 * type of the same name there.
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
	 * SObject is the only constant with no NativeType: getNT returns null, its QName is just the
	 * local name sObject, and getTypedValue has no branch for it.
	 */
	SObject {

		@Override
		public QName getQName() {
			return new QName(null, "sObject");
		}

		@Override
		public NativeType getNT() {
			return null;
		}

	};
	private static final String XSD_DATE_FORMAT = "yyyy-MM-dd";
	private static final String XSD_DATETIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";
	private static final String XSD_TIME_FORMAT = "HH:mm:ss";
	

	public abstract QName getQName();

	public abstract NativeType getNT();

	/**
	 * The result is null, the text itself, or a Boolean, Integer, Double or Byte, or else whatever
	 * DateUtils returns for the date kinds. Decimal text also comes back as a Double, so "3.10"
	 * yields 3.1.
	 */
	public static <N> Object getTypedValue(final N elementNode,final String strValue,final ProcessingContext<N> pcx) throws IllegalArgumentException {
		final NativeType nativeType = getNativeType(elementNode, pcx);
		if (nativeType == null) {
			final StringBuffer errorMsg = new StringBuffer(
					"No match SmType from SOAP input. ");
			final Model<N> model = pcx.getModel();
			final String schemaTypeName = model.getLocalName(elementNode);
			// The hint is appended only when the element's local name is exactly one of these two
			// query-result names.
			if ("TIBQueryResultTIB".equals(schemaTypeName)
					|| "QueryResult".equals(schemaTypeName)) {
				errorMsg
						.append("This is probably because the activity is trying to do the operation with a nested sObject.");
			}
			throw new IllegalArgumentException(errorMsg.toString());
		}
		// If a type passes isA for more than one constant, the first branch here wins; for
		// example, Integer is tested before Int and BYTE, so reordering the branches can change
		// which Java class is returned.
		if (String.isSameType(nativeType)) {
			// Only null or the exact empty string give null here; whitespace-only text is returned
			// unchanged, unlike the numeric branches, which trim before testing.
			return (strValue == null || "".equals(strValue) ? null : strValue);
		} else if (Boolean.isSameType(nativeType)) {
			// The blank test trims but the parse does not. This never throws: it yields
			// true only for "1" or "true" in any letter case, and false for anything else.
			return (strValue == null || "".equals(strValue.trim()) ? null
					: new java.lang.Boolean("1".equals(strValue) || java.lang.Boolean.parseBoolean(strValue)));
		} else if (Integer.isSameType(nativeType)) {
			// Text such as "12.5", or padded text such as " 12", makes the constructor throw
			// NumberFormatException, because only the blank test trims. NumberFormatException is
			// an IllegalArgumentException, so parse failures leave through the declared exception
			// type.
			return (strValue == null || "".equals(strValue.trim()) ? null
					: new java.lang.Integer(strValue));
		} else if (Double.isSameType(nativeType)) {
			return (strValue == null || "".equals(strValue.trim()) ? null
					: new java.lang.Double(strValue));
		} else if (Decimal.isSameType(nativeType)) {
			return (strValue == null || "".equals(strValue.trim()) ? null
					: new java.lang.Double(strValue));
		} else if (DATE.isSameType(nativeType)) {
			return (strValue == null || "".equals(strValue.trim()) ? null
					: DateUtils.dateHandle(strValue, XSD_DATE_FORMAT));
		} else if (DATETIME.isSameType(nativeType)) {
			return (strValue == null || "".equals(strValue.trim()) ? null
					: DateUtils.dateTimeHandle(strValue,
							XSD_DATETIME_FORMAT));
		} else if (Int.isSameType(nativeType)) {
			return (strValue == null || "".equals(strValue.trim()) ? null
					: new java.lang.Integer(strValue));
		} else if (Time.isSameType(nativeType)) {
			return (strValue == null || "".equals(strValue.trim()) ? null
					: DateUtils.dateTimeHandle(strValue, XSD_TIME_FORMAT));
		} else if (BASE64_BINARY.isSameType(nativeType)) {
			return (strValue == null || "".equals(strValue.trim()) ? null
					: strValue);
		} else if (BYTE.isSameType(nativeType)) {
			// A byte holds only -128 to 127, so "200" throws NumberFormatException.
			return (strValue == null || "".equals(strValue.trim()) ? null: new java.lang.Byte(strValue));
		} else if (UNTYPED.isSameType(nativeType)||UNTYPED_ATOMIC.isSameType(nativeType)) {
			return (strValue == null || "".equals(strValue)) ? null : strValue;
		} else {
			throw new IllegalArgumentException(
					"No match SmType from SOAP input.");
		}
	}

	
	/**
	 * Only the first atom of the element's typed value is examined; any further atoms are ignored.
	 * An element with no typed value is reported as STRING, so getTypedValue treats its text as a
	 * plain string.
	 */
	private static <N> NativeType getNativeType(final N eleNode,final ProcessingContext<N> pcx) {
		final TypedModel<N, Object> typeModel = pcx
				.getTypedContext(null).getModel();
		Object atom = null;
		// elements without a typed value are treated as strings
		if (typeModel.getValue(eleNode).iterator().hasNext()) {
			atom = typeModel.getValue(eleNode).iterator().next();
			NativeType nativeType = pcx.getTypedContext(null).getAtomBridge()
					.getNativeType(atom);
			return nativeType;
		}
		return NativeType.STRING;
	}

	/**
	 * The element's type is the receiver of isA, and this constant's NativeType is the argument.
	 */
	private boolean isSameType(NativeType test) {
		return test.isA(getNT());
	}


}
