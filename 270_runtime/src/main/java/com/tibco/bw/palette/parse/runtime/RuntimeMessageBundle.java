/*
 * Holds the parse runtime's localized messages as public static BundleMessage fields. Activities
 * and faults pass these fields to LocalizedMessage or ActivityFault.createLocalizedMessage to
 * build fault text. The fields have no initializer of their own, so their values come from the
 * static block at the end of the class.
 */
package com.tibco.bw.palette.parse.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class RuntimeMessageBundle extends MessageBundle {
	/**
	 * Fully qualified base name of this bundle's resources, in the same package as this class.
	 */
	public static final String BUNDLE_NAME = "com.tibco.bw.palette.parse.runtime.Resources";
	
	//All Message Definitions for Plugin Parse
	public static BundleMessage CODINGERR_FORMAT1;
	public static BundleMessage DEBUG_FORMAT1;
	public static BundleMessage ERROR_FORMAT_TYPE_NOT_SELECTED;
	public static BundleMessage ERROR_NOT_ENOUGH_DATA;
	public static BundleMessage ERROR_PARSER_CANNOT_CREATE_SCHEMA;
	/**
	 * The _DETAIL and _MSG pairs follow the naming that ParsePluginException describes, one field
	 * for each half of a message.
	 */
	public static BundleMessage ERROR_PARSER_DATA_FORMAT_NOT_SPECIFIED_DETAIL;
	public static BundleMessage ERROR_PARSER_DATA_FORMAT_NOT_SPECIFIED_MSG;
	public static BundleMessage ERROR_PARSER_DATA_FORMAT_SCHEMA_NOT_FOUND;
	public static BundleMessage ERROR_PARSER_EOF;
	public static BundleMessage ERROR_PARSER_EVAL_EXCEPTION;
	public static BundleMessage ERROR_PARSER_FILE_NOT_OPENED;
	public static BundleMessage ERROR_PARSER_LINE_LESS_THAN_0;
	public static BundleMessage ERROR_PARSER_LINE_TOO_LONG;
	public static BundleMessage ERROR_PARSER_TYPE_NOT_SPECIFIED_DETAIL;
	public static BundleMessage ERROR_PARSER_TYPE_NOT_SPECIFIED_MSG;
	public static BundleMessage ERROR_VALIDATION_ERROR;
	public static BundleMessage INFO_FORMAT1;
	public static BundleMessage TRACE_FORMAT1;
	public static BundleMessage WARN_FORMAT1;
	public static BundleMessage NO_HEADERS_FOUND_PACKAGE;
	public static BundleMessage IOEXCEPTION_SOAP_MSG_PARSING;
	/**
	 * MimeParserActivity wraps any exception thrown while parsing in this message, with the
	 * exception's message as its one argument.
	 */
	public static BundleMessage UNEXPECTED_EXCEPTION;
	public static BundleMessage SOAP_MSG_DOESNT_EXIST;
	public static BundleMessage INVALID_SOAP_MSG;
	public static BundleMessage DUPLICATE_CONTENT_ID;
	public static BundleMessage HREF_ATTR_NOT_PRESENT;
	public static BundleMessage CONTENTID_HEADER_MISSING;
	public static BundleMessage INVALID_CONTENT_TYPE;
	public static BundleMessage BOUNDARY_ATTRIBUTE_MISSING;
	public static BundleMessage START_INFO_MISSING;
	public static BundleMessage INVALID_START_INFO_VALUE;
	public static BundleMessage CONTENT_TYPE_HEADER_NOT_FOUND;
	public static BundleMessage ROOT_PART_MEDIA_TYPE_WRONG;
	public static BundleMessage TYPE_ATTRIBUTE_NOT_PRESENT;
	public static BundleMessage STARTINFO_TYPE_VALUE_MISMATCH;
	public static BundleMessage ERROR_LINE_LESS_THAN_MAX_LENGTH;
	static {
		// Runs once, when the class is first initialized, so the inherited initializeMessages call
		// comes before any other class can read one of the fields above.
		initializeMessages(RuntimeMessageBundle.class);
	}
}
