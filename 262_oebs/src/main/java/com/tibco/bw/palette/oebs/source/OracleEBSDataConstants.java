/*
 * Collects the fixed strings and numbers that the plugin's activities and its shared connection
 * resource agree on: a namespace, connection defaults, the keys of configuration fields, message
 * keys, and the element names used for event, PL/SQL API and concurrent program data. Every field
 * in an interface is implicitly public, static and final, so classes read these values through the
 * interface name or by implementing it. There is no state and no call order to respect. All values
 * are compile-time constants, so Java copies them into each class that uses them, and a changed
 * value only takes effect once those classes are rebuilt.
 */
package com.tibco.bw.palette.oebs.source;

/**
 * Interface of OracleEBS Name Space:OracleEBS's properties of activities
 * 
 */
public interface OracleEBSDataConstants {
	
	/**
	 * Holds the same text as SHARED_CONFIG_NAMESPACE below, but as a separate constant. Editing
	 * one leaves the other unchanged, and code that compares names built from both would then stop
	 * matching.
	 */
	final static String NAME_SPACE = "http://www.tibco.com/namespaces/tnt/plugins/oracleebs";
	
	/**
	 * With these defaults, the starting count of 1 is below the maximum of 3 given by
	 * DEFAULT_MAX_CONNECTIONS.
	 */
	final static int INITIAL_CONNECTIONS = 1;
	
	final static int DEFAULT_MAX_CONNECTIONS = 3; //The default max connections
	
	final static int DEFAULT_RETRY_COUNT = 3; //The default retry counts
	
	/**
	 * No unit is attached to 5000 here; the code that reads it decides what it measures, so check
	 * that code before changing the number.
	 */
	final static int DEFAULT_TIME_INTERVAL = 5000;//The default time interval
	
	/**
	 * As with the interval above, the unit of 30 is set by whatever reads it, not by this
	 * declaration.
	 */
	final static int DEFAULT_LOGIN_TIMEOUT = 30; //The default login timeout
	
	final static String GENERATE_SCRIPT_BUTTON = "GenerateScriptButton";
	
	final static String DEFAULT_AGENT_NAME = "TIB_WF_AGENT";
	
	final static String DEFAULT_QUEUE_TABLE_NAME = "TIB_WF_QTAB";
	
	final static String DEFAULT_QUEUE_NAME = "TIB_WF_Q";
	
	/**
	 * Stored as the text "false" rather than a boolean, so it matches a property kept as a string.
	 * A reader that needs a boolean must parse it; for example, Boolean.parseBoolean turns this
	 * value into false.
	 */
	final static String DEFAULT_IS_MULIT_CONSUMER = "false";
	
	final static String DEFAULT_SUBSCRIBER_NAME = "TIB_WF_SUBSCRIBER";
	
	/**
	 * A template in the Oracle JDBC thin-driver form. The angle-bracket placeholders are not
	 * usable values and must be replaced with a real host, port and instance before a connection
	 * can be opened.
	 */
	final static String DEFAULT_DATABASE_URL = "jdbc:oracle:thin:@<host>:<port#>:<db_instancename>";
	
	final static String ORACLEEBS_PLUGIN_MSG = "ORACLEEBSPLUGIN";
	
	final static String ORACLEEBS_PACKAGE = "com.tibco.plugin.oracleebs.MessageCode";
	
	final static String SHARED_CONFIG_NAMESPACE = "http://www.tibco.com/namespaces/tnt/plugins/oracleebs";
	
	final static String SHARED_CONFIGURATION = "Connect";
	
	/**
	 * The keys from here to SHAREDRESOURCE_TEST_CONNECTION name the fields of the shared
	 * connection resource. String matching in Java is case-sensitive, so mixed casing such as
	 * "ReTryCount" and "APPSUser" must stay exactly as written to keep finding the stored values.
	 */
	final static String SHAREDRESOURCE_DATABASE_URL = "DatabaseURL";
	
	final static String SHAREDRESOURCE_APPS_USER = "APPSUser";
	
	final static String SHAREDRESOURCE_APPS_PASSWORD = "APPSPassword";
	
	final static String SHAREDRESOURCE_PLUGIN_USER = "PluginUser";
	
	final static String SHAREDRESOURCE_PLUGIN_PASSWORD = "PluginPassword";
	
	final static String SHAREDRESOURCE_RETRY_COUNT = "ReTryCount";
	
	final static String SHAREDRESOURCE_TIME_INTERVAL = "TimeInterval";
	
	final static String SHAREDRESOURCE_MAX_CONNECTION = "MaxConnection";
	
	final static String SHAREDRESOURCE_LOGIN_TIMEOUT = "LoginTimeout";
	
	final static String SHAREDRESOURCE_TEST_BUTTON = "TestConnectionButton";
	
	final static String SHAREDRESOURCE_TEST_CONNECTION = "TestingConnection";
	
	final static String EVENTACTIVITY_API_VALIDATE_VERSION_FAILED = "validateVersionFailed";

	/**
	 * These five values are camel-case identifiers, not display text, so they have to be resolved
	 * to readable titles and messages before they are shown.
	 */
	final static String DIALOG_ERROR_TITLE = "DialogErrorTitle";
    final static String DIALOG_INFORMATION_TITLE = "DialogInformationTitle";
	final static String TEST_CONNECTION_FAILD = "testConnectionFaild";
	final static String GET_RESOURCE_EXCEPTION = "getResourceException";
	final static String LOAD_RESOURCE_EXCEPTION ="loadResourceException";
	
	final static String EVENTACTIVITY_SHAREDRECONNECTION = "SharedConnection";
	
	final static String EVENTACTIVITY_AGENT_NAME = "AgentName";
	
	/**
	 * Unlike the other keys in this group, this value contains a space, so it cannot be swapped
	 * for a camel-case key without changing what it matches.
	 */
	final static String EVENTACTIVITY_SELECT_AGENT_NAME = "Select Agent";
	
	/**
	 * Has the same value as EVENTACTIVITY_AGENT_NAME, so a lookup through either constant reaches
	 * the same key. The subscriber pair (SUBSCRIBER_NAME and SELECT_SUBSCRIBER) and the event pair
	 * (EVENT_NAME and SELECT_EVENT) below repeat this pattern.
	 */
	final static String EVENTACTIVITY_SELECT_AGENT = "AgentName";
	
	final static String EVENTACTIVITY_AGENTSELECTOR_NAME = "AgentSelectorName";
	
	final static String EVENTACTIVITY_AGENTLIST_NAME = "AgentListName";
	
	final static String EVENTACTIVITY_SUBSCRIBER_NAME = "SubscriberName";
	
	final static String EVENTACTIVITY_SELECT_SUBSCRIBER_NAME = "SelectSubscriberName";
	
	final static String EVENTACTIVITY_SELECT_SUBSCRIBER = "SubscriberName";
	
	final static String EVENTACTIVITY_SUBSCRIBERSELECTOR_NAME = "SubscriberSelectorName";
	
	final static String EVENTACTIVITY_SUBSCRIBERLIST_NAME = "SubscriberListName";
	
    final static String EVENTACTIVITY_EVENT_NAME = "EventName";
	
	final static String EVENTACTIVITY_SELECT_EVENT_NAME = "SelectEventName";
	
	final static String EVENTACTIVITY_SELECT_EVENT = "EventName";
	
	final static String EVENTACTIVITY_EVENTSELECTOR_NAME = "EventSelectorName";
	
	final static String EVENTACTIVITY_EVENTLIST_NAME = "EventListName";
	
	final static String EVENTACTIVITY_EVENTATTRIBUTES_CONFIGURATION_NAME = "EventAttributes";
	
	final static String EVENTACTIVITY_CONFIGURATION_NAME = "Configuration";
	
	/**
	 * Same text as EVENTACTIVITY_EVENT_EVENT_DATA further down, so the tree node and the event
	 * field share one name.
	 */
	final static String EVENTACTIVITY_EVENTDATA_TREE ="EVENT_DATA";
	
	final static String EVENTACTIVITY_ATTRIBUTE = "Attribute";
	
	final static String EVENTACTIVITY_QUEUE_NAME = "QueueName";
	
	final static String EVENTACTIVITY_MULTI_CONSUMER = "MultiConsumer";
	
	final static String EVENTACTIVITY_ADVANCED_BUTTON = "AdvanceButton";
	
	final static String EVENTACTIVITY_ATTRIBUTES = "GetEventAttributes";
	
	final static String REMOVE_EVENTACTIVITY_ATTRIBUTES = "RemoveEventAttributes";
	
	final static String EVENTACTIVITY_GET_EVENT_ATTRIBUTES = "GetEventAttribute";
	
	final static String EVENTACTIVITY_QUEUE_TABLE_NAME = "QueueTable";
	
	final static String EVENTACTIVITY_QUEUE = "Queue";

	final static String EVENTACTIVITY_SELECT_IS_FROM_DATABASE = "IsSelectedFromDatabase";
	
	final static String EVENTACTIVITY_EVENT_OUTPUTCLASS = "OutputClass";
	
	/**
	 * The upper-case names from here to EVENTACTIVITY_EVENT_ERROR_STACK are the field names of an
	 * event record. EVENTACTIVITY_EVENT_PARAMETER_NAME and EVENTACTIVITY_EVENT_AGENT_NAME are both
	 * "NAME", so the value alone does not tell a parameter's name from an agent's; only the
	 * enclosing element does.
	 */
	final static String EVENTACTIVITY_EVENT_PRIORITY = "PRIORITY";
	
	final static String EVENTACTIVITY_EVENT_SEND_DATE = "SEND_DATE";
	
	final static String EVENTACTIVITY_EVENT_RECEIVE_DATE = "RECEIVE_DATE";
	
	final static String EVENTACTIVITY_EVENT_CORRELATION_ID = "CORRELATION_ID";
	
	final static String EVENTACTIVITY_EVENT_PARAMETER_LIST = "PARAMETER_LIST";
	
	final static String EVENTACTIVITY_EVENT_WF_PARAMETER = "WF_PARAMETER";
	
	final static String EVENTACTIVITY_EVENT_PARAMETER_NAME = "NAME";
	
	final static String EVENTACTIVITY_EVENT_PARAMETER_VALUE = "VALUE";
	
	final static String EVENTACTIVITY_EVENT_EVENT_NAME = "EVENT_NAME";
	
	final static String EVENTACTIVITY_EVENT_EVENT_KEY = "EVENT_KEY";
	
	final static String EVENTACTIVITY_EVENT_EVENT_DATA = "EVENT_DATA";
	
	final static String EVENTACTIVITY_EVENT_FROM_AGENT = "FROM_AGENT";
	
	final static String EVENTACTIVITY_EVENT_TO_AGENT = "TO_AGENT";
	
	final static String EVENTACTIVITY_EVENT_AGENT_NAME = "NAME";
	
	final static String EVENTACTIVITY_EVENT_AGENT_SYSTEM = "SYSTEM";
	
	final static String EVENTACTIVITY_EVENT_ERROR_SUBSCRIPTION = "ERROR_SUBSCRIPTION";
	
	final static String EVENTACTIVITY_EVENT_ERROR_MESSAGE = "ERROR_MESSAGE";
	
	final static String EVENTACTIVITY_EVENT_ERROR_STACK = "ERROR_STACK";
	
	/**
	 * The keys from here describe a PL/SQL API call: the target package and procedure, a wrapper
	 * with its own package and procedure, and a prerequisite procedure. Each of the three has its
	 * own arguments key.
	 */
	final static String EVENTACTIVITY_API_PACKAGE_NAME = "APIPackageName";
	
	final static String EVENTACTIVITY_API_PROCEDURE_NAME = "APIProcedureName";

	final static String EVENTACTIVITY_API_SEARCH_PACKAGE = "SearchPackage";
	
	final static String EVENTACTIVITY_API_SEARCH_PROCEDURE = "SearchProcedure";
	
	final static String EVENTACTIVITY_API_ARGUMENTS = "APIArguments";
	
	final static String EVENTACTIVITY_ORACLE_API = "PLSQLAPI";
	
	final static String EVENTACTIVITY_API_DETAIL_CONFIGURATION_NAME = "PLSQLDetail";
	
	final static String EVENTACTIVITY_API_WRAPPER_ARGUMENTS = "WrapperArgumens";
	
	final static String EVENTACTIVITY_API_WRAPPER = "HasWrapper";
	
	final static String EVENTACTIVITY_API_WRAPPER_PACKAGE_NAME = "WrapperPackageName";
	
	final static String EVENTACTIVITY_API_WRAPPER_SEARCH_PACKAGE = "WrapperSearchPackage";
	
	final static String EVENTACTIVITY_API_WRAPPER_PROCEDURE_NAME = "WrapperProcedureName";
	
	final static String EVENTACTIVITY_API_WRAPPER_SEARCH_PROCEDURE = "WrapperSearchProcedure";
	
	final static String EVENTACTIVITY_API_CALL_PROCEDURE_TIMEOUT = "CallProcedureTimeout";
	
	/**
	 * Kept as the text "60" like the other field values; code that applies it must parse it, e.g.
	 * Integer.parseInt("60") gives 60.
	 */
	final static String EVENTACTIVITY_API_DEFAULT_CALL_PROCEDURE_TIMEOUT = "60";
	
	/**
	 * The default owner is upper case, and since string comparison is case-sensitive, it only
	 * matches an owner name spelled the same way.
	 */
	final static String EVENTACTIVITY_API_DEFAULT_OWNER = "APPS";
	
	final static String EVENTACTIVITY_API_SHOW_PARAMETER_DETAIL = "ShowParameterDetail";
	
	final static String EVENTACTIVITY_API_ERROR_MSG = "Error_Messages";
	
	final static String EVENTACTIVITY_API_ERR_MSG_ITEM = "item";
	
	final static String EVENTACTIVITY_API_PREREQUISITE_NAME = "Prerequisite";
	
	/**
	 * Has the same value as EVENTACTIVITY_API_PREREQUISITE_NAME, so both constants address one
	 * key.
	 */
	final static String EVENTACTIVITY_API_PREREQUISITE = "Prerequisite";
	
	final static String EVENTACTIVITY_API_PREREQUISITE_PKG = "PrerequisitePackage";
	
	final static String EVENTACTIVITY_API_PREREQUISITE_PROC = "PrerequisiteProcedure";
	
	final static String EVENTACTIVITY_API_PREREQUISITE_OVERLOAD = "PrerequisiteOverload";
	
	final static String EVENTACTIVITY_API_PREREQUISITE_ARGUMENTS = "PrerequisiteArguments";
	
	final static String EVENTACTIVITY_API_PREREQUISITE_OWNER = "PrerequisiteOwner";
	
	final static String EVENTACTIVITY_API_PREREQUISITE_SEARCH = "PrerequisiteSearch";
	
	final static String EVENTACTIVITY_API_ATTRIBUTE_ARGUMENT = "Argument";
	
	final static String EVENTACTIVITY_API_OUTPUT_ARGUMENTS = "Arguments";
	
	/**
	 * These attribute names are lower case, while DATA_TYPE and IN_OUT below are upper case. The
	 * mix must be kept, because each value has to match its stored name exactly. This "name" is
	 * also the value of EVENTACTIVITY_CP_ATTRIBUTE_NAME.
	 */
	final static String EVENTACTIVITY_API_ATTRIBUTE_NAME = "name";
	
	final static String EVENTACTIVITY_API_ATTRIBUTE_OVERLOAD = "overload";
	
	final static String EVENTACTIVITY_API_ATTRIBUTE_OWNER = "owner";
	
	final static String EVENTACTIVITY_API_ATTRIBUTE_DATATYPE = "DATA_TYPE";
	
	final static String EVENTACTIVITY_API_ATTRIBUTE_TYPENAME = "typeName";
	
	final static String EVENTACTIVITY_API_ATTRIBUTE_INOUT = "IN_OUT";
	
	final static String EVENTACTIVITY_API_ATTRIBUTE_ITEM = "Items";
	
	final static String EVENTACTIVITY_API_ATTRIBUTE = "attribute";
	
	final static String EVENTACTIVITY_API_ATTRIBUTE_SEQUEUE = "sequeue";
	
	/**
	 * The "No..." keys and the dialog keys that follow are camel-case identifiers, like the dialog
	 * title keys near the top, rather than text meant for display.
	 */
	final static String EVENTACTIVITY_API_NO_OWNER = "NoOwner";
	
	final static String EVENTACTIVITY_API_NO_PACKAGE = "NoPackage";
	
	final static String EVENTACTIVITY_API_NO_PROCEDURE = "NoProcedure";
	
	final static String EVENTACTIVITY_API_SELECT_OWNER_DIALOG_MESSAGE = "selectOwnerDialogMessage";
	
	final static String EVENTACTIVITY_API_SELECT_PACKAGE_DIALOG_MESSAGE = "selectPackageDialogMessage";
	
	final static String EVENTACTIVITY_API_SELECT_OWNER_DIALOG_TITLE = "selectOwnerDialogTitle";
	
	final static String EVENTACTIVITY_API_SELECT_PACKAGE_DIALOG_TITLE = "selectPackageDialogTitle";
	
	final static String EVENTACTIVITY_API_SELECT_PROC_DIALOG_TITLE = "selectProcedureDialogTitle";
	
	final static String EVENTACTIVITY_API_VALIDATE_API_TIMEOUT_FAILED = "validateAPICallProcedureTimeoutValueFailed";
	
	final static String EVENTACTIVITY_API_EXECUTE_WRAPPER = "ExecuteWrapper"; 
	
	final static String EVENTACTIVITY_API_OWNER_UNAVAILABLE = "OwnerUnavailable";
	
	final static String EVENTACTIVITY_API_PACKAGE_UNAVAILABLE = "PackageUnavailable";
	
	final static String EVENTACTIVITY_API_VALIDATE_API_OWNER_FAILED = "validateAPIOwnerFailed";
	
	final static String EVENTACTIVITY_API_VALIDATE_API_PACKAGE_FAILED = "validateAPIPackageFailed";
	
	final static String EVENTACTIVITY_API_VALIDATE_API_PROCEDURE_FAILED = "validateAPIProcedureFailed";
	
	final static String EVENTACTIVITY_API_VALIDATE_WRAPPER_PACKAGE_FAILED = "validateWrapperPackageFailed";
	
	final static String EVENTACTIVITY_API_VALIDATE_WRAPPER_PROCEDURE_FAILED = "validateWrapperProcedureFailed";
	
	final static String EVENTACTIVITY_API_VALIDATE_PREREQUISITE_PROCEDURE_FAILED = "validatePrerequisiteProcedureFailed";
	
	final static String EVENTACTIVITY_API_WRAPPE_RNAME_UNAVAILABLE = "WrapperNameUnavailable";
	
	final static String EVENTACTIVITY_API_SELECT_API_PROCEDURE_TITLE = "SelectAPIProcedureTitle";
	
	final static String EVENTACTIVITY_API_NEED_WRAP = "needWrap";
	
	final static String EVENTACTIVITY_API_OK = "ok";
	
	final static String EVENTACTIVITY_API_CANCEL = "cancel";
	
	final static String EVENTACTIVITY_API_ENTER_USER_NAME = "EnterUsername";
	
	final static String EVENTACTIVITY_API_ENTER_PASS_WORD = "EnterPassword";
	
    final static String EVENTACTIVITY_PREREQUISITE_API_ARGUMENTS = "PrerequisiteAPIArguments";

	/**
	 * The keys from here on belong to the concurrent program activity: its view and tree table,
	 * the attributes of a program's parameters, the lookup keys for program, user, application and
	 * responsibility, the polling settings, and the fields of the result.
	 */
	final static String EVENTACTIVITY_CP_CONCURRENTPROGRAM = "ConcurrentProgram";

	final static String EVENTACTIVITY_CP_CPINFO_VIEW_NAME = "CPInfo";
	
	final static String EVENTACTIVITY_CP_TREETABLE = "treetable";

	final static String EVENTACTIVITY_CP_CONCURRENTPROGRAM_DETAIL = "ConcurrentProgramDetails";
	
	final static String EVENTACTIVITY_CP_CONCURRENTPROGRAM_CONFIGURATION = "ConcurrentProgramConfiguration";
	
	/**
	 * Shares the value "name" with EVENTACTIVITY_API_ATTRIBUTE_NAME, so the API and concurrent
	 * program attributes use the same attribute name.
	 */
	final static String EVENTACTIVITY_CP_ATTRIBUTE_NAME = "name";
	
	final static String EVENTACTIVITY_CP_ATTRIBUTE_VALUE = "value";

	final static String EVENTACTIVITY_CP_ATTRIBUTE_TYPE = "type";
	
	final static String EVENTACTIVITY_CP_ATTRIBUTE_REQUIREDFLAG = "required";
	
	final static String EVENTACTIVITY_CP_ATTRIBUTE_ITEM = "Item";
	
	final static String EVENTACTIVITY_CP_ATTRIBUTE_LANGUAGE = "Language";
	
	/**
	 * "Search Language", with a space, differs from the "SearchLanguage" value of the next
	 * constant, so the two are not interchangeable in lookups.
	 */
	final static String EVENTACTIVITY_CP_SEARCH_LANGUAGE = "Search Language";
	
	final static String EVENTACTIVITY_CP_SEARCH_LANGUAGE_NAME = "SearchLanguage";
	
	final static String EVENTACTIVITY_CP_ATTRIBUTE_NLS_LANGUAGE = "Nls_language";
	
	final static String EVENTACTIVITY_CP_ATTRIBUTE_NLS_TERRITORY = "Nls_territory";
	
	final static String EVENTACTIVITY_CP_APPLICATION = "application";
	
	final static String EVENTACTIVITY_CP_PROGRAM = "program";
	
	final static String EVENTACTIVITY_CP_DESCRIPTION = "description";
	
	final static String EVENTACTIVITY_CP_START_TIME = "start_time";
	
	final static String EVENTACTIVITY_CP_SUB_REQUEST = "sub_request";
	
	/**
	 * Name keys and id keys come in pairs for program, user, application and responsibility. Each
	 * pair uses two distinct keys, so setting one key leaves the other as it was.
	 */
	final static String EVENTACTIVITY_CP_CONCURRENTPROGRAM_NAME = "ConcurrentProgramName";
	
	final static String EVENTACTIVITY_CP_CONCURRENTPROGRAM_ID = "ConcurrentProgramId";
	
	final static String EVENTACTIVITY_CP_SEARCH_CONCURRENTPROGRAM_NAME = "SearchConcurrentProgramName";
	
	final static String EVENTACTIVITY_CP_USER_NAME = "UserName";
	
	final static String EVENTACTIVITY_CP_USER_ID = "UserId";

    final static String EVENTACTIVITY_CP_APPLICATION_ID = "ApplicationId";
	
	final static String EVENTACTIVITY_CP_APPLICATION_NAME = "ApplicationName";
	
	final static String EVENTACTIVITY_CP_SEARCH_USER_NAME = "SearchUserName";
	
	final static String EVENTACTIVITY_CP_RESPONSIBILITY_NAME = "ResponsibilityName";
	
	final static String EVENTACTIVITY_CP_RESPONSIBILITY_ID = "ResponsibilityId";
	
	final static String EVENTACTIVITY_CP_CLASS_ID = "ClassId";
	
	final static String EVENTACTIVITY_CP_RESPONSIBILITY_APPLICATION_ID = "ResponsibilityApplicationId";
	
	final static String EVENTACTIVITY_CP_SEARCH_RESPONSIBILITY_NAME = "SearchResponsibilityName";
	
	final static String EVENTACTIVITY_CP_CONCURRENT_RESPONSE = "ConcurrentResponse";
	
	final static String EVENTACTIVITY_CP_SYNCHRONOUS_RESPONSE = "SynchronousResponse";
	
	final static String EVENTACTIVITY_CP_INTERVAL_TIME = "IntervalTime";
	
	/**
	 * Held as the text "15"; a reader needing a number must parse it, which gives 15.
	 */
	final static String EVENTACTIVITY_CP_DEFAULT_INTERVAL_TIME = "15";
	
	final static String EVENTACTIVITY_CP_WAIT_TIME = "WaitForRequestTime";
	
	/**
	 * Also held as text; parsing "0" gives the number 0.
	 */
	final static String EVENTACTIVITY_CP_DEFAULT_WAIT_TIME = "0";
	
	final static String EVENTACTIVITY_CP_INTERFACE_TABLE = "InterfaceTable";
	
	final static String EVENTACTIVITY_CP_COLUMN = "Column";
	
	final static String EVENTACTIVITY_CP_PARAMETER = "Parameter";
	
	final static String EVENTACTIVITY_CP_PARAMETERS = "Parameters";
	
    final static String EVENTACTIVITY_CP_SHOW_CONCURRENTPROGRAM_DETAIL = "ShowConcurrentProgramDetail";
    
    /**
     * REQUEST_ID, PHASE, STATUS and MESSAGE are the upper-case field names of a concurrent request
     * result and must be matched with that exact case.
     */
    final static String EVENTACTIVITY_CP_RESULT_REQUESTID = "REQUEST_ID";
    
	final static String EVENTACTIVITY_CP_RESULT_PHASE = "PHASE";
	
	final static String EVENTACTIVITY_CP_RESULT_STATUS = "STATUS";
	
	final static String EVENTACTIVITY_CP_RESULT_MESSAGE = "MESSAGE";
	
	/**
	 * Its value does not end in "Button" as the other button values do ("GenerateScriptButton",
	 * "TestConnectionButton", "AdvanceButton"), so it has to be reached through this constant and
	 * not by that naming pattern.
	 */
	final static String EVENTACTIVITY_CONSTOM_CP_INTERFACETABLE_CONFIGURATION_BUTTON = "InterfaceTableConfiguration";
}
