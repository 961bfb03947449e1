/*
 * Holds the strings used to build schema DOMs: the "tns:" prefix for type references, and the XSD
 * construct names passed as local names to createElementNS.
 */
package com.tibco.bw.sharedresource.drarirex.design.schema.utils;

public class XSDConstants {

    public static final String NS_TNS = "tns:";
	public static final String NS_AE = "ae:";

	public static final String XSD_ELEMENT = "element";
	public static final String XSD_COMPLEX = "complexType";
	public static final String XSD_ALL = "all";
	public static final String XSD_SEQUENCE = "sequence";
	public static final String XSD_STRING = "string";
	public static final String XSD_ATTR = "attribute";
	public static final String XSD_SIMPLE_TYPE = "simpleType";
	public static final String XSD_RESTRICTION = "restriction";
}
