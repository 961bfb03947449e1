/*
 * String constants and one map factory shared by the Tuxedo schema-reference refactoring, covering
 * path pieces, separators, regex fragments, namespaces, XSD type names and exception-field
 * mappings. Implementing classes pick them up by inheritance, as UpdateTuxReferences does.
 */
package com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.tux.util;

import java.util.HashMap;
import java.util.Map;

/**
 * common constants used in the plugin
 *
 */

public interface RefactoringConstants {
	
	/**
	 * The Java literal is one backslash character, meant for literal String.replace calls and not
	 * for regex methods.
	 */
	String BSLASH_BSLASH = "\\";
	String FWD_SLASH = "/";
	String SCHEMAS = "Schemas";	
	String XSD_EXT = ".xsd";
	/**
	 * Array contents stay mutable even though the field itself is final.
	 */
	String[] ILLEGAL_PREFIXES = {"xml"};
	String TUXEDO_FOLDER = "Tuxedo";
	String COLON = ":";
	
	String SINGLE_UNDERSCORE = "_";
	String DOUBLE_UNDERSCORE = "__";
	String DEFAULT_PREFIX = "tns";
	String TUX_NAMESPACE = "http://www.tibco.com/xmlns/tux/";
	String DOLLAR = "$";
	String CURLY_OPEN = "{";
	String CURLY_CLOSE = "}";
	String DEFAULT_NS_PREFIX = "ns";
	/**
	 * Output-property key that sets the indent width of a JAXP transformer; OUTPUT_PROP_VALUE
	 * gives four spaces.
	 */
	String OUTPUT_PROP_NAME = "{http://xml.apache.org/xslt}indent-amount";
	String OUTPUT_PROP_VALUE = "4";
	String YES = "yes";
	String ERROR_PREFIX = "_error_";
	String BLANK_STRING = "";
	String ACTIVITY_INPUT_ELEMENT = "ActivityInput";
	String BODY_ELEMENT = "Body";

	String PLUGIN_FOLDER = "Tuxedo";

	String TNS = "tns";
	
	String EMPTY_STRING = "";
	
	String BOOLEAN_TRUE = "true";
	String BOOLEAN_FALSE = "false";
	
	/* Special Characters */
	String DOT = ".";
	String SEMICOLON = ";";
	String EQUAL = "=";
	String PERCENT_PRECENT = "%%";
	/**
	 * Regex-escaped pipe for split calls, where an unescaped "|" would match the empty string.
	 */
	String BSLASH_BSLASH_OR = "\\|";
	String EXCLAMATORY = "!";
	String UNDERSCORE = "_";
	String HYPHEN = "-";
	String HASH = "#";
	String DOUBLE_HASH = "##";
	
	/**
	 * These hold a backslash and the character, so regex methods treat the dot, parenthesis or
	 * caret literally.
	 */
	String BSLASH_BSLASH_DOT = "\\.";
	String BSLASH_BSLASH_OPENBRACKET = "\\(";
	String BSLASH_BSLASH_CARET = "\\^";
	String CURLY_BRACKET_CLOSE = "}";
		
	String SQUARE_BRACKET_OPEN = "[";
	String SQUARE_BRACKET_CLOSE = "]";

	String BSLASH_BSLASH_COMMA = "\\,";
	/**
	 * Regex matching a comma with any surrounding whitespace, so "a , b" splits into "a" and "b".
	 */
	String COLUMN_SEPARATOR = "\\s*,\\s*";
	/**
	 * The string is two backslashes and a quote; as a regex it matches one literal backslash
	 * followed by a double quote.
	 */
	String JSON_SEPARATOR =  "\\\\\"";
	/**
	 * Holds only a double quote character, without any backslash.
	 */
	String BSLASH_DBL_QUOTE = "\"";
	String SINGLE_QUOTE = "'";
	String SPACE = " ";

	/* Tuxedo Specific */
	
	String TUXEDO = "Tuxedo";
	String INPUT = "Input";
	String BINDING_INPUT = "input";
	String OUTPUT = "Output";
	String XSD_EXTENSION = ".xsd";
	String H_EXTENSION = ".h";

	String STRING = "string";

	/**
	 * Returns a new HashMap on each call, so callers may change it freely. Keys are
	 * "Exception/field" paths and values are target field names; errorMessage is folded into msg,
	 * and EXCEPTION/SEVERITY maps to msgCode like EXCEPTION/CODE.
	 */
	static Map<String,String> getExceptionsMap(){
		
		Map<String, String> exceptionsMap = new HashMap<String, String>();
		exceptionsMap.put("TransportException/msg", "msg");
		exceptionsMap.put("TransportException/msgCode", "msgCode");
		exceptionsMap.put("TransportException/errorMessage", "msg");
		exceptionsMap.put("SerializationException/msg", "msg");
		exceptionsMap.put("SerializationException/msgCode", "msgCode");
		exceptionsMap.put("SerializationException/errorMessage", "msg");
		exceptionsMap.put("DeSerializationException/msg", "msg");
		exceptionsMap.put("DeSerializationException/msgCode", "msgCode");
		exceptionsMap.put("DeSerializationException/errorMessage", "msg");
		exceptionsMap.put("ConfirmationException/msg", "msg");
		exceptionsMap.put("ConfirmationException/msgCode", "msgCode");
		exceptionsMap.put("ConfirmationException/errorMessage", "msg");
		exceptionsMap.put("TimeoutException/msg", "msg");
		exceptionsMap.put("TimeoutException/msgCode", "msgCode");
		exceptionsMap.put("TimeoutException/errorMessage", "msg");
		exceptionsMap.put("EXCEPTION/CODE", "msgCode");
		exceptionsMap.put("EXCEPTION/MESSAGE", "msg");
		exceptionsMap.put("EXCEPTION/SEVERITY", "msgCode");
		
		return exceptionsMap;
		
	}


	String UND_UND_CARET_UND = "__caret_";
	String MODULE_PROPERTY = "moduleProperty";
	String SCHEMA_NAMESPACE = "http://www.w3.org/2001/XMLSchema";
	String STRING_XSDTYPE = "string";
	String INT_XSDTYPE = "int";
	String BOOLEAN_XSDTYPE = "boolean";

	String STRING_TYPE = "string";
	String INT_TYPE = "int";
	String LONG_TYPE = "long";
	String FLOAT_TYPE = "float";
	String DOUBLE_TYPE = "double";
	String BOOLEAN_TYPE = "boolean";
	String DATE_TYPE = "date";
	String TIME_TYPE = "time";
	String PWD_TYPE = "password";
	
	String TARGET_NAMESPACE = "targetNamespace";
	String ELEMENT_FORM_DEFAULT = "elementFormDefault";
	String UNQUALIFIED = "unqualified";
	String XML_NS_TNS = "xmlns:tns";
	String XML_NS_NS1 = "xmlns:ns1";
	String XML_NS_TUX = "xmlns:tux";
	
	String NAMESPACE_TNT_TUXEDO = "http://www.tibco.com/namespaces/tnt/plugins/tuxedo";
	String SCHEMA = "schema";
	

}
