/*
 * Holds the plugin's shared constants: XML namespace URIs, element and SOAP header names, activity
 * and operation names, preference keys for HTTP proxy settings, display names, and a few sentinel
 * and default numbers. Because it is an interface, every field is implicitly public, static and
 * final, so a class can implement it to use the names unqualified or reference them through the
 * interface. Some values are built from others rather than written out, so changing the source
 * constant changes the derived one too.
 */
package com.tibco.plugin.salesforce.util;

import com.tibco.xml.schema.helpers.NoNamespace;

/**
 * interface provide utility variables.
 * 
 *
 */
public interface SalesforcePluginConstants {
	
	public static final String SYMBOL_COLON = ":";

	public static final String PRIFIX_ENS = "ens";
	
	/**
	 * Concatenates the prefix and the colon at compile time, giving "ens:".
	 */
	public static final String PRIFIX_ENS_WITH_COLON = PRIFIX_ENS + SYMBOL_COLON;
	
	public static final String ENS_SOBJECT_PARTNER = "urn:sobject.partner.soap.sforce.com";
	
	public static final String ENS_SOBJECT_ENTERPRISE = "urn:sobject.enterprise.soap.sforce.com";

	/**
	 * Aliases the enterprise sObject namespace, so the default follows ENS_SOBJECT_ENTERPRISE if
	 * that value changes.
	 */
	public static final String ENS_SOBJECT_DEFAULT = ENS_SOBJECT_ENTERPRISE;
	
	/**
	 * Copies the schema library's no-namespace URI instead of writing a literal, so it always
	 * matches what that library uses for unqualified names.
	 */
	public static final String NNS_LOCAL_URI = NoNamespace.URI;
	
	/**
	 * The outbound message namespace and the SOAP 1.1 envelope namespace are distinct URIs; an
	 * element must be matched against the right one.
	 */
	public static final String OUTBOUND_MSG_TARGET_NAMESPACE = "http://soap.sforce.com/2005/09/outbound";
	
	public static final String OUTBOUND_MSG_SOAP_ENVELOPE_NAMESPACE = "http://schemas.xmlsoap.org/soap/envelope/";
	
	public static final String NODE_NAME_CONNECTIONINFO = "connectionInfo";
	
	public static final String NODE_NAME_INPUT_SERVERURL = "serverUrl";
	
	public static final String NODE_NAME_INPUT_SESSIONID = "sessionId";
	
	public static final String NODE_NAME_EXTERNALSESSIONIDUSED = "externalSessionIdUsed";
	
	public static final String NODE_NAME_HEADERS = "headers";
	
	public static final String NODE_NAME_SOBJECTS = "sObjects";
	
	public static final String NODE_NAME_IDS = "ids";
	
	public static final String NODE_NAME_BATCH_SIZE = "batchSize";
	
	/**
	 * The leading underscore is part of the element name and must be kept when matching.
	 */
	public static final String NODE_NAME_CONFIG_DATA = "_configData";
	
	public static final String NODE_NAME_TIMEOUT = "timeout";
	
	public static final String NODE_NAME_EXTERNALID_FIELDNAME = "externalIdFieldName";
	
	public static final String NODE_NAME_MUST_UNDERSTAND = "mustUnderstand";
	
	public static final String NODE_NAME_SOBJECT_RESULT = "result";
	
	public static final String NODE_NAME_SERVER_URL = "ServerURL";
	
	public static final String NODE_NAME_USER = "UserName";
	
	public static final String NODE_NAME_PASSWORD = "Password";
	
	public static final String NODE_NAME_SESSION_TIMEOUT = "sessionTimeout";
	
	public static final String NODE_NAME_SESSION_MAXNUM = "sessionMaxNum";

	public static final String NODE_NAME_PROCESS_IN_SUBSETS = "ProcessInSubsets";
	
	public static final String NODE_NAME_SUBSET_SIZE = "subsetSize";

	public static final String NODE_NAME_SUBSET_SETTING = "SubsetSetting";
	
	public static final String NODE_NAME_LAST_SUBSET = "lastSubset";
	
	public static final String NODE_NAME_CREATED = "created";
	
	public static final String NODE_NAME_OUTBOUND_MSG_ROOT = "inputMessage";
	
	/**
	 * Both sentinels are -1, a value no real timeout or subset size takes, so "not set" can be
	 * told apart from any configured positive number.
	 */
	public static final int NO_DEFINE_INVOKE_TIMEOUT = -1;
	
	public static final int NO_DEFINE_SUBSET_SIZE = -1;
	
	/**
	 * Evaluates to 15000.
	 */
	public static final int DEFAULT_INVOKE_TIMEOUT = 15 * 1000;
	
	public static final String NODE_NAME_ERRORS = "errors";
	
	/**
	 * Header names, kept separate from the NODE_NAME_ element names above.
	 */
	public final static String HEADER_NAME_QUERY_OPTIONS = "QueryOptions";
	
	public final static String HEADER_NAME_SESSION_HEADER = "SessionHeader";
	
	public final static String HEADER_NAME_DEBUGGING_INFO = "DebuggingInfo";
	
	public final static String ACT_NAME_SHARED_CONF = "salesforceSharedConfig";

	/**
	 * Each activity name is a fixed display string; code comparing against it needs the exact
	 * spacing and case.
	 */
	public final static String ACTIVITY_NAME_QUERY = "Salesforce Query All";
	
	public final static String ACTIVITY_NAME_CREATE = "Salesforce Create All";
	
	public final static String ACTIVITY_NAME_DELETE = "Salesforce Delete All";
	
	public final static String ACTIVITY_NAME_RETRIEVE = "Salesforce Retrieve All";
	
	public final static String ACTIVITY_NAME_UPDATE = "Salesforce Update All";
	
	public final static String ACTIVITY_NAME_UPSERT = "Salesforce Upsert All";
	
	public final static String ACTIVITY_NAME_GETSESSION = "Salesforce Get Session";
	
	public final static String PROJECT_NAME_TESTCASE = "junit";
	
	public final static String OPERATION_NAME_CREATE = "create";
	
	public final static String OPERATION_NAME_UPSERT = "upsert";

	public final static String OPERATION_NAME_LOGIN = "login";
	
	/**
	 * TabledImports
	 */
	public static final String SCHEMA_SOBJECT_TYPE_NAME = "Name";
	/**
	 * Keys for reference information on sObject schema fields: whether a field is a reference,
	 * what it refers to, the relationship name and child relationships.
	 */
	public static final String SCHEMA_SOBJECT_INFO_REFERENCE = "reference";
	public static final String SCHEMA_SOBJECT_INFO_REFERENCETO = "referenceTo";
	public static final String SCHEMA_SOBJECT_INFO_RELATIONSHIPNAME = "relationshipName";
	public static final String SCHEMA_SOBJECT_INFO_CHILDRELATIONSHIPS = "childRelationships";
	public static final String SCHEMA_SOBJECT_INFO_NAMEPOINTING = "namePointing";
	/**
	 * boolean value
	 */
	public final static String BOOLEAN_VALUE_TRUE = "true";
	
	public final static String BOOLEAN_VALUE_FALSE = "false";	
	
	/**
	 * A fixed masking string, the same whatever the real password, so it carries nothing of that
	 * value.
	 */
	public final static String DEBUG_TIME_PASSWORD_VALUE = "* * * * * * * *";
	
	public final static String FIELD_NAME_PASSWORD = "password";
	
	/**
	 * preference key
	 */
	public final static String SALESFORCE_RESOURCES = "SalesforceResources";
	/**
	 * Proxy preference keys share a dotted package-style prefix, keeping them apart from
	 * unprefixed property names.
	 */
	public final static String SF_HTTP_PROXYHOST = "com.tibco.plugin.salesforce.proxyHost";
	public final static String SF_HTTP_PROXYPORT = "com.tibco.plugin.salesforce.proxyPort";
	public final static String SF_HTTP_PROXYUSER = "com.tibco.plugin.salesforce.proxyUser";
	public final static String SF_HTTP_PROXYPWD = "com.tibco.plugin.salesforce.proxyPwd";	
	public final static String SF_HTTP_PROXYTIMEOUT = "com.tibco.plugin.salesforce.proxyTimeout";
	
	public final static String FIELD_LIST_DISPLAY_NAME = "Field List";
	public final static String SOBJECT_TYPE_DISPLAY_NAME = "Salesforce Object Type";
	public final static String METADATA_SCHEMA_NAME = "Salesforce_Metadata";

	/**
	 * The partner type namespace, distinct from the partner sObject namespace in
	 * ENS_SOBJECT_PARTNER.
	 */
	public static final String TNS_SF_PARTNER = "urn:partner.soap.sforce.com";
}
