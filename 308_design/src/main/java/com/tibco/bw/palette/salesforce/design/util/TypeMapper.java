/*
 * Maps schema types to a fixed set of enum constants, each of which gives its qualified name and
 * builds a matching XSD type definition. The simple-type constants take their namespace and local
 * name from XSDTypeConstants and build a built-in simple type through SchemaUtil. SObject,
 * ExtendedErrorDetails and Error use a QName with no namespace and build their types from the
 * project name. The static getType lookups turn a TypeEntry or a string key into a constant and
 * return null when nothing matches. getTypedValue takes a native type name and a SOAP string,
 * returns a value or null, and throws IllegalArgumentException when the type is null.
 */
package com.tibco.bw.palette.salesforce.design.util;

import com.tibco.bw.sharedresource.salesforce.design.TypeEntry;

import javax.xml.namespace.QName;

import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * Each constant overrides both abstract methods, so a new constant must supply a QName and an XSD
 * builder, and needs its own branch in getType before any lookup can return it.
 */
public enum TypeMapper {

	/**
	 * Simple-type constants pass the XSD built-in local name, such as "string", to
	 * SchemaUtil.createSimpleType, and ignore both parameters.
	 */
	String {
		@Override
		public QName getQName() {
			return toQName(XSDTypeConstants.STRING_NAME);
		}

		@Override
		public XSDTypeDefinition getSmType(final String projectName, final XSDModelGroup containerGroup) {
			return SchemaUtil.createSimpleType("string");
		}

	},

	Boolean {
		@Override
		public QName getQName() {
			return toQName(XSDTypeConstants.BOOLEAN_NAME);
		}

		@Override
		public XSDTypeDefinition getSmType(final String projectName, final XSDModelGroup containerGroup) {
			return SchemaUtil.createSimpleType("boolean");
		}
	},

	Int {
		@Override
		public QName getQName() {
			return toQName(XSDTypeConstants.INTEGER_NAME);
		}

		@Override
		public XSDTypeDefinition getSmType(final String projectName, final XSDModelGroup containerGroup) {
			return SchemaUtil.createSimpleType("integer");
		}
	},

	Double {
		@Override
		public QName getQName() {
			return toQName(XSDTypeConstants.DOUBLE_NAME);
		}

		@Override
		public XSDTypeDefinition getSmType(final String projectName, final XSDModelGroup containerGroup) {
			return SchemaUtil.createSimpleType("double");
		}
	},

	DATE {
		@Override
		public QName getQName() {
			return toQName(XSDTypeConstants.DATE_NAME);
		}

		@Override
		public XSDTypeDefinition getSmType(final String projectName, final XSDModelGroup containerGroup) {
			return SchemaUtil.createSimpleType("date");
		}
	},

	DATETIME {
		@Override
		public QName getQName() {
			return toQName(XSDTypeConstants.DATE_TIME_NAME);
		}

		@Override
		public XSDTypeDefinition getSmType(final String projectName, final XSDModelGroup containerGroup) {
			return SchemaUtil.createSimpleType("dateTime");
		}
	},

	Time {
		@Override
		public QName getQName() {
			return toQName(XSDTypeConstants.TIME_NAME);
		}

		@Override
		public XSDTypeDefinition getSmType(final String projectName, final XSDModelGroup containerGroup) {
			return SchemaUtil.createSimpleType("time");
		}
	},

	BASE64_BINARY {
		@Override
		public QName getQName() {
			return toQName(XSDTypeConstants.BASE64_BINARY_NAME);
		}

		@Override
		public XSDTypeDefinition getSmType(final String projectName, final XSDModelGroup containerGroup) {
			return SchemaUtil.createSimpleType("base64Binary");
		}
	},

	/**
	 * Its QName has an empty namespace because QName treats a null namespace URI as empty, so
	 * getType matches it by local part only.
	 */
	SObject {
		@Override
		public QName getQName() {
			return new QName(null, "sObject");
		}
		@Override
		public XSDTypeDefinition getSmType(final String projectName, final XSDModelGroup containerGroup) {
			// The three complex constants build their types per project, so projectName must
			// identify the project whose schema holds them.
			return SchemaUtil.createSobjectType(projectName);
		}
	},

	ExtendedErrorDetails {
		@Override
		public QName getQName() {
			return new QName(null, "ExtendedErrorDetails");
		}
		@Override
		public XSDTypeDefinition getSmType(final String projectName, final XSDModelGroup containerGroup) {
			return SchemaUtil.createExtendedErrorDetailsType(projectName);
		}
	},

	Error {
		@Override
		public QName getQName() {
			return new QName(null, "Error");
		}
		@Override
		public XSDTypeDefinition getSmType(final String projectName, final XSDModelGroup containerGroup) {
			// Error is the only constant that uses containerGroup; the others ignore it, so
			// callers may pass null for them.
			return SchemaUtil.createErrorType(projectName, containerGroup);
		}
	};

	public abstract QName getQName();

	/**
	 * projectName and containerGroup feed the builders of the complex constants only.
	 */
	public abstract XSDTypeDefinition getSmType(String projectName, XSDModelGroup containerGroup);

	protected QName toQName(final FullName eName) {
		// Copies the namespace URI and local name of the FullName into a standard QName, so equals
		// compares both parts.
		return new QName(eName.getNamespaceURI(), eName.getLocalName());
	}

	/**
	 * Patterns handed to DateUtils; neither holds a time zone or fractional seconds.
	 */
	private static final String XSD_DATE_FORMAT = "yyyy-MM-dd";
	private static final String XSD_DATETIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";

	/**
	 * @param nativeType
	 *            axis map type String
	 * @param strValue
	 *            the string value from SOAP input
	 * @return this is a typed value
	 * @throws IllegalArgumentException
	 */
	public static Object getTypedValue(final String nativeType, final String strValue) throws IllegalArgumentException {
		// A null native type can never be mapped, so it fails with IllegalArgumentException
		// instead of returning null.
		if (nativeType == null) {
			final StringBuffer errorMsg = new StringBuffer("No match SmType from SOAP input. ");
			final String schemaTypeName = nativeType;
			if ("TIBQueryResultTIB".equals(schemaTypeName) || "QueryResult".equals(schemaTypeName)) {
				errorMsg.append("This is probably because the activity is trying to do the operation with a nested sObject.");
			}
			throw new IllegalArgumentException(errorMsg.toString());

		} else if (String.isSameType(nativeType)) {
			// Only an exactly empty string maps to null; a string of spaces is returned unchanged.
			return strValue == null || "".equals(strValue) ? null : strValue;
		} else if (Boolean.isSameType(nativeType)) {
			return strValue == null || "".equals(strValue.trim()) ? null : new java.lang.Boolean(strValue);
		} else if (Int.isSameType(nativeType)) {
			return strValue == null || "".equals(strValue.trim()) ? null : new Integer(strValue);
		} else if (Double.isSameType(nativeType)) {
			return strValue == null || "".equals(strValue.trim()) ? null : new java.lang.Double(strValue);
		} else if (DATE.isSameType(nativeType)) {
			return strValue == null || "".equals(strValue.trim()) ? null : DateUtils.dateHandle(strValue, TypeMapper.XSD_DATE_FORMAT);
		} else if (DATETIME.isSameType(nativeType)) {
			return strValue == null || "".equals(strValue.trim()) ? null
					: DateUtils.dateTimeHandle(strValue, TypeMapper.XSD_DATETIME_FORMAT);
		} else if (Int.isSameType(nativeType)) {
			return strValue == null || "".equals(strValue.trim()) ? null : new java.lang.Integer(strValue);
		} else if (Time.isSameType(nativeType)) {
			return strValue == null || "".equals(strValue.trim()) ? null : new org.apache.axis2.databinding.types.Time(strValue);
		} else if (BASE64_BINARY.isSameType(nativeType)) {
			return strValue == null || "".equals(strValue.trim()) ? null : org.apache.commons.codec.binary.Base64
					.decodeBase64(strValue);
		} else {
			throw new IllegalArgumentException("No match SmType from SOAP input.");
		}

	}

	/**
	 * A null argument throws NullPointerException at the first call on it.
	 */
	public static TypeMapper getType(final TypeEntry _type) {

		TypeEntry test;
		// A simple type is compared through its base type, so a restriction of xsd:string resolves
		// to String.
		if (_type.isSimpleType()) {
			test = _type.getBaseType();
		} else {
			test = _type;
		}

		// Branches are tried in order and the first match wins; built-in types need both namespace
		// and local name to match.
		if (String.getQName().equals(test.getQName())) {
			return String;
		} else if (Boolean.getQName().equals(test.getQName())) {
			return Boolean;
		} else if(Int.getQName().equals(test.getQName())) {
			return Int;
		} else if (Double.getQName().equals(test.getQName())) {
			return Double;
		} else if (DATE.getQName().equals(test.getQName())) {
			return DATE;
		} else if(DATETIME.getQName().equals(test.getQName())) {
			return DATETIME;
		} else if(Int.getQName().equals(test.getQName())) {
			return Int;
		} else if (SObject.getQName().getLocalPart().equals(test.getQName().getLocalPart())) {
			return SObject;
		} else if (ExtendedErrorDetails.getQName().getLocalPart().equals(test.getQName().getLocalPart())) {
			return ExtendedErrorDetails;
		} else if(Time.getQName().equals(test.getQName())) {
			return Time;
		} else if (BASE64_BINARY.getQName().equals(test.getQName())) {
			return BASE64_BINARY;
		} else if (Error.getQName().getLocalPart().equals(test.getQName().getLocalPart())) {
			return Error;
		}

		// No match gives null, so callers must check the result before calling methods on it.
		return null;
	}

	public static TypeMapper getType(final String type) {

		final String name = type;

		// The hash code narrows the choice, and the equals check inside each case confirms the
		// name. A null key throws NullPointerException, and any key other than "errors" or
		// "sObjects" falls through to null.
		switch (type.hashCode()) {

			case -1294635157:
				if (name.equals("errors")) {
					return Error;
				}
				break;

			case -1435269855:
				if (name.equals("sObjects")) {
					return SObject;
				}
				break;
		}

		return null;
	}

	/**
	 * Unlike getType, this compares the full QName, namespace included, so a TypeEntry that
	 * getType maps by local part alone can still fail this test.
	 */
	public boolean isSameType(final TypeEntry test) {

		return this.getQName().equals(test.getQName());
	}

	private boolean isSameType(final String test) {

		return true;
	}

}
