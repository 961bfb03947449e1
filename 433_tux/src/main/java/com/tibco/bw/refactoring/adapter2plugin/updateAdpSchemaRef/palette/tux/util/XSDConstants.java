/*
 * Shared XML Schema prefixes and the local names of elements and attributes, used to build schema
 * markup by concatenation.
 */
package com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.tux.util;

public interface XSDConstants {

	
	/**
	 * The colon is part of the prefix, so "xsd:" + XSD_TYPE_STRING gives "xsd:string" directly.
	 */
	public static final String NS_PREFIX = "xsd:";

	public static final String TNS_PREFIX = "tns:";
	
	public static final String COMPLEX_TYPE = "complexType";
	public static final String ELEMENT = "element";
	public static final String REF = "ref";
	public static final String SEQUENCE = "sequence";
	public static final String IMPORT = "import";
	public static final String NAMESPACE = "namespace";
	public static final String SCHEMA_LOCATION = "schemaLocation";
	public static final String XSD_TYPE_STRING = "string";
}
