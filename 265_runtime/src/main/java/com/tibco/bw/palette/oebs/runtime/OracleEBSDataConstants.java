/*
 * Gathers the shared constants for a database-backed plugin: the XML namespace, integer defaults
 * for connection pooling and retries, version markers, and many string keys that name
 * configuration properties, UI controls, message entries and output fields. Fields declared in an
 * interface are implicitly public, static and final, so every constant is fixed at compile time
 * and can be read through the interface name or inherited by an implementing class. Nothing here
 * changes at run time and no call order applies. Code that writes a property and code that reads
 * it agree only when both use the same constant, and several constants share one string value.
 */
package com.tibco.bw.palette.oebs.runtime;

/**
 * Holds only compile-time constants, which Java inlines into every class that uses them, so
 * changing a value here takes effect in a user class only after that class is recompiled.
 */
public interface OracleEBSDataConstants {
	/**
	 * Same URI text as SHARED_CONFIG_NAMESPACE, so qualified names built from either constant
	 * compare equal.
	 */
	public static final String NAME_SPACE =
			"http://www.tibco.com/namespaces/tnt/plugins/oracleebs";

	/**
	 * Integer defaults, unlike most constants here, which are strings; INITIAL_CONNECTIONS (1) is
	 * smaller than DEFAULT_MAX_CONNECTIONS (3).
	 */
	public static final int INITIAL_CONNECTIONS = 1;
	public static final int DEFAULT_MAX_CONNECTIONS = 3;
	/**
	 * Shares its name root with the ReTryCount property key further down: the key names the
	 * setting, while this is a default number for it.
	 */
	public static final int DEFAULT_RETRY_COUNT = 3;
	public static final int DEFAULT_TIME_INTERVAL = 5000;
	public static final int DEFAULT_LOGIN_TIMEOUT = 30;
	
	/**
	 * Same "*" text as CUSTOM_API_SUPPORTED_EBS_VERSION, so the two compare equal; "*" is not a
	 * number, and Integer.parseInt("*") throws NumberFormatException, so compare version values as
	 * strings.
	 */
	public static final String SUPPORTED_ALL = "*";
	/**
	 * Stored as the string "12", not an int, so comparing it with another version value is a text
	 * comparison unless the caller converts it.
	 */
	public static final String ORACLE_API_SUPPORTED_EBS_VERSION = "12";
	// custom api target EBS version: * indicate support all the version.
	public static final String CUSTOM_API_SUPPORTED_EBS_VERSION = "*";

	/**
	 * The two outcome markers hold different text, so the two results can be told apart with
	 * string equality.
	 */
	public static final String EXECUTE_SUCCESS = "ExecuteSuccess";
	public static final String EXECUTE_CANCELED = "ExecuteCanceled";
	
	public static final String GENERATE_SCRIPT_BUTTON = "GenerateScriptButton";
	public static final String TAB_NAME_SQL_SCRIPT = "SQLScript";
	public static final String TAB_NAME_UNDO_SQL_SCRIPT = "UndoSQLScript";
	public static final String TABBED_BUTTON_GENERATE = "TabbedButtonGenerate";
	public static final String TABBED_BUTTON_EXECUTE = "TabbedButtonExecute";
	
	/**
	 * Default names for the queue setup. DEFAULT_IS_MULIT_CONSUMER holds the text "false", not a
	 * boolean, so a caller has to convert it: Boolean.parseBoolean("false") gives false.
	 */
	public static final String DEFAULT_AGENT_NAME = "TIB_WF_AGENT";
	public static final String DEFAULT_QUEUE_TABLE_NAME = "TIB_WF_QTAB";
	public static final String DEFAULT_QUEUE_NAME = "TIB_WF_Q";
	public static final String DEFAULT_IS_MULIT_CONSUMER = "false";
	public static final String DEFAULT_SUBSCRIBER_NAME = "TIB_WF_SUBSCRIBER";
	/**
	 * Follows the thin-driver URL form, with host, port and instance name joined by colons after
	 * the @ sign.
	 */
	public static final String DEFAULT_DATABASE_URL = "jdbc:oracle:thin:@<host>:<port#>:<db_instancename>";
	
	public static final String ORACLEEBS_PLUGIN_MSG = "ORACLEEBSPLUGIN";
	/**
	 * A fully qualified dotted class name held as plain text; nothing in this file checks that
	 * such a class exists.
	 */
	public static final String ORACLEEBS_PACKAGE = "com.tibco.plugin.oracleebs.MessageCode";
	
	/** The Constant SHARED_CONFIG_NAMESPACE. */
	public static final String SHARED_CONFIG_NAMESPACE = "http://www.tibco.com/namespaces/tnt/plugins/oracleebs";
	/** The Constant SHARED_CONFIGURATION. */
	public static final String SHARED_CONFIGURATION = "Connect";
		
	/** The Constant SHAREDRESOURCE_DATABASE_URL. */
	public static final String SHAREDRESOURCE_DATABASE_URL = "DatabaseURL";
	
	/** The Constant SHAREDRESOURCE_APPS_USER. */
	public static final String SHAREDRESOURCE_APPS_USER = "APPSUser";
	
	/** The Constant SHAREDRESOURCE_APPS_PASSWORD. */
	public static final String SHAREDRESOURCE_APPS_PASSWORD = "APPSPassword";
	
	/** The Constant SHAREDRESOURCE_PLUGIN_USER. */
	public static final String SHAREDRESOURCE_PLUGIN_USER= "PluginUser";
	
	/** The Constant SHAREDRESOURCE_PLUGIN_PASSWORD. */
	public static final String SHAREDRESOURCE_PLUGIN_PASSWORD = "PluginPassword";
	
	/** The Constant SHAREDRESOURCE_RETRY_COUNT. */
	public static final String SHAREDRESOURCE_RETRY_COUNT = "ReTryCount";
	
	/** The Constant SHAREDRESOURCE_TIME_INTERVAL. */
	public static final String SHAREDRESOURCE_TIME_INTERVAL = "TimeInterval";
	
	/** The Constant SHAREDRESOURCE_MAX_CONNECTION. */
	public static final String SHAREDRESOURCE_MAX_CONNECTION = "MaxConnection";
	
	/** The Constant SHAREDRESOURCE_LOGIN_TIMEOUT. */
	public static final String SHAREDRESOURCE_LOGIN_TIMEOUT = "LoginTimeout";
	
	/** The Constant SHAREDRESOURCE_TEST_BUTTON. */
	public static final String SHAREDRESOURCE_TEST_BUTTON = "TestConnectionButton";
	
	/** The Constant SHAREDRESOURCE_TEST_CONNECTION. */
	public static final String SHAREDRESOURCE_TEST_CONNECTION = "TestingConnection";
	
	/**
	 * These values are short identifiers, not sentences, so the text a user sees is not contained
	 * in them.
	 */
	public static final String EVENTACTIVITY_API_VALIDATE_VERSION_FAILED = "validateVersionFailed";
	public static final String DIALOG_ERROR_TITLE = "DialogErrorTitle";
	public static final String DIALOG_INFORMATION_TITLE = "DialogInformationTitle";
	public static final String TEST_CONNECTION_FAILD = "testConnectionFaild";
	public static final String GET_RESOURCE_EXCEPTION = "getResourceException";
	public static final String LOAD_RESOURCE_EXCEPTION = "loadResourceException";
	public static final String EVENTACTIVITY_SHAREDRECONNECTION = "SharedConnection";
	
	public static final String EVENTACTIVITY_AGENT_NAME = "AgentName";
	public static final String EVENTACTIVITY_SELECT_AGENT_NAME = "Select Agent";
	
	/**
	 * Same "AgentName" string as EVENTACTIVITY_AGENT_NAME, so both constants address one property.
	 * The subscriber and event pairs below follow the same pattern.
	 */
	public static final String EVENTACTIVITY_SELECT_AGENT = "AgentName";
	/** The Constant EVENTACTIVITY_AGENTSELECTOR_NAME. */
	public static final String EVENTACTIVITY_AGENTSELECTOR_NAME = "AgentSelectorName";
	public static final String EVENTACTIVITY_AGENTLIST_NAME = "AgentListName";
	
	public static final String EVENTACTIVITY_SUBSCRIBER_NAME = "SubscriberName";
	public static final String EVENTACTIVITY_SELECT_SUBSCRIBER_NAME = "SelectSubscriberName";
	/**
	 * Equal to EVENTACTIVITY_SUBSCRIBER_NAME, so a value stored under either constant is found
	 * under the other.
	 */
	public static final String EVENTACTIVITY_SELECT_SUBSCRIBER = "SubscriberName";
	public static final String EVENTACTIVITY_SUBSCRIBERSELECTOR_NAME = "SubscriberSelectorName";
	public static final String EVENTACTIVITY_SUBSCRIBERLIST_NAME = "SubscriberListName";

	public static final String EVENTACTIVITY_EVENT_NAME = "EventName";
	public static final String EVENTACTIVITY_EVENT_TYPE = "EventType";
	public static final String EVENTACTIVITY_CHILD_EVENT_LIST = "ChildEventList";
	public static final String EVENTACTIVITY_CHILD_EVENT_NAME = "ChildEventName";
	public static final String EVENTACTIVITY_SELECT_EVENT_NAME = "SelectEventName";
	/**
	 * Equal to EVENTACTIVITY_EVENT_NAME, so reading with either constant returns the same stored
	 * value.
	 */
	public static final String EVENTACTIVITY_SELECT_EVENT = "EventName";
	public static final String EVENTACTIVITY_EVENTSELECTOR_NAME = "EventSelectorName";
	public static final String EVENTACTIVITY_EVENTLIST_NAME = "EventListName";
	
	public static final String EVENTACTIVITY_EVENTATTRIBUTES_CONFIGURATION_NAME = "EventAttributes";
	public static final String EVENTACTIVITY_SHOW_EVENTATTRIBUTES_CONFIGURATION = "ShowEventAttributeConfig";
	public static final String EVENTACTIVITY_CONFIGURATION_NAME = "Configuration";
	/**
	 * Same "EVENT_DATA" text as EVENTACTIVITY_EVENT_EVENT_DATA further down, so the tree key and
	 * the output field share one name.
	 */
	public static final String EVENTACTIVITY_EVENTDATA_TREE = "EVENT_DATA";
	public static final String EVENTACTIVITY_ATTRIBUTE = "Attribute";
	
	public static final String EVENTACTIVITY_QUEUE_NAME = "QueueName";
	public static final String EVENTACTIVITY_MULTI_CONSUMER = "MultiConsumer";
	public static final String EVENTACTIVITY_ADVANCED_BUTTON = "AdvanceButton";
	/**
	 * EVENTACTIVITY_ATTRIBUTES ("GetEventAttributes") and EVENTACTIVITY_GET_EVENT_ATTRIBUTES
	 * ("GetEventAttribute") differ only by the trailing "s", so they are distinct keys and can't
	 * be used in place of each other.
	 */
	public static final String EVENTACTIVITY_ATTRIBUTES = "GetEventAttributes";
	public static final String REMOVE_EVENTACTIVITY_ATTRIBUTES = "RemoveEventAttributes";
	public static final String EVENTACTIVITY_GET_EVENT_ATTRIBUTES = "GetEventAttribute";
	
	
	public static final String EVENTACTIVITY_QUEUE_TABLE_NAME = "QueueTable";
	public static final String EVENTACTIVITY_QUEUE = "Queue";
	public static final String EVENTACTIVITY_SELECT_IS_FROM_DATABASE = "IsSelectedFromDatabase";
	
	/** Event Active Output. **/
	public static final String EVENTACTIVITY_EVENT_OUTPUTCLASS = "OutputClass";
	
	/**
	 * Upper-case output field names; they must match exactly, since String.equals is
	 * case-sensitive.
	 */
	public static final String EVENTACTIVITY_EVENT_PRIORITY = "PRIORITY";
	public static final String EVENTACTIVITY_EVENT_SEND_DATE = "SEND_DATE";
	public static final String EVENTACTIVITY_EVENT_RECEIVE_DATE = "RECEIVE_DATE";
	public static final String EVENTACTIVITY_EVENT_CORRELATION_ID = "CORRELATION_ID";
	public static final String EVENTACTIVITY_EVENT_PARAMETER_LIST = "PARAMETER_LIST";
	public static final String EVENTACTIVITY_EVENT_WF_PARAMETER = "WF_PARAMETER";
	/**
	 * Holds "NAME", the same text as EVENTACTIVITY_EVENT_AGENT_NAME, so a lookup by this string
	 * alone cannot tell a parameter name from an agent name.
	 */
	public static final String EVENTACTIVITY_EVENT_PARAMETER_NAME = "NAME";
	
	public static final String EVENTACTIVITY_EVENT_PARAMETER_VALUE = "VALUE";
	public static final String EVENTACTIVITY_EVENT_EVENT_NAME = "EVENT_NAME";
	public static final String EVENTACTIVITY_EVENT_EVENT_KEY = "EVENT_KEY";
	public static final String EVENTACTIVITY_EVENT_EVENT_DATA = "EVENT_DATA";
	public static final String EVENTACTIVITY_EVENT_FROM_AGENT = "FROM_AGENT";
	public static final String EVENTACTIVITY_EVENT_TO_AGENT = "TO_AGENT";
	public static final String EVENTACTIVITY_EVENT_AGENT_NAME = "NAME";
	public static final String EVENTACTIVITY_EVENT_AGENT_SYSTEM = "SYSTEM";
	public static final String EVENTACTIVITY_EVENT_ERROR_SUBSCRIPTION = "ERROR_SUBSCRIPTION";
	public static final String EVENTACTIVITY_EVENT_ERROR_MESSAGE = "ERROR_MESSAGE";
	public static final String EVENTACTIVITY_EVENT_ERROR_STACK = "ERROR_STACK";
	
	/**Call Standard API Panel and PLSQL API Panel common properties **/ 
	public static final String EVENTACTIVITY_API_OWNER_NAME = "APIOwnerName";
	public static final String EVENTACTIVITY_API_PACKAGE_NAME = "APIPackageName";
	public static final String EVENTACTIVITY_API_PROCEDURE_NAME = "APIProcedureName";
	public static final String EVENTACTIVITY_API_SEARCH_OWNER = "SearchOwner";
	public static final String EVENTACTIVITY_API_SEARCH_PACKAGE = "SearchPackage";
	public static final String EVENTACTIVITY_API_SEARCH_PROCEDURE = "SearchProcedure";
	public static final String EVENTACTIVITY_API_ARGUMENTS = "APIArguments";
	
	/**PLSQL API Panel Detail properties **/
	public static final String EVENTACTIVITY_ORACLE_API = "PLSQLAPI";
	public static final String EVENTACTIVITY_API_DETAIL_CONFIGURATION_NAME = "PLSQLDetail";
	/**
	 * The key is the exact spelling "WrapperArgumens"; stored configuration keyed by it matches
	 * only that spelling.
	 */
	public static final String EVENTACTIVITY_API_WRAPPER_ARGUMENTS = "WrapperArgumens";
	public static final String EVENTACTIVITY_API_WRAPPER = "HasWrapper";
	public static final String EVENTACTIVITY_API_WRAPPER_PACKAGE_NAME = "WrapperPackageName";
	public static final String EVENTACTIVITY_API_WRAPPER_SEARCH_PACKAGE = "WrapperSearchPackage";
	public static final String EVENTACTIVITY_API_WRAPPER_PROCEDURE_NAME = "WrapperProcedureName";
	public static final String EVENTACTIVITY_API_WRAPPER_SEARCH_PROCEDURE = "WrapperSearchProcedure";
	public static final String EVENTACTIVITY_API_CALL_PROCEDURE_TIMEOUT = "CallProcedureTimeout";
	/**
	 * The default timeout is stored as the text "60"; a caller gets the number by parsing it, and
	 * Integer.parseInt("60") gives 60.
	 */
	public static final String EVENTACTIVITY_API_DEFAULT_CALL_PROCEDURE_TIMEOUT = "60";
	public static final String EVENTACTIVITY_API_DEFAULT_OWNER = "APPS";
	public static final String EVENTACTIVITY_API_SHOW_PARAMETER_DETAIL = "ShowParameterDetail";
	public static final String EVENTACTIVITY_API_ERROR_MSG = "Error_Messages";
	public static final String EVENTACTIVITY_API_ERR_MSG_ITEM = "item";
	/**
	 * EVENTACTIVITY_API_PREREQUISITE_NAME and EVENTACTIVITY_API_PREREQUISITE both hold
	 * "Prerequisite", so they name the same key.
	 */
	public static final String EVENTACTIVITY_API_PREREQUISITE_NAME = "Prerequisite";
	public static final String EVENTACTIVITY_API_PREREQUISITE = "Prerequisite";
	public static final String EVENTACTIVITY_API_PREREQUISITE_PKG = "PrerequisitePackage";
	public static final String EVENTACTIVITY_API_PREREQUISITE_PROC = "PrerequisiteProcedure";
	public static final String EVENTACTIVITY_API_PREREQUISITE_OVERLOAD = "PrerequisiteOverload";
	public static final String EVENTACTIVITY_API_PREREQUISITE_ARGUMENTS = "PrerequisiteArguments";
	public static final String EVENTACTIVITY_API_PREREQUISITE_OWNER = "PrerequisiteOwner";
	public static final String EVENTACTIVITY_API_PREREQUISITE_SEARCH = "PrerequisiteSearch";
	
	/**Output Panel properties **/ 
	public static final String EVENTACTIVITY_API_ATTRIBUTE_ARGUMENT = "Argument";
	public static final String EVENTACTIVITY_API_OUTPUT_ARGUMENTS = "Arguments";
	/**
	 * The lower-case "name" equals EVENTACTIVITY_CP_ATTRIBUTE_NAME, so attributes named with
	 * either constant collide.
	 */
	public static final String EVENTACTIVITY_API_ATTRIBUTE_NAME = "name";
	public static final String EVENTACTIVITY_API_ATTRIBUTE_DISPLAY = "display";
	public static final String EVENTACTIVITY_API_ATTRIBUTE_OVERLOAD = "overload";
	public static final String EVENTACTIVITY_API_ATTRIBUTE_OWNER = "owner";
	/**
	 * DATA_TYPE and IN_OUT are upper case, while the neighbouring attribute names are lower or
	 * camel case; using the constant instead of retyping the literal keeps the case exact.
	 */
	public static final String EVENTACTIVITY_API_ATTRIBUTE_DATATYPE = "DATA_TYPE";
	public static final String EVENTACTIVITY_API_ATTRIBUTE_TYPENAME = "typeName";
	public static final String EVENTACTIVITY_API_ATTRIBUTE_INOUT = "IN_OUT";
	public static final String EVENTACTIVITY_API_ATTRIBUTE_ITEM = "Items";
	public static final String EVENTACTIVITY_API_ATTRIBUTE = "attribute";
	public static final String EVENTACTIVITY_API_ATTRIBUTE_SEQUEUE = "sequeue";
	
	public static final String EVENTACTIVITY_API_NO_OWNER = "NoOwner";
	public static final String EVENTACTIVITY_API_NO_PACKAGE = "NoPackage";
	public static final String EVENTACTIVITY_API_NO_PROCEDURE = "NoProcedure";
	public static final String EVENTACTIVITY_API_SELECT_OWNER_DIALOG_MESSAGE = "selectOwnerDialogMessage";
	public static final String EVENTACTIVITY_API_SELECT_PACKAGE_DIALOG_MESSAGE = "selectPackageDialogMessage";
	public static final String EVENTACTIVITY_API_SELECT_OWNER_DIALOG_TITLE = "selectOwnerDialogTitle";
	public static final String EVENTACTIVITY_API_SELECT_PACKAGE_DIALOG_TITLE = "selectPackageDialogTitle";
	public static final String EVENTACTIVITY_API_SELECT_PROC_DIALOG_TITLE = "selectProcedureDialogTitle";
	public static final String EVENTACTIVITY_API_VALIDATE_API_TIMEOUT_FAILED = "validateAPICallProcedureTimeoutValueFailed";
	public static final String EVENTACTIVITY_API_EXECUTE_WRAPPER = "ExecuteWrapper";
	public static final String EVENTACTIVITY_API_OWNER_UNAVAILABLE = "OwnerUnavailable";
	public static final String EVENTACTIVITY_API_PACKAGE_UNAVAILABLE = "PackageUnavailable";
	public static final String EVENTACTIVITY_API_VALIDATE_API_OWNER_FAILED = "validateAPIOwnerFailed";
	public static final String EVENTACTIVITY_API_VALIDATE_API_PACKAGE_FAILED = "validateAPIPackageFailed";
	public static final String EVENTACTIVITY_API_VALIDATE_API_PROCEDURE_FAILED = "validateAPIProcedureFailed";
	public static final String EVENTACTIVITY_API_VALIDATE_WRAPPER_PACKAGE_FAILED = "validateWrapperPackageFailed";
	public static final String EVENTACTIVITY_API_VALIDATE_WRAPPER_PROCEDURE_FAILED = "validateWrapperProcedureFailed";
	public static final String EVENTACTIVITY_API_VALIDATE_PREREQUISITE_PROCEDURE_FAILED = "validatePrerequisiteProcedureFailed";
	public static final String EVENTACTIVITY_API_WRAPPE_RNAME_UNAVAILABLE = "WrapperNameUnavailable";
	public static final String EVENTACTIVITY_API_SELECT_API_PROCEDURE_TITLE = "SelectAPIProcedureTitle";
	public static final String EVENTACTIVITY_API_NEED_WRAP="needWrap";
	public static final String EVENTACTIVITY_API_OK="ok";
	public static final String EVENTACTIVITY_API_CANCEL="cancel";
	public static final String EVENTACTIVITY_API_ENTER_USER_NAME="EnterUsername";
	public static final String EVENTACTIVITY_API_ENTER_PASS_WORD="EnterPassword";
	/**
	 * Distinct from EVENTACTIVITY_API_PREREQUISITE_ARGUMENTS ("PrerequisiteArguments"), so the two
	 * prerequisite-argument keys hold separate values.
	 */
	public static final String EVENTACTIVITY_PREREQUISITE_API_ARGUMENTS = "PrerequisiteAPIArguments";
	

	/** Attribute in Call Custom Concurrent Program active **/
	public static final String EVENTACTIVITY_CP_CONCURRENTPROGRAM = "ConcurrentProgram";
	public static final String EVENTACTIVITY_CP_CPINFO_VIEW_NAME = "CPInfo";

	public static final String EVENTACTIVITY_CP_TREETABLE="treetable";
	public static final String EVENTACTIVITY_CP_CONCURRENTPROGRAM_DETAIL = "ConcurrentProgramDetails";
	public static final String EVENTACTIVITY_CP_CONCURRENTPROGRAM_CONFIGURATION = "ConcurrentProgramConfiguration";
	public static final String EVENTACTIVITY_CP_ATTRIBUTE_NAME ="name";
	public static final String EVENTACTIVITY_CP_ATTRIBUTE_VALUE ="value";
	public static final String EVENTACTIVITY_CP_ATTRIBUTE_TYPE ="type";
	public static final String EVENTACTIVITY_CP_ATTRIBUTE_REQUIREDFLAG ="required";
	public static final String EVENTACTIVITY_CP_ATTRIBUTE_ITEM = "Item";
	public static final String EVENTACTIVITY_CP_ATTRIBUTE_LANGUAGE = "Language";

	/**
	 * "Search Language" contains a space, unlike EVENTACTIVITY_CP_SEARCH_LANGUAGE_NAME
	 * ("SearchLanguage"), so the two are separate strings that never compare equal.
	 */
	public static final String EVENTACTIVITY_CP_SEARCH_LANGUAGE = "Search Language";
	public static final String EVENTACTIVITY_CP_SEARCH_LANGUAGE_NAME = "SearchLanguage";

	public static final String EVENTACTIVITY_CP_ATTRIBUTE_NLS_LANGUAGE = "Nls_language";
	public static final String EVENTACTIVITY_CP_ATTRIBUTE_NLS_TERRITORY = "Nls_territory";
	public static final String EVENTACTIVITY_CP_APPLICATION = "application";
	public static final String EVENTACTIVITY_CP_PROGRAM = "program";
	public static final String EVENTACTIVITY_CP_DESCRIPTION = "description";
	public static final String EVENTACTIVITY_CP_START_TIME = "start_time";
	public static final String EVENTACTIVITY_CP_SUB_REQUEST = "sub_request";

	public static final String EVENTACTIVITY_CP_CONCURRENTPROGRAM_NAME = "ConcurrentProgramName";
	public static final String EVENTACTIVITY_CP_CONCURRENTPROGRAM_ID = "ConcurrentProgramId";

	public static final String EVENTACTIVITY_CP_SEARCH_CONCURRENTPROGRAM_NAME = "SearchConcurrentProgramName";

	/** Attribute in configuration Tap(Custom Concurrent Program) **/
	public static final String EVENTACTIVITY_CP_USER_NAME = "UserName";
	/**
	 * Each id key is separate from its matching name key, so a name and its id are stored as two
	 * values under two keys.
	 */
	public static final String EVENTACTIVITY_CP_USER_ID = "UserId";

	public static final String EVENTACTIVITY_CP_APPLICATION_ID = "ApplicationId";
	public static final String EVENTACTIVITY_CP_APPLICATION_NAME = "ApplicationName";
	public static final String EVENTACTIVITY_CP_SEARCH_USER_NAME = "SearchUserName";

	public static final String EVENTACTIVITY_CP_RESPONSIBILITY_NAME = "ResponsibilityName";
	public static final String EVENTACTIVITY_CP_RESPONSIBILITY_ID = "ResponsibilityId";
	
	
	/** Default user and responsibility ids for Call Concurrent Program. */
	public final static int USER_ID = 1068;
	/**
	 * Unlike the string keys around them, these are int values that can be used directly as
	 * numeric ids, and they are inlined into callers at compile time.
	 */
	public final  static int RESPONSIBILITY_ID = 24089;
	public final  static int RESPONSIBILITY_APPLICATION_ID = 431;

	public static final String EVENTACTIVITY_CP_CLASS_ID = "ClassId";

	public static final String EVENTACTIVITY_CP_RESPONSIBILITY_APPLICATION_ID = "ResponsibilityApplicationId"; 
	public static final String EVENTACTIVITY_CP_SRS_FLAG = "SRSFlag";

	public static final String EVENTACTIVITY_CP_SEARCH_RESPONSIBILITY_NAME = "SearchResponsibilityName";

	public static final String EVENTACTIVITY_CP_CONCURRENT_RESPONSE = "ConcurrentResponse";
	public static final String EVENTACTIVITY_CP_CONCURRENT_TRANSACTION = "ConcurrentTransaction";
	public static final String EVENTACTIVITY_CP_SYNCHRONOUS_RESPONSE = "SynchronousResponse";

	public static final String EVENTACTIVITY_CP_COMPATIBLE_REQUEST_PARAMETERS = "UsingCompatibleRequestParameters";
	public static final String EVENTACTIVITY_CP_INTERVAL_TIME = "IntervalTime";
	/**
	 * The interval and wait defaults are strings, "15" and "0", that callers must convert; the
	 * wait default parses to the int 0.
	 */
	public static final String EVENTACTIVITY_CP_DEFAULT_INTERVAL_TIME = "15";
	public static final String EVENTACTIVITY_CP_WAIT_TIME = "WaitForRequestTime";
	public static final String EVENTACTIVITY_CP_DEFAULT_WAIT_TIME = "0";

	public static final String EVENTACTIVITY_CP_INTERFACE_TABLE = "InterfaceTable";
	public static final String EVENTACTIVITY_CP_COLUMN = "Column";
	
	public static final String EVENTACTIVITY_CP_PARAMETER = "Parameter";
	
	public static final String EVENTACTIVITY_CP_PARAMETERS = "Parameters";

	/** Call Custom Concurrent Program output info **/
	public static final String EVENTACTIVITY_CP_SHOW_CONCURRENTPROGRAM_DETAIL = "ShowConcurrentProgramDetail";

	/**
	 * Upper-case result field names (REQUEST_ID, PHASE, STATUS, MESSAGE); they must match exactly,
	 * since string comparison is case-sensitive.
	 */
	public static final String EVENTACTIVITY_CP_RESULT_REQUESTID = "REQUEST_ID";
	public static final String EVENTACTIVITY_CP_RESULT_PHASE = "PHASE";
	public static final String EVENTACTIVITY_CP_RESULT_STATUS = "STATUS";
	public static final String EVENTACTIVITY_CP_RESULT_MESSAGE = "MESSAGE";

	/** Call Custom configuration button **/
	public final static String EVENTACTIVITY_CONSTOM_CP_INTERFACETABLE_CONFIGURATION_BUTTON = "InterfaceTableConfiguration";
	
	/**
	 * Holds a dotted name as text rather than a short key like the other EVENTACTIVITY values;
	 * nothing in this file checks it against any class or property.
	 */
	public final static String EVENTACTIVITY_WRITE_LOG_TO_DATABASE_TABLE = "com.tibco.plugin.oracleebs.log.database";

}
