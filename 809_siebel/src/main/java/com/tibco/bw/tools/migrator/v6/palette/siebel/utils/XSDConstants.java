/*
 * Names and fixed strings used when building XSD documents for Siebel activity input. These cover
 * element and attribute names, a "tns:" prefix, a scalar-type reference path, and the Siebel
 * namespace base.
 */
package com.tibco.bw.tools.migrator.v6.palette.siebel.utils;

public class XSDConstants 
{

	public static final String ACTIVITYINPUT = "ActivityInput";
	public static final String ACTIVITYINPUT_TYPE = "ActivityInputType";
	/**
	 * Prefix for an AE scalar type reference. The scalar type name is appended after the trailing
	 * dot.
	 */
	public static final String AESCHEMAS_SCALAR ="/AESchemas/ae.aeschema#scalar.";

	/**
	 * Includes the colon, so a type name is appended directly, as in "tns:ActivityInputType".
	 */
	public static final String NS_TNS = "tns:";
	
	public static final String XSD_ELEMENT				= "element";
	public static final String XSD_COMPLEX				= "complexType";
	public static final String XSD_ALL					= "all";
	public static final String XSD_SEQUENCE				= "sequence";
	public static final String XSD_STRING				= "string";
	public static final String ITEM						= "item";
	
	public static final String TYPE = "Type";
	public static final String NAME_ATTR = "name";
	public static final String TYPE_ATTR = "type";
	public static final String MIN_OCCUR_ATTR = "minOccurs";
	public static final String ELEMENT_FORM_DEFAULT = "elementFormDefault";
	public static final String ATTRIBUTE_FORM_DEFAULT = "attributeFormDefault";
	/**
	 * Ends with '/' so that a suffix can be appended to form a target namespace.
	 */
	public static final String SBL_NAMESPACE = "http://www.tibco.com/xmlns/siebel/";
	public static final String TARGET_NAMESPACE = "targetNamespace";
	public static final String UNQUALIFIED = "unqualified";
	public static final String XMLNS_TNS="xmlns:tns";
	public static final String SCHEMA="schema";
}
