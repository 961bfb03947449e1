package com.tibco.bw.palette.sfbulk.util;

/**
 * Names of XML Schema built-in types, all in the XML Schema namespace, which TypeMapper turns into
 * QNames.
 */
public class XSDTypeConstants
{
	/**
	 * The xsd:string type
	 */
	public static final FullName STRING_NAME = toName("string");

	/**
	 * The xsd:int type
	 */
	public static final FullName INTEGER_NAME = toName("int");

	/**
	 * The xsd:long type
	 */
	public static final FullName LONG_NAME = toName("long");
	
	/**
	 * The xsd:float type
	 */
	public static final FullName FLOAT_NAME = toName("float");

	/**
	 * The xsd:double type
	 */
	public static final FullName DOUBLE_NAME = toName("double");

 	/**
	 * The xsd:decimal type
	 */
	public static final FullName DECIMAL_NAME = toName("decimal");

	/**
	 * The xsd:boolean type
	 */
	public static final FullName BOOLEAN_NAME = toName("boolean");
	
	
	/**
	 * The xsd:date type
	 */ 
	public static final FullName DATE_NAME = toName("date");
	
	/**
	 * The xsd:dateTime type
	 */
	public static final FullName DATE_TIME_NAME = toName("dateTime");
	
	/**
	 * The xsd:time type
	 */
	public static final FullName TIME_NAME = toName("time");
	
	/**
	 * The xsd:base64Binary type
	 */
	public static final FullName BASE64_BINARY_NAME = toName("base64Binary");
	
	/**
	 * The xsd:hexBinary type
	 */
	public static final FullName HEX_BINARY_NAME = toName("hexBinary");
	
	
	/**
	 * The xsd:anyType type name.
	 */
	public static final FullName ANY_TYPE_NAME = toName("anyType");
	/**
	 * The xsd:anyURI simpleType name.
	 */
	public static final FullName ANY_URI_NAME = toName("anyURI");

	/**
	 * Every constant uses this namespace, so a name such as "int" here means xsd:int.
	 */
	private static FullName toName(String type)
	{
		return FullName.makeName("http://www.w3.org/2001/XMLSchema", type);
	}
}
