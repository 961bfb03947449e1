/*
 * Holds the shared names, file extensions, namespace parts, regex patterns and XSD type names used
 * by the schema refactoring code, plus one static method that builds a lookup of exception field
 * paths. Classes that implement the interface, such as SchemaUpdateHelper, use these names
 * unqualified.
 */
package com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.drarirex.util;

import java.util.HashMap;
import java.util.Map;

/**
 * This is an interface class. Contains constants used in Schema refactoring.
 * 
 */
public interface RefactoringConstants {

	/**
	 * Despite the name, this Java literal is a single backslash character.
	 */
	String BSLASH_BSLASH = "\\";
	String BLANK = "";
	String FWD_SLASH = "/";
	String SCHEMAS = "Schemas";
	String XSD_EXT = ".xsd";
	String[] ILLEGAL_PREFIXES = { "xml" };
	String DRARIREX_FOLDER = ".PS";
	String CI_FOLDER = "CI";
	String IB_FOLDER = "IB";
	String COLON = ":";
	String NS_COLON = "ns:";
	String SINGLE_UNDERSCORE = "_";
	String DOUBLE_UNDERSCORE = "__";
	String DEFAULT_PREFIX = "tns";
	String DRARIREX_NAMESPACE = "http://www.tibco.com/xmlns/drarirex/";
	String DOLLAR = "$";
	String CURLY_OPEN = "{";
	String CURLY_CLOSE = "}";
	String DEFAULT_NS_PREFIX = "ns";
	/**
	 * writeToFile sets this output property with OUTPUT_PROP_VALUE, so each nesting level of the
	 * written XML is indented by four spaces.
	 */
	String OUTPUT_PROP_NAME = "{http://xml.apache.org/xslt}indent-amount";
	String OUTPUT_PROP_VALUE = "4";
	String YES = "yes";
	String ERROR_PREFIX = "_error_";
	String PS_AE_SCHEMA_DEFAULT_ROOT_ELEMENT = "OutgoingBizDoc";
	String BODY = "body";
	String PEOPLE_SOFT_SR_RESOURCE_EXT = ".drariRexResource";
	String ELE_BINDING_ACTIVITY_INPUT = "ActivityInput";
	String ELE_BINDING_BODY = "Body";
	String JMS_RECEIVER_ACTIVITY_ID = "bw.jms.receive";
	String CI_EVENT_RECEVIER_ACTIVITY_ID = "bw.drarirex.CIEventReceiver";
	String PROCESS_EXT = ".bwp";
	String SCHEMA_LOC = "schemaLocation";
	String EMPTY_STRING = "";

	String BOOLEAN_TRUE = "true";
	String BOOLEAN_FALSE = "false";
	String DOT = ".";
	String SEMICOLON = ";";
	String EQUAL = "=";

	String PERCENT_PRECENT = "%%";
	/**
	 * Regex for a literal pipe, for split or replaceAll; an unescaped "|" is an empty alternation
	 * that matches between every character.
	 */
	String BSLASH_BSLASH_OR = "\\|";

	String EXCLAMATORY = "!";
	String UNDERSCORE = "_";
	String HYPHEN = "-";
	String HASH = "#";
	String DOUBLE_HASH = "##";
	/**
	 * Regex-escaped forms of characters that have special meaning in patterns, so they match
	 * literally.
	 */
	String BSLASH_BSLASH_DOT = "\\.";
	String BSLASH_BSLASH_OPENBRACKET = "\\(";
	String BSLASH_BSLASH_CARET = "\\^";
	String CURLY_BRACKET_CLOSE = "}";
	String SQUARE_BRACKET_OPEN = "[";
	String SQUARE_BRACKET_CLOSE = "]";
	String BSLASH_BSLASH_COMMA = "\\,";
	/**
	 * Regex for a comma with any surrounding whitespace, so splitting "a , b" gives "a" and "b".
	 */
	String COLUMN_SEPARATOR = "\\s*,\\s*";
	/**
	 * Regex that matches a backslash followed by a double quote, the same pattern getValues
	 * removes from non-string JSON values.
	 */
	String JSON_SEPARATOR = "\\\\\"";

	/**
	 * Despite the name, holds only a double-quote character.
	 */
	String BSLASH_DBL_QUOTE = "\"";
	String SINGLE_QUOTE = "'";
	String SPACE = " ";
	String INPUT = "Input";
	String BINDING_INPUT = "input";
	String OUTPUT = "Output";
	String XSD_EXTENSION = ".xsd";
	String H_EXTENSION = ".h";
	String STRING = "string";
	String UND_UND_CARET = "__caret";
	String UND_CARET_UND = "_caret_";
	String CARET_REPLY_CARET = "caret_reply_caret";
	String XSDTYPE_SM = "SM";
	/**
	 * Must stay equal to the length of UND_CARET_UND, since "_caret_" has seven characters; change
	 * both together.
	 */
	int UND_CARET_UND_LENGTH = 7;

	String AE_REQ_OUTPUT_TYPE = "aeRequestOutputType";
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
	String SCHEMA = "schema";

	/**
	 * Builds a new HashMap on each call, so changes by one caller do not reach others. Keys are
	 * paths of exception name, slash, field; each maps to "msg" or "msgCode", with "errorMessage"
	 * also mapped to "msg".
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

		// HashMap lookups are case-sensitive, so these upper-case keys match only paths written
		// exactly this way.
		exceptionsMap.put("EXCEPTION/CODE", "msgCode");
		exceptionsMap.put("EXCEPTION/MESSAGE", "msg");
		exceptionsMap.put("EXCEPTION/SEVERITY", "msgCode");
		exceptionsMap.put("AEPS8-4001072", "msgCode");
		return exceptionsMap;
	}

}
