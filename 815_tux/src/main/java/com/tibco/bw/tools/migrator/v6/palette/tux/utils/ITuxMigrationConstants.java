package com.tibco.bw.tools.migrator.v6.palette.tux.utils;

import javax.xml.namespace.QName;

/**
 * Shared literals for the migration. They cover separators, some of them already escaped for use
 * as regular expressions, the folder names that make up the generated schema path, file extensions
 * for existing shared resources, and qualified names and activity ids for the new connection and
 * schema resources.
 */
public interface ITuxMigrationConstants {

	String EMPTY_STRING = "";
	String BOOLEAN_TRUE = "true";
	String BOOLEAN_FALSE = "false";
	String DOT = ".";
	String SEMICOLON = ";";
	String COLON = ":";
	String EQUAL = "=";
	String PERCENT_PRECENT = "%%";
	String FWD_SLASH = "/";
	String BSLASH_BSLASH = "\\";
	String BSLASH_BSLASH_OR = "\\|";
	String EXCLAMATORY = "!";
	String UNDERSCORE = "_";
	String HYPHEN = "-";
	String HASH = "#";
	String DOUBLE_HASH = "##";
	String DOUBLE_UNDERSCORE = "__";
	/**
	 * Escaped for regex use, like the split getXSDFileName uses to cut a header name at its first
	 * dot.
	 */
	String BSLASH_BSLASH_DOT = "\\.";
	String BSLASH_BSLASH_OPENBRACKET = "\\(";
	String BSLASH_BSLASH_CARET = "\\^";
	String CURLY_BRACKET_CLOSE = "}";
	String SQUARE_BRACKET_OPEN = "[";
	String SQUARE_BRACKET_CLOSE = "]";
	String BSLASH_BSLASH_COMMA = "\\,";
	/**
	 * Regex that splits on commas and absorbs any whitespace around them.
	 */
	String COLUMN_SEPARATOR = "\\s*,\\s*";
	String JSON_SEPARATOR="\\\\\"";
	String BSLASH_DBL_QUOTE = "\"";
	String BSLASH_SINGLE_QUOTE = "\'";
	String SINGLE_QUOTE = "'";
	String SPACE = " ";
	
	/**
	 * SCHEMAS, TUXEDO and INPUT or OUTPUT are joined as nested project folders where the generated
	 * XSDs are looked up; SCHEMAS_INPUT_FOLDER is the input path already joined.
	 */
	String SCHEMAS = "Schemas";
	String TUXEDO = "Tuxedo";
	String RECEIVE_NOTIFICATION = "ReceiveNotification";
	String INPUT = "Input";
	String OUTPUT = "Output";
	/**
	 * Includes the dot because it is appended directly to the header's base name.
	 */
	String XSD_EXTENSION = ".xsd";
	String TUXEDOMESSAGE = "TuxedoMessage";
	String SCHEMAS_INPUT_FOLDER = "Schemas/Tuxedo/Input";
	
	QName SHAREDRESOURCE_QNAME = new QName("http://ns.tibco.com/bw/sharedresource/tuxconnection","TuxConnection");
	
	public static final String TUX_CONNECTION_RESOURCE_DEFAULT_NAME = "tuxConnection";
	public static final String BODY = "body";
	
	/**
	 * Stored without a dot and compared case-insensitively against file extensions when searching
	 * for an existing connection resource.
	 */
	String TUXEDO_CONNECTION_FILE_NAME_EXTENSION = "tuxconnectionResource";
	String TUXEDO_CONNECTION_SHARED_RESOURCE_NAME = "TuxConnectionResource";
	String TUXEDO_CONNECTION_NAME_TYPE = "TuxConnection";
	
	QName TUXEDO_CONNECTION_QNAME = new QName("http://ns.tibco.com/bw/sharedresource/tuxconnection",
			"TuxConnection", "tuxconnection");
	String APP_PW = "APP_PW";
	String USER_AUTH = "USER_AUTH";
	String NONE = "NONE";
	
	String TUXEDO_SCHEMA_RESOURCE_NAME = "TuxSchemaResource";
	/**
	 * Stored without a dot, like the connection extension, and used by isSchemaResourcePresent's
	 * search.
	 */
	String TUXEDO_SCHEMA_RESOURCE_EXTENSION = "tuxschemaResource";
	String TUXEDO_SCHEMA_RESOURCE_NAME_TYPE = "TuxSchema";
	
	QName TUXEDO_SCHEMA_RESOURCE_QNAME = new QName("http://ns.tibco.com/bw/sharedresource/tuxschema",
			"TuxSchema", "tuxschema");
	
	String INVOKE_TUXEDO_ORACLE_SERVICE_ACTIVITY_ID = "bw.tux.RequestResponse";
	
	String TUXAD_REQUEST_RESPONSE_SERVICE_ID = "tuxedo.service.rpcserver";
	String TUXAD_REQUEST_SCHEMA_HEADER_FILE = "requestSchemaReferenceFile";
	String TUXAD_REPLY_SCHEMA_HEADER_FILE = "replySchemaReferenceFile";

	String TUXAD_INSTANCE_ID = "instanceId";
	
			
	String TUXAD_SUBSCRIPTION_SERVICE_ID = "tuxedo.service.subscriber";
	String TUXAD_SUB_SERVICE_REQUEST = "SubscriptionServiceRequest";
	String TUXAD_PUB_SERVICE_REQUEST = "tuxedo.service.publisher";
	String TUXEDO_RECEIVE_NOTIFICATION_ACTIVITY_ID  = "bw.tux.ReceiveNotification";
	String TUXAD_EVENT_NAME = "eventName";	
	String TUX_EVENT_SCHEMA = "Event Schema";
}
