/*
 * Holds shared qualified names for built-in XML Schema types, each built once when the class loads
 * by pairing the W3C schema namespace URI with a local type name.
 */
package com.tibco.bw.palette.salesforce.design.util;

import javax.xml.XMLConstants;

public class XSDTypeConstants {
	public static final FullName STRING_NAME = toName("string");

	/**
	 * The constant says integer, but its local name is the schema's 32-bit int type, not
	 * xsd:integer.
	 */
	public static final FullName INTEGER_NAME = toName("int");

	public static final FullName LONG_NAME = toName("long");

	public static final FullName FLOAT_NAME = toName("float");

	public static final FullName DOUBLE_NAME = toName("double");

	public static final FullName DECIMAL_NAME = toName("decimal");

	public static final FullName BOOLEAN_NAME = toName("boolean");

	public static final FullName DATE_NAME = toName("date");

	public static final FullName DATE_TIME_NAME = toName("dateTime");

	public static final FullName TIME_NAME = toName("time");

	public static final FullName BASE64_BINARY_NAME = toName("base64Binary");

	public static final FullName HEX_BINARY_NAME = toName("hexBinary");

	public static final FullName ANY_TYPE_NAME = toName("anyType");

	public static final FullName ANY_URI_NAME = toName("anyURI");

	/**
	 * Every constant is built here, so all share one namespace and differ only in the local part.
	 */
	private static FullName toName(String type) {
		return FullName.makeName(XMLConstants.W3C_XML_SCHEMA_NS_URI, type);
	}

}
