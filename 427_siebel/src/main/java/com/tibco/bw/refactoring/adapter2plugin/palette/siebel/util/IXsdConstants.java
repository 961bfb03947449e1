/*
 * String constants for XSD markup: schema element and attribute names, the tns prefix and its
 * xmlns declaration, a namespace base, and the value used for form defaults.
 */
package com.tibco.bw.refactoring.adapter2plugin.palette.siebel.util;

public interface IXsdConstants {
	public static final String ACTIVITYINPUT = "ActivityInput";
	/**
	 * Spelled as ACTIVITYINPUT followed by TYPE.
	 */
	public static final String ACTIVITYINPUT_TYPE = "ActivityInputType";
	public static final String XSD_ELEMENT = "element";
	public static final String XSD_COMPLEX = "complexType";
	public static final String XSD_STRING = "string";
	public static final String XSD_ALL = "all";
	public static final String XSD_SEQUENCE ="sequence";
	public static final String ITEM = "item";
	public static final String NAME_ATTR = "name";
	public static final String TYPE_ATTR = "type";
	public static final String TYPE = "Type";
	public static final String MIN_OCCUR_ATTR = "minOccurs";
	/**
	 * Keeps its colon, so a local name can be appended directly, as in tns: plus ActivityInputType
	 * giving tns:ActivityInputType.
	 */
	public static final String NS_TNS = "tns:";
	public static final String SCHEMA ="schema";
	public static final String SBL_NAMESPACE ="http://www.tibco.com/xmlns/siebel/";
	public static final String ELEMENT_FORM_DEFAULT = "elementFormDefault";
	public static final String ATTRIBUTE_FORM_DEFAULT = "attributeFormDefault";
	public static final String TARGET_NAMESPACE = "targetNamespace";
	public static final String UNQUALIFIED = "unqualified";
	public static final String XMLNS_TNS = "xmlns:tns";
}
