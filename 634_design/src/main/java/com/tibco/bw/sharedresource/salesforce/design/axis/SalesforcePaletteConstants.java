/*
 * Gathers string keys, namespaces and numeric defaults for the design code in one interface.
 * Implementing classes such as SalesforceSession read them unqualified, and others, like
 * ServiceHolder, use qualified access. Every field is implicitly public, static and final.
 */
package com.tibco.bw.sharedresource.salesforce.design.axis;

import javax.xml.namespace.QName;

import org.eclipse.core.runtime.QualifiedName;

/**
 * Constants used in whole project.
 */
public interface SalesforcePaletteConstants {

	// for using palette to start wsdl tools.
	public static final String WSDL_PATH_MODULE_PROP = "salesforce.wsdl";
	public static final String ACTIVITY_CONN_PROPERTY = "salesforceConnProperty";

	/**
	 * Three-argument QName made of a namespace URI, the local part SalesforceConnection, and a
	 * prefix that matches the last path segment of that namespace.
	 */
	public static final QName SFDC_SHARED_CONN_QNAME = new QName(
			"http://ns.tibco.com/bw/palette/salesforceconnection",
			"SalesforceConnection", "salesforceconnection");

	// common name for all input.
	public static final String Input_ConfigData_Timeout = "timeout";

	/**
	 * Element names for the connection info input; these must match the input schema text exactly.
	 */
	public static final String Input_ConnInfo = "connectionInfo";
	public static final String Input_ConnInfo_ServerURL = "serverUrl";
	public static final String Input_ConnInfo_SessionID = "sessionId";
	public static final String Input_ConnInfo_UserExternalSession = "externalSessionIdUsed";

	public static final String Input_ConnInfoType = "connectionInfoType";

	public static final String Input_Main_BathSize = "batchSize";

	public static final String Input_Main_CreateSobject = "createSObjects";
	public static final String Input_Main_CreateSobjectType = "createSObjectType";
	public static final String Input_Main_ExternalIDField = "externalIdFieldName";
	public static final String Input_Main_QueryMain = "queryMain";

	public static final String Input_Main_RetrieveMain = "retrieveMain";

	public static final String Input_Main_UpsertOBjects = "upsertSObjects";
	public static final String Input_Main_DeleteSobject = "deleteSObjects";
	public static final String Input_Main_updateSobject = "updateSObjects";

	/**
	 * The leading underscore is part of the name, unlike the other input names here.
	 */
	public static final String Input_Optional_ConfigData = "_configData";
	public static final String Input_Optional_ConfigDataType = "configDataType";
	public static final String Input_Optional_Headers = "headers";
	public static final String Input_Optional_HeasersType = "headersType";
	
	/**
	 * SubsetSetting and ProcessInSubsets start with a capital letter while subsetSize and
	 * lastSubset do not, so lookups must use these exact strings.
	 */
	public static final String Input_Optional_SubsetSetting = "SubsetSetting";
	public static final String Input_Optional_ProcessInSubsets = "ProcessInSubsets";
	public static final String Input_Optional_subsetSize = "subsetSize";
	public static final String Input_Optional_lastSubset = "lastSubset";

	// common name for all header.
	public static final String HEADER_NAME_QUERY_OPTIONS = "QueryOptions";
	public static final String HEADER_NAME_SESSION_HEADER = "SessionHeader";
	public static final String HEADER_NAME_DEBUGGING_INFO = "DebuggingInfo";

	// common name for all namespaces.

	public static final String PRIFIX_ENS = "ens";
	/**
	 * The prefix with its colon, for building names of the form ens: followed by a local name.
	 */
	public static final String PRIFIX_ENS_WITH_COLON = "ens:";
	public static final String ENS_SOBJECT_PARTNER = "urn:sobject.partner.soap.sforce.com";
	public static final String ENS_SOBJECT_ENTERPRISE = "urn:sobject.enterprise.soap.sforce.com";
	/**
	 * The default aliases the enterprise namespace, not the partner one.
	 */
	public static final String ENS_SOBJECT_DEFAULT = ENS_SOBJECT_ENTERPRISE;

	public static final String NNS_LOCAL_URI = null;

	/**
	 * Display strings for the two sub-types; they contain spaces, so compare them whole.
	 */
	public static final String SUB_TYPE_P_EVENT = "Platform Event";

	public static final String SUB_TYPE_TOPIC = "Push Topic";

	/**
	 * Outbound message namespaces: the service's own target namespace, then the standard SOAP 1.1
	 * envelope namespace.
	 */
	public static final String OUTBOUND_MSG_TARGET_NAMESPACE = "http://soap.sforce.com/2005/09/outbound";

	public static final String OUTBOUND_MSG_SOAP_ENVELOPE_NAMESPACE = "http://schemas.xmlsoap.org/soap/envelope/";

	/**
	 * Five property keys sharing one dotted prefix, for proxy host, port, user, password and
	 * timeout.
	 */
	public static final String SF_HTTP_PROXYHOST = "com.tibco.plugin.salesforce.proxyHost";
	public static final String SF_HTTP_PROXYPORT = "com.tibco.plugin.salesforce.proxyPort";
	public static final String SF_HTTP_PROXYUSER = "com.tibco.plugin.salesforce.proxyUser";
	public static final String SF_HTTP_PROXYPWD = "com.tibco.plugin.salesforce.proxyPwd";
	public static final String SF_HTTP_PROXYTIMEOUT = "com.tibco.plugin.salesforce.proxyTimeout";

	public static final String DEBUG_TIME_PASSWORD_VALUE = "* * * * * * * *";

	// -1 means don't need send set timeout
	public static final int NO_DEFINE_INVOKE_TIMEOUT=-1;
	/**
	 * Uses -1 as its marker value, the same as the invoke timeout above.
	 */
	public static final int NO_DEFINE_SUBSET_SIZE=-1;
	
	/**
	 * A positive default, distinct from the -1 marker above.
	 */
	public static final int DEFAULT_INVOKE_TIMEOUT = 15000;

	/**
	 * Same strings as Input_ConnInfo_ServerURL and Input_ConnInfo_SessionID, and the tag names
	 * SalesforceSession.setLoginResult looks up.
	 */
	public static final String NODE_NAME_INPUT_SERVERURL = "serverUrl";
	public static final String NODE_NAME_INPUT_SESSIONID = "sessionId";

	/**
	 * An Eclipse QualifiedName with qualifier outboundlistener and local name ssl, the kind used
	 * as a resource property key.
	 */
	public static final QualifiedName ISSSL = new org.eclipse.core.runtime.QualifiedName("outboundlistener",
			"ssl");
}
