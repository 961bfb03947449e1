/*
 * Holds the string constants shared by the schema generators. They cover namespace prefixes placed
 * before type names, local names of XML Schema constructs passed to createElementNS, and the names
 * of ADB bookkeeping fields such as opcode, sequence, timestamp, status and error text.
 */
package com.tibco.bw.sharedresource.adbplugin.design.util;

/**
 * Contains names used to generate XSD
 * 
 * 
 */

public class XSDConstants {

	/**
	 * Prepended to a generated type name, so a type "X_Type" is referenced as "tns:X_Type".
	 */
	public static final String NS_TNS = "tns:";
	public static final String NS_AE = "ae:";

	public static final String XSD_ELEMENT = "element";
	public static final String XSD_COMPLEX = "complexType";
	public static final String XSD_ALL = "all";
	public static final String XSD_SEQUENCE = "sequence";
	public static final String XSD_CHOICE = "choice";
	public static final String XSD_STRING = "string";
	public static final String XSD_ATTR = "attribute";
	public static final String XSD_SIMPLE_TYPE = "simpleType";
	public static final String XSD_RESTRICTION = "restriction";

	public static final String ADB_OPCODE = "ADB_OPCODE";
	public static final String ADB_SEQUENCE = "ADB_SEQUENCE";
	public static final String ADB_TIMESTAMP = "ADB_TIMESTAMP";
	public static final String ADB_REF_OBJECT = "ADB_REF_OBJECT";

	public static final String ADB_STATUS = "ADB_STATUS";
	public static final String ADB_ERROR_TEXT = "ADB_ERROR_TEXT";

	public static final String NS_SUB = "sub:";

	
}
