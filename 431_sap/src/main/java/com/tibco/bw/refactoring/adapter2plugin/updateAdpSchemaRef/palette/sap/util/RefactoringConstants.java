/*
 * Shared string constants for SAP schema refactoring: path separators, the schema folder and
 * extension, namespace URIs and prefixes, punctuation, and SAP element and IDoc field names, plus
 * a fresh lookup table from exception field paths to message keys. Every field is implicitly
 * public static final, and types such as AbstractJsonReader implement the interface so they can
 * reference the fields without qualification.
 */
package com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.sap.util;

import java.util.HashMap;
import java.util.Map;

public interface RefactoringConstants {
	/**
	 * The Java literal holds one backslash character, not two.
	 */
	public String BSLASH_BSLASH = "\\";
	public String FWD_SLASH = "/";
	public String SCHEMAS = "Schemas";
	public String XSD_EXT = ".xsd";
	public String ILLEGAL_PREFIXES[] = { "xml" };
	public String SAP_FOLDER = ".SAP";
	public String COLON = ":";
	public String SINGLE_UNDERSCORE = "_";
	public String DOUBLE_UNDERSCORE = "__";
	public String DEFAULT_PREFIX = "tns";
	public String SAP_NAMESPACE = "http://www.tibco.com/xmlns/sap/";
	public String DOLLAR = "$";
	public String CURLY_OPEN = "{";
	public String CURLY_CLOSE = "}";
	public String ROUNDBRACKET_OPEN = "(";
	public String ROUNDBRACKET_CLOSE = ")";
	public String SQR_OPEN = "[";
	public String SQR_CLOSE = "]";
	public String TNS = "tns";
	public String COMMA = ",";
	public String DEFAULT_NS_PREFIX = "ns";
	/**
	 * OUTPUT_PROP_NAME uses the {namespace}local-name form of the Apache XSLT indent-amount output
	 * property, and OUTPUT_PROP_VALUE holds its matching value as a string.
	 */
	public String OUTPUT_PROP_NAME = "{http://xml.apache.org/xslt}indent-amount";
	public String OUTPUT_PROP_VALUE = "4";
	public String YES = "yes";
	public String ERROR_PREFIX = "_error_";
	public String BLANK_STRING = "";
	public String ACTIVITY_INPUT_ELEMENT = "ActivityInput";
	public String RequestInputType = "RequestInputType";
	public String RfcRequest = "RfcRequest";
	public String RfcResponse = "RfcResponse";
	public String RequestOutputType = "RequestOutputType";
	public String BODY_ELEMENT = "Body";
	public String TARGET_NAMESPACE = "targetNamespace";
	public String SAPSCALAR_NAMESPACE = "http://www.tibco.com/xmlns/sapscalar/2015/05";
	public String IMPORT_NODE = "xsd:import";
	public String PI_APPLREL = "PI_APPLREL";
	public String SPACE = " ";
	public String PI_RELEASE = "PI_RELEASE";
	public String PT_IDOCTYPES = "PT_IDOCTYPES";
	public String PT_EXTTYPES = "PT_EXTTYPES";
	public String IDOCTYP = "IDOCTYP";
	public String DESCRP = "DESCRP";
	public String CIMTYP = "CIMTYP";
	public String HYPHEN = "-";
	public String EDI__DC = "EDI__DC";
	public String EDI_DC40 = "EDI_DC40";
	public String EDI__DD = "EDI__DD";
	public String EDI_DD40 = "EDI_DD40";
	public String FIELDS = "FIELDS";
	public String CHILDREN = "CHILDREN";
	public static final String IDOC = "IDOC";
	public static final String ActivityErrorData = "ActivityErrorData";
	public static final String SAPSystemException = "SAPSystemException";
	public static final String OTHERS = "OTHERS";
	
	/**
	 * Static interface methods are not inherited, so implementing classes must call
	 * RefactoringConstants.getExceptionsMap(); each call builds a new HashMap, so one caller's
	 * changes never reach later callers.
	 */
	public static Map<String,String> getExceptionsMap(){
		Map<String, String> exceptionsMap = new HashMap<String, String>();
		// Keys are ExceptionName/field paths and values are msg or msgCode; for each of the five
		// named exceptions both msg and errorMessage map to msg, so TimeoutException/errorMessage
		// yields msg, giving 15 entries here.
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
		// The three EXCEPTION paths bring the total to 18 entries; SEVERITY maps to msgCode, just
		// as CODE does.
		exceptionsMap.put("EXCEPTION/CODE", "msgCode");
		exceptionsMap.put("EXCEPTION/MESSAGE", "msg");
		exceptionsMap.put("EXCEPTION/SEVERITY", "msgCode");
		return exceptionsMap;
	}
}
