/*
 * Shared strings for building XSD DOM nodes: prefix fragments joined to local names, and XSD local
 * names used with the XML Schema namespace.
 */
package com.tibco.bw.sharedresource.fileplugin.design.util;

/**
 * This class contains constants related to XSD creation.
 *
 */

public class XSDConstants {
	
	/**
	 * Both prefixes include the colon, so NS_TNS + "Order_Type" gives "tns:Order_Type".
	 */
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
