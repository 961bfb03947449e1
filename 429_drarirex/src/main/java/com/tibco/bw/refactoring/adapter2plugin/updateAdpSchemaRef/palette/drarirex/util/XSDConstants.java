/*
 * Defines the XSD prefixes, element and attribute local names, the built-in string type name and a
 * type-name suffix. The prefixes already end in a colon, so a qualified name is plain
 * concatenation, e.g. "xsd:" + "element" gives "xsd:element".
 */
package com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.drarirex.util;

@SuppressWarnings({ "restriction", "javadoc" })
public interface XSDConstants {
	public static final String NS_PREFIX = "xsd:";
	public static final String TNS_PREFIX = "tns:";

	public static final String COMPLEX_TYPE = "complexType";
	public static final String ELEMENT = "element";
	public static final String REF = "ref";
	public static final String NAME = "name";
	public static final String TYPE = "type";
	public static final String SEQUENCE = "sequence";
	public static final String IMPORT = "import";
	public static final String NAMESPACE = "namespace";
	public static final String SCHEMA_LOCATION = "schemaLocation";
	public static final String XSD_TYPE_STRING = "string";

	public static final String TYPE_SUFFIX = "Type";

}
