/*
 * Holds the JSON Schema keywords and type names used as keys and values in the schema maps that
 * XMLSchemaToJSONSchemaUtils builds.
 */
package com.tibco.bw.binding.rest.runtime.schema;

public interface JsonSchemaConstants {

	final static String ID = "id";
	final static String PROPERTIES = "properties";
	final static String REFERENCE = "$ref";
    final static String TYPE = "type";
    final static String ARRAY = "array";
    final static String ITEMS = "items";
	final static String REQUIRES = "required";
	final static String FORMAT = "format"; //  int32, int64
	final static String ENUM = "enum";

	final static String OBJECT = "object";
}
