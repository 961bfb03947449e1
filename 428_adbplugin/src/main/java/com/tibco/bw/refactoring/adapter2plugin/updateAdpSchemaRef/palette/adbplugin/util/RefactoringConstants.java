/*
 * Shared string and number constants for schema and process refactoring, plus two lookup
 * collections. Being an interface, every field is implicitly public, static and final, and
 * implementing classes use the names unqualified. Several values appear under more than one name,
 * such as ".xsd", "string", "_" and "}", and each copy must be changed separately. Some constants
 * are regular expressions rather than literal text, so what they match differs from their Java
 * value.
 */
package com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.adbplugin.util;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The annotation is needed because REQ_BODY_KEYS is an anonymous subclass of the serializable
 * HashSet and declares no serialVersionUID.
 */
@SuppressWarnings("serial")
public interface RefactoringConstants {
	/**
	 * The Java literal holds one backslash character, not two.
	 */
	String BSLASH_BSLASH = "\\";
	String FWD_SLASH = "/";
	String SCHEMAS = "Schemas";
	static final String XSD_EXT = ".xsd";
	static final String[] ILLEGAL_PREFIXES = { "xml" };
	static final String ADB_FOLDER = ".ADB";
	static final String COLON = ":";
	static final String SINGLE_UNDERSCORE = "_";
	static final String DOUBLE_UNDERSCORE = "__";
	static final String DEFAULT_PREFIX = "tns";
	static final String ADB_NAMESPACE = "http://www.tibco.com/xmlns/adb/";
	static final String ADB_RPC_NAMESPACE = "http://schemas.tibco.com/bw/plugins/adbplugin/8.2.0/";
	static final String UND_SCHEMA_SUFFIX = "_schema";
	static final String DOLLAR = "$";
	static final String CURLY_OPEN = "{";
	static final String CURLY_CLOSE = "}";
	static final String DEFAULT_NS_PREFIX = "ns";
	/**
	 * Uses the braced expanded-name form that a JAXP Transformer accepts for
	 * implementation-specific output properties. OUTPUT_PROP_VALUE gives the indent as a number of
	 * spaces, written as a string.
	 */
	static final String OUTPUT_PROP_NAME = "{http://xml.apache.org/xslt}indent-amount";
	static final String OUTPUT_PROP_VALUE = "4";
	static final String YES = "yes";
	static final String ERROR_PREFIX = "_error_";
	static final String BODY = "body";
	static final String ADB_SR_RESOURCE_EXT = ".adbResource";
	static final String ELE_BINDING_ACTIVITY_INPUT = "ActivityInput";
	static final String ELE_BINDING_BODY = "Body";
	static final String JMS_RECEIVER_ACTIVITY_ID = "bw.jms.receive";
	static final String ADB_DB_POLLER_ACTIVITY_ID = "bw.adbplugin.dataeventpoller";
	static final String PROCESS_EXT = ".bwp";
	static final String SCHEMA_LOC = "schemaLocation";
	static final String NUMBER_ZERO = "0";
	static final String NUMBER_ONE = "1";
	static final String EMPTY_STRING = "";
	static final String BOOLEAN_TRUE = "true";
	static final String BOOLEAN_FALSE = "false";
	static final String DOT = ".";
	static final String SEMICOLON = ";";
	static final String EQUAL = "=";
	static final String PERCENT_PRECENT = "%%";
	/**
	 * Escaped for regex use, so a split on it breaks at a literal pipe instead of treating the
	 * pipe as alternation.
	 */
	static final String BSLASH_BSLASH_OR = "\\|";
	static final String EXCLAMATORY = "!";
	static final String UNDERSCORE = "_";
	static final String HYPHEN = "-";
	static final String HASH = "#";
	static final String DOUBLE_HASH = "##";
	/**
	 * Regex matching one literal dot; for example, splitting "a.b.xsd" on it gives a, b and xsd.
	 */
	static final String BSLASH_BSLASH_DOT = "\\.";
	static final String BSLASH_BSLASH_OPENBRACKET = "\\(";
	static final String BSLASH_BSLASH_CARET = "\\^";
	static final String CURLY_BRACKET_CLOSE = "}";
	static final String SQUARE_BRACKET_OPEN = "[";
	static final String SQUARE_BRACKET_CLOSE = "]";
	static final String BSLASH_BSLASH_COMMA = "\\,";
	/**
	 * Regex for a comma with any surrounding whitespace; for example, splitting "ID , NAME,AGE" on
	 * it yields ID, NAME and AGE.
	 */
	static final String COLUMN_SEPARATOR = "\\s*,\\s*";
	/**
	 * As a Java string this is backslash, backslash, quote. As a regex it matches one backslash
	 * followed by a double quote, the same pattern getValues strips from JSON text.
	 */
	static final String JSON_SEPARATOR = "\\\\\"";
	/**
	 * The value is one double-quote character, which getValues removes from non-string JSON text.
	 */
	static final String BSLASH_DBL_QUOTE = "\"";
	static final String SINGLE_QUOTE = "'";
	static final String SPACE = " ";

	public static final String INPUT = "Input";
	public static final String BINDING_INPUT = "input";
	public static final String OUTPUT = "Output";
	public static final String XSD_EXTENSION = ".xsd";
	static final String H_EXTENSION = ".h";
	public static final String STRING = "string";

	static final String UND_UND_CARET = "__caret";
	static final String UND_CARET_UND = "_caret_";
	static final String CARET_REPLY_CARET = "_caret_reply_caret_";
	static final String CARET_RETURN_VALUE_CARET = "__caret_returnValue_caret_";
	static final String RETURNVALUES = "RETURNVALUES";
	static final String CARET_REQUEST_CARET = "_caret_request_caret_";
	static final String REQUEST = "REQUEST";
	static final String OPTIONS = "OPTIONS";
	static final String INBINDS = "INBINDS";
	static final String BINDS = "BINDS";
	static final String RPC = "RPC";
	static final String STATEMENTS = "STATEMENTS";
	static final String STATEMENT = "STATEMENT";
	static final String SQL_BATCHEXECUTE = "SQL__BATCHEXECUTE";
	static final String SQL_BATCHRETURN = "SQL__BATCHRETURN[1]";
	static final String SQL__BATCHRETURN = "SQL__BATCHRETURN"; // without array
																// index
	static final String SQL_OPS_CARET_UND = "SQL__OPS_caret_";
	/**
	 * Must equal SQL_OPS_CARET_UND.length(): three letters, two underscores, three letters, one
	 * underscore and "caret_" make 15. Changing one needs the other changed too.
	 */
	static final int SQL_OPS_CARET_UND_LENGTH = 15;
	static final String XSDTYPE_SM = "SM";
	/**
	 * Must equal UND_CARET_UND.length(), since "_caret_" has 7 characters; keep the two in step.
	 */
	static final int UND_CARET_UND_LENGTH = 7;
	static final String ADB_SEQ_FIELD = "ADB__SEQUENCE__";
	static final String ADB_TRACKING_ID_FIELD = "ADB__TRACKINGID";
	static final String ITEM_FIELD = "item";
	static final String DataRequesterSRPC = "DataRequesterSRPC";
	static final String DataRequesterSRPC_Batch = "DataRequesterSRPC_Batch";
	static final String MODULE_PROPERTY = "moduleProperty";
	static final String SCHEMA_NAMESPACE = "http://www.w3.org/2001/XMLSchema";
	static final String STRING_XSDTYPE = "string";
	static final String INT_XSDTYPE = "int";
	static final String BOOLEAN_XSDTYPE = "boolean";
	static final String STRING_TYPE = "string";
	static final String INT_TYPE = "int";
	static final String LONG_TYPE = "long";
	static final String FLOAT_TYPE = "float";
	static final String DOUBLE_TYPE = "double";
	static final String BOOLEAN_TYPE = "boolean";
	static final String DATE_TYPE = "date";
	static final String TIME_TYPE = "time";
	static final String PWD_TYPE = "password";
	static final String XSI = "@xsi";
	static final String TARGET_NAMESPACE = "targetNamespace";
	static final String ATTRIBUTE_FORM_DEFAULT = "attributeFormDefault";
	static final String ELEMENT_FORM_DEFAULT = "elementFormDefault";
	static final String UNQUALIFIED = "unqualified";
	static final String XML_NS_TNS = "xmlns:tns";
	static final String XML_NS_NS1 = "xmlns:ns1";
	static final String SCHEMA = "schema";
	static final String ADB_METADATA = "adbmetadata";
	static final String IMPORT_NODE = "xsd:import";
	static final String FIELDS = "FIELDS";
	static final String CHILDREN = "CHILDREN";
	static final String RESOURCES = "Resources";
	public static final String INLINE_SCHEMA_PART = "ae/ADB";

	/**
	 * A static interface method that builds a fresh HashMap on every call, so a caller may change
	 * its copy without affecting others. It maps 18 exception paths to one of two field names.
	 * Each ".../msg" and ".../errorMessage" key maps to "msg" and each ".../msgCode" key to
	 * "msgCode". Under EXCEPTION, CODE and SEVERITY go to "msgCode" while MESSAGE goes to "msg".
	 */
	static Map<String, String> getExceptionsMap() {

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

	/**
	 * The final reference cannot be reassigned, but the set itself is a mutable HashSet filled by
	 * an instance initializer. Any add or remove is therefore seen by every user.
	 */
	public static Set<String> REQ_BODY_KEYS = new HashSet<String>() {
		{
			add(REQUEST);
			add(STATEMENT);
			add(STATEMENTS);
		}
	};

}
