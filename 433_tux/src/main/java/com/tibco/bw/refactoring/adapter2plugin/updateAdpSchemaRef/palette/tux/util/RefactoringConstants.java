/*
 * Shared string constants for the Tuxedo schema migration: path pieces, XML and namespace names,
 * type names and regex fragments, plus a builder for a table that maps exception field paths.
 * SchemaUpdateHelper implements this interface so it can use the constants unqualified, as in
 * writeToFile, getPrefix and fixExpression.
 */
package com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.tux.util;

import java.util.HashMap;
import java.util.Map;

public interface RefactoringConstants {
	// constants
	public static final String BSLASH_BSLASH = "\\";
	public static final String FWD_SLASH = "/";
	public static final String SCHEMAS = "Schemas";
	public static final String TUXEDO_PLUGIN = "TuxedoPlugin";
	public static final String XSD_EXT = ".xsd";
	public static final String[] ILLEGAL_PREFIXES = new String[] { "xml" };
	public static final String TUXEDO_FOLDER = "Tuxedo";
	public static final String COLON = ":";
	public static final String SINGLE_UNDERSCORE = "_";
	public static final String DOUBLE_UNDERSCORE = "__";
	public static final String DEFAULT_PREFIX = "tns";
	/**
	 * Base namespace: fixExpression appends the new schema name to it to form the namespace whose
	 * prefix expressions are rewritten to.
	 */
	public static final String TUX_NAMESPACE = "http://www.tibco.com/xmlns/tux/";
	public static final String DOLLAR = "$";
	public static final String CURLY_OPEN = "{";
	public static final String CURLY_CLOSE = "}";
	public static final String CLOSE_BRACKET = ")";
	public static final String DEFAULT_NS_PREFIX = "ns";
	/**
	 * JAXP transformer output property key for indent width. writeToFile sets it together with
	 * OUTPUT_PROP_VALUE and indent=yes, so written schemas are indented four spaces per level.
	 */
	public static final String OUTPUT_PROP_NAME = "{http://xml.apache.org/xslt}indent-amount";
	public static final String OUTPUT_PROP_VALUE = "4";
	public static final String YES = "yes";
	public static final String ERROR_PREFIX = "_error_";
	public static final String BLANK_STRING = "";
	public static final String ACTIVITY_INPUT_ELEMENT = "ActivityInput";
	public static final String BODY_ELEMENT = "Body";
	public static final String PLUGIN_FOLDER = "Tuxedo";
	public static final String TNS = "tns";
	public static final String BODY = "body";
	public static final String PUB_SER_REQ = "PublicationServiceRequest";
	public static final String EMPTY_STRING = "";
	public static final String BOOLEAN_TRUE="true";
	public static final String BOOLEAN_FALSE="false";
	public static final String DOT = ".";
	public static final String SEMICOLON = ";";
	public static final String EQUAL = "=";
	public static final String PERCENT_PRECENT = "%%";
	/**
	 * Regex fragments: this one and the dot, open-parenthesis and caret ones below each escape a
	 * character that is special in a regular expression, so String.split or replaceAll treat it
	 * literally.
	 */
	public static final String BSLASH_BSLASH_OR = "\\|";
	public static final String EXCLAMATORY = "!";
	public static final String UNDERSCORE = "_";
	public static final String HYPHEN = "-";
	public static final String HASH = "#";
	public static final String DOUBLE_HASH = "##";
	public static final String BSLASH_BSLASH_DOT = "\\.";
	public static final String BSLASH_BSLASH_OPENBRACKET = "\\(";
	public static final String BSLASH_BSLASH_CARET = "\\^";
	public static final String CURLY_BRACKET_CLOSE = "}";
	public static final String SQUARE_BRACKET_OPEN = "[";
	public static final String SQUARE_BRACKET_CLOSE = "]";
	/**
	 * Regex that matches a literal comma.
	 */
	public static final String BSLASH_BSLASH_COMMA = "\\,";
	/**
	 * Regex for a comma with any surrounding whitespace, so splitting "a , b,c" gives a, b and c.
	 */
	public static final String COLUMN_SEPARATOR = "\\s*,\\s*";
	/**
	 * Regex matching a backslash followed by a double quote, the same pattern getValues strips
	 * from JSON values.
	 */
	public static final String JSON_SEPARATOR = "\\\\\"";
	/**
	 * Holds a lone double-quote character, with no backslash.
	 */
	public static final String BSLASH_DBL_QUOTE = "\"";
	public static final String SINGLE_QUOTE = "'";
	public static final String SPACE = " ";
	public static final String TUXEDO = "Tuxedo";
	public static final String INPUT = "Input";
	public static final String BINDING_INPUT = "input";
	public static final String OUTPUT = "Output";
	
	public static final String XSD_EXTENSION = ".xsd";
	public static final String H_EXTENSION = ".h";

	public static final String STRING="string";
	
	public static final String UND_UND_CARET_UND = "__caret_";
	public static final String UND_UND_CARET = "__caret";
	public static final String MODULE_PROPERTY="moduleProperty";
	
	public static final String SCHEMA_NAMESPACE="http://www.w3.org/2001/XMLSchema";
	
	//TUX Schema Constants
	public static final String STRING_XSDTYPE="string";
	public static final String INT_XSDTYPE="int";
	public static final String BOOLEAN_XSDTYPE="boolean";
	
	//JSON Constants
	public static final String STRING_TYPE="string";
	public static final String INT_TYPE="int";
	public static final String LONG_TYPE="long";
	public static final String FLOAT_TYPE="float";
	public static final String DOUBLE_TYPE="double";
	public static final String BOOLEAN_TYPE="boolean";
	public static final String DATE_TYPE="date";
	public static final String TIME_TYPE="time";
	public static final String PWD_TYPE="password";
	
	public static final String TARGET_NAMESPACE = "targetNamespace";
	public static final String ELEMENT_FORM_DEFAULT = "elementFormDefault";

	
	public static final String UNQUALIFIED = "unqualified";
	
	public static final String XML_NS_TNS = "xmlns:tns";
	public static final String XML_NS_NS1 = "xmlns:ns1";
	public static final String XML_NS_TUX = "xmlns:tux";
	public static final String NAMESPACE_TNT_TUXEDO = "http://www.tibco.com/namespaces/tnt/plugins/tuxedo";
	
	// xsd constants
	public static final String SCHEMA = "schema";
	public static final String SCHEMA_LOC = "schemaLocation";

	/**
	 * Builds a new HashMap on every call, so a caller may change its copy without affecting other
	 * callers. Keys are slash-joined exception-name and field paths; values are the target field,
	 * msg or msgCode, with errorMessage folded into msg. Lookups are case-sensitive:
	 * "TimeoutException/errorMessage" gives msg, but "timeoutexception/errormessage" gives null.
	 */
	public static Map<String, String> getExceptionsMap() {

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

		// This group uses upper-case names for both the exception and its fields, unlike the
		// groups above.
		exceptionsMap.put("EXCEPTION/CODE", "msgCode");
		exceptionsMap.put("EXCEPTION/MESSAGE", "msg");
		exceptionsMap.put("EXCEPTION/SEVERITY", "msgCode");

		return exceptionsMap;
	}
}
