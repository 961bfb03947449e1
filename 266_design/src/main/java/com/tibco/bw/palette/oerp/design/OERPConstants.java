/*
 * Holds the shared constants for the design-time plug-in: the shared-resource namespace and local
 * name, classpath and workspace paths for schemas, XSD element and attribute names, UI labels,
 * dialog titles and error texts, dialog button ids, and string tokens used to build or escape
 * names. In the shown code, the signature class joins an operation name with UNDERSCORE,
 * PARAMETERS or RESPONSES and BATCH to name schema elements. The fault schema reads
 * EXCEPTION_SCHEMA_FILE_PATH and the two exception names. The model helper uses LOCALPART as the
 * name of a newly created process property.
 */
package com.tibco.bw.palette.oerp.design;

public class OERPConstants {
	public static String SHARED_RESOURCE_NAMESPACE_URL = "http://ns.tibco.com/bw/sharedresource/oerpconnection";
	public static String LOCALPART = "oerpconnection";
	// ORACLE ERP Constants
	public static String EXCEPTION_SCHEMA_FILE_PATH = "/schema/OERPPluginExceptions.xsd";
	/**
	 * Evaluates to "Schemas/.oerp", the same text as SCHEMAS_FOLDER, FORWARD_SLASH and
	 * OERPCONNECTION_FOLDER joined together. The signature looks up "<serviceName>.xsd" either
	 * directly under this folder or under a subfolder named by the connection uid.
	 */
	public static String ORACLEERP_FOLDER_PATH = "Schemas"+"/"+".oerp";
	public static String CATALOGCONTENT_XSD_PATH = "Schemas/.oerp/OracleERP/CATALOGCONTENT.xsd";
	/**
	 * Top-level element names that the activity schema resolves for its input and output
	 * declarations.
	 */
	public static final String OUTPUT_TYPE_ELEMENT_NAME = "Output";
	public static final String INPUT_TYPE_ELEMENT_NAME = "Input";
	public static final String JSON_EXTENSION = ".json";
	public static final String XSD_EXTENSION = ".xsd";
	public static final String CATALOGCONTENT_EXTENSION = ".catalogcontent";
	public static final String CATALOGCONTENT = "catalogcontent";
	public static final String OERP_PLUGIN_EXCEPTION = "OERPPluginException";
	public static final String OERP_SYSTEM_EXCEPTION = "OERPSystemException";
	public static final String OERP_PLUGIN_FAULT_EXCEPTION = "OERPPluginFault";
	public static final String OERP_CONSUME_OERP_LIFECYCLE_FAULT_EXCEPTION = "ConsumeOERPLifecycleFault";
	/**
	 * Used as the label text beside the fault-on-batch-failure check box in the Advanced tab.
	 */
	public static final String FAULT_ON_BATCH_FAILURE = "Fault On Batch Failure";
	public static final String FORM_DATA_SERVICES = "FormDataServices";
	public static final String MAP_STRING_TO_OBJECT = "MapStringToObject";
	public static final String DYNAMIC_FIELDS_SERVICES = "DynamicFieldsServices";
	
	public static final String MAXOCCURS = "maxOccurs";
	public static final String NAME = "name";
	public static final String TYPE = "type";
	public static final String ONE = "1";
	public static final String XSD_ELEMENT = "xsd:element";
	public static final String OPERATION_OPTIONS = "Operation Options";
	public static final String BATCH_SIZE = "Batch Size";
	
	public static final String ORACLE_ERP_CONNECTION_SCHEMA = "OERPConnectionSchema.xsd";
	
	public static final String ORACLE_ERP_FOLDER = "OracleERP";
	public static final String OERPCONNECTION_FOLDER = ".oerp";
	public static final String SCHEMAS_FOLDER = "Schemas";
	/**
	 * Last part of batch element names. For example, operation "getItems" in batch mode gives
	 * "getItems_Parameters_Batch" for input and "getItems_Responses_Batch" for output.
	 */
	public static final String BATCH = "Batch";
	/**
	 * Compared with equals so that an empty string is treated the same as null, for example for a
	 * blank module property value.
	 */
	public static final String BLANK = "";
	public static final String UNDERSCORE = "_";
	public static final String FORWARD_SLASH = "/";
	public static final String COLON = ":";
	public static final String DOT = ".";
	public static final String COMMA = ",";
	public static final String TILDE = "~";
	/**
	 * The Java literal is two characters, a backslash followed by a slash.
	 * DOUBLE_BWD_SLASH_FWD_SLASH below holds the same text.
	 */
	public static final String BACKSL_BACKSL_FWDSL = "\\/";
	public static final String UNDERSCORE_GET = "_GET";
	public static final String UNDERSCORE_ARRAY = "_array";
	
	public static final String ERROR_MESSAGE_ORACLE_CONNECTION_NOT_SPECIFIED = "The Oracle Fusion Cloud Apps Connection shared resource is not specified, please specify and try again!";
	public static final String ERROR_TITLE_CONNECTION_CONFIGURATION = "Oracle Fusion Cloud Apps Connection not Configured";
	public static final String ERROR_MESSAGE_CONNECTION_CONFIGURATION = "Please configure the activity with a Oracle Fusion Cloud Apps Connection Shared Resource";

	public static final String DIALOG_TITLE_ORACLE_ERP_Service_Selection = "Oracle Fusion Cloud Apps Service Selection";
	public static final String DIALOG_MESSAGE_ORACLE_ERP_Service_Selection = "Select a String (* = any string, ? = any char):";
	
	
	public static final String DEFAULT_PROPERTY_PREFIX = "oracleerp";
	public static final String CLEAR_VALUE = "Clear Value "; 
	public static final String BUTTON_NAME_FETCH_API = "Fetch API";
	
	public static final String LABEL_NAME_ORACLE_ERP_API = "API";
	public static final String LABEL_NAME_ORACLE_ERP_CONNECTION = "Oracle Fusion Cloud Conn:";
	
	public static final String LABEL_NAME_SELECT_FIELD = "Select Output Fields";
	public static final String LABEL_NAME_PICK_FIELD = "Pick fields";
	public static final String TOOLTIP_NAME_PICK_FIELD = "Pick fields";
	public static final String LABEL_FORM_DATA_FIELD = "File Path";
	public static final String LABEL_OPERATION = "Operations";
	public static final String LABEL_SERVICES = "Services";
	
	/**
	 * The four ids all differ, so a handler can tell the buttons apart by comparing against these
	 * values.
	 */
	public static final int CLOSE_ID = 1;
	public static final int SELECT_ALL_ID = -1;
	public static final int DESELECT_ALL_ID = -2;
	public static final int OK_ID = -3;
	public static final String DOUBLE_HASH = "##";
	/**
	 * The Java literal is a single backslash character.
	 */
	public static final String BACKSL_BACKSL = "\\";
	
	public static final String PLATFORM_RESOURCE_URL = "platform:/resource";
	
	public static final String FIEDLS = "Fields";
	public static final String SELECT_ALL = "Select All";
	public static final String DESELECT_ALL = "DeSelect All";
	public static final String OK_TEXT= "OK";
	public static final String CANCEL_TEXT= "Cancel";
	public static final String SELECT = "Select";
	public static final String FIELD_SELECTOR = "Fields Selector";
	
	public static final String PATHS = "Paths";
	public static final String OERP_DISPLAYNAME = "oerp:displayName";
	public static final String UNDERSCORE_SLASH_UNDESCORE = "_slash_";
	public static final String UNDERSCORE_UNDERSCORE_SLASH_UNDESCORE_UNDERSCORE = "__SLASH__";
	public static final String DOUBLE_BWD_SLASH_FWD_SLASH = "\\/";
	public static final String CURLYON = "curlyOn";
	/**
	 * Two characters, a backslash and a brace. Used as a java.util.regex pattern, it matches a
	 * literal brace; the closing-brace constant works the same way.
	 */
	public static final String DOUBLE_BWD_SLASH_OPEN_CURLY = "\\{";
	public static final String CURLYOFF = "curlyOff";
	public static final String DOUBLE_BWD_SLASH_CLOSED_CURLY = "\\}";
	public static final String BASEPATH = "BasePath";
	public static final String OERP_BASEPATH = "oerp:basePath";
	public static final String PARAMETERS = "Parameters";
	public static final String RESPONSES = "Responses";
	public static final String UNDERSCORE_PATH = "_path";
	public static final String OPEN_CURLY = "{";
	public static final String CLOSED_CURLY = "}";
	/**
	 * Lists the same two fault element names, in the same order, that the fault schema resolves.
	 */
	public static final String[] OERP_PLUGIN_FAULTS = { OERP_PLUGIN_EXCEPTION,
			OERP_SYSTEM_EXCEPTION };
}
