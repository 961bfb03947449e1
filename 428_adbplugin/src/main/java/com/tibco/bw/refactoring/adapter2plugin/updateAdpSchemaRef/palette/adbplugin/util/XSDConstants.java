/*
 * Element and attribute names for schema DOM handling. Names are matched literally, so prefixed
 * forms such as NS_PREFIX + IMPORT find only elements written with an "xsd:" prefix.
 */
package com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.adbplugin.util;

public interface XSDConstants {
	final String NS_PREFIX = "xsd:";
	final String TNS_PREFIX = "tns:";
	final String COMPLEX_TYPE = "complexType";
	final String ELEMENT = "element";
	final String REF = "ref";
	final String NAME = "name";
	final String TYPE = "type";
	final String SEQUENCE = "sequence";
	final String IMPORT = "import";
	final String NAMESPACE = "namespace";
	final String SCHEMA_LOCATION = "schemaLocation";
	final String XSD_TYPE_STRING = "string";
	final String TYPE_SUFFIX = "Type";

}
