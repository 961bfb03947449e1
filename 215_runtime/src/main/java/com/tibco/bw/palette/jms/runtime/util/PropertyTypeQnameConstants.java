/*
 * Holds QName constants for XML Schema primitive types and XPath data types; callers can compare a
 * property's declared type against them. QName equality uses only the namespace URI and local
 * part, so the "xs" prefix does not affect matches.
 */
package com.tibco.bw.palette.jms.runtime.util;

import javax.xml.namespace.QName;

public interface PropertyTypeQnameConstants {
	
	/**
	 * "integer" is the unbounded schema type, and "int" below is the 32-bit type, so each needs
	 * its own constant.
	 */
	public static final QName INTEGER_PRIMITIVE = new QName(
			"http://www.w3.org/2001/XMLSchema", "integer", "xs");

	public static final QName INT_PRIMITIVE = new QName(
			"http://www.w3.org/2001/XMLSchema", "int", "xs");
	
	public static final QName BOOLEAN_PRIMITIVE = new QName(
			"http://www.w3.org/2001/XMLSchema", "boolean", "xs");
	
	public static final QName STRING_PRIMITIVE = new QName(
			"http://www.w3.org/2001/XMLSchema", "string", "xs");

	public static final QName DOUBLE_PRIMITIVE = new QName(
			"http://www.w3.org/2001/XMLSchema", "double", "xs");

	public static final QName DATE_PRIMITIVE = new QName(
			"http://www.w3.org/2001/XMLSchema", "date", "xs");

	public static final QName DATETIME_PRIMITIVE = new QName(
			"http://www.w3.org/2001/XMLSchema", "dateTime", "xs");

	public static final QName FLOAT_PRIMITIVE = new QName(
			"http://www.w3.org/2001/XMLSchema", "float", "xs");

	public static final QName HEXBINARY_PRIMITIVE = new QName(
			"http://www.w3.org/2001/XMLSchema", "hexBinary", "xs");

	public static final QName TIME_PRIMITIVE = new QName(
			"http://www.w3.org/2001/XMLSchema", "time", "xs");

	public static final QName DECIMAL_PRIMITIVE = new QName(
			"http://www.w3.org/2001/XMLSchema", "decimal", "xs");

	public static final QName BYTE_PRIMITIVE = new QName(
			"http://www.w3.org/2001/XMLSchema", "byte", "xs");

	public static final QName CHAR_PRIMITIVE = new QName(
			"http://www.w3.org/2001/XMLSchema", "char", "xs");

	public static final QName SHORT_PRIMITIVE = new QName(
			"http://www.w3.org/2001/XMLSchema", "short", "xs");

	public static final QName LONG_PRIMITIVE = new QName(
			"http://www.w3.org/2001/XMLSchema", "long", "xs");

	/**
	 * The local part is "base64Binary", so this matches base64 content and not hexBinary.
	 */
	public static final QName BINARY_PRIMITIVE = new QName(
			"http://www.w3.org/2001/XMLSchema", "base64Binary", "xs");
	
	/**
	 * Unlike the constants above, this one and UNTYPED_ATOMIC use the XPath data-types namespace
	 * while keeping the "xs" prefix. A QName with the same local part in the XML Schema namespace
	 * will not be equal to them.
	 */
	public static final QName UNTYPED = new QName(
			"http://www.w3.org/2005/04/xpath-datatypes", "untyped", "xs");
	

	public static final QName UNTYPED_ATOMIC = new QName(
			"http://www.w3.org/2005/04/xpath-datatypes", "untypedAtomic", "xs");
	
	
}
