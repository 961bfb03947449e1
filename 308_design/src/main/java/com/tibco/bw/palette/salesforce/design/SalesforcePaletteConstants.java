package com.tibco.bw.palette.salesforce.design;

import javax.xml.namespace.QName;

import org.eclipse.core.runtime.QualifiedName;

/**
 * This interface defines the constants used for Salesforce palette.
 */
public interface SalesforcePaletteConstants {

    /**
     * The key of wsdl path of module property.
     */
    String WSDL_PATH_MODULE_PROP = "salesforce.wsdl";
    
    /**
     * Name of the property that holds the activity's connection setting.
     */
    String ACTIVITY_CONN_PROPERTY = "salesforceConnProperty";
    /**
     * The QName of Salesforce shared resource.
     */
    QName SFDC_SHARED_CONN_QNAME = new QName(
            "http://ns.tibco.com/bw/palette/salesforceconnection",
            "SalesforceConnection", "salesforceconnection");

    /**
     * The node path of <code>ConfigData->timeout</code> in input.
     */
    String Input_ConfigData_Timeout = "timeout";

    /**
     * The node path of <code>connectionInfo</code> in input.
     */
    String Input_ConnInfo = "connectionInfo";
    /**
     * The node path of <code>connectionInfo->serverUrl</code> in input.
     */
    String Input_ConnInfo_ServerURL = "serverUrl";
    /**
     * The node path of <code>connectionInfo->sessionId</code> in input.
     */
    String Input_ConnInfo_SessionID = "sessionId";
    /**
     * The node path of <code>connectionInfo->externalSessionIdUsed</code> in input.
     */
    String Input_ConnInfo_UserExternalSession = "externalSessionIdUsed";
    
    /**
     * Type name of the connectionInfo node, kept next to its node path.
     */
    String Input_ConnInfoType = "connectionInfoType";

    /**
     * The node path of <code>batchSize</code> in input.
     */
    String Input_Main_BathSize = "batchSize";
    /**
     * The node path of <code>createSObjects</code> in input.
     */
    String Input_Main_CreateSobject = "createSObjects";
    /**
     * The node path of <code>createSObjectType</code> in input.
     */
    String Input_Main_CreateSobjectType = "createSObjectType";
    /**
     * The node path of <code>externalIdFieldName</code> in input.
     */
    String Input_Main_ExternalIDField = "externalIdFieldName";
    /**
     * The node path of <code>queryMain</code> in input.
     */
    String Input_Main_QueryMain = "queryMain";
    /**
     * The node path of <code>retrieveMain</code> in input.
     */
    String Input_Main_RetrieveMain = "retrieveMain";
    /**
     * The node path of <code>upsertSObjects</code> in input.
     */
    String Input_Main_UpsertOBjects = "upsertSObjects";
    /**
     * The node path of <code>deleteSObjects</code> in input.
     */
    String Input_Main_DeleteSobject = "deleteSObjects";
    /**
     * The node path of <code>updateSObjects</code> in input.
     */
    String Input_Main_updateSobject = "updateSObjects";

    /**
     * The node path of <code>_configData</code> in input.
     */
    String Input_Optional_ConfigData = "_configData";
    /**
     * The type of node <code>_configData</code> in input.
     */
    String Input_Optional_ConfigDataType = "configDataType";
    /**
     * The node path of <code>headers</code> in input.
     */
    String Input_Optional_Headers = "headers";
    /**
     * The type of node <code>headers</code> in input.
     */
    String Input_Optional_HeasersType = "headersType";
    
    /**
     * Node names of the optional subset settings; subsetSize falls back to NO_DEFINE_SUBSET_SIZE
     * when not defined.
     */
    String Input_Optional_SubsetSetting = "SubsetSetting";
    String Input_Optional_ProcessInSubsets = "ProcessInSubsets";
    String Input_Optional_subsetSize = "subsetSize";
    String Input_Optional_lastSubset = "lastSubset";
    /**
     * The header name of <code>QueryOptions</code> in input.
     */
    String HEADER_NAME_QUERY_OPTIONS = "QueryOptions";

    /**
     * The header name of <code>SessionHeader</code> in input.
     */
    String HEADER_NAME_SESSION_HEADER = "SessionHeader";

    /**
     * The header name of <code>DebuggingInfo</code> in input.
     */
    String HEADER_NAME_DEBUGGING_INFO = "DebuggingInfo";

    // ENS - Enterprise Namespace
    
    
    String PRIFIX_ENS = "ens";
    /**
     * Must remain PRIFIX_ENS followed by a colon, so change both together.
     */
    String PRIFIX_ENS_WITH_COLON = "ens:";
    
    String ENS_SOBJECT_PARTNER = "urn:sobject.partner.soap.sforce.com";
    
    String ENS_SOBJECT_ENTERPRISE = "urn:sobject.enterprise.soap.sforce.com";
    
    /**
     * Alias of the enterprise namespace; changing it to the partner URN changes every default that
     * uses it.
     */
    String ENS_SOBJECT_DEFAULT = ENS_SOBJECT_ENTERPRISE;
    
    /**
     * Deliberately null, so callers must handle a null namespace URI.
     */
    String NNS_LOCAL_URI = null;

    /**
     * Shown as plain text, so the exact wording is the value that gets stored and compared.
     */
    String SUB_TYPE_P_EVENT = "Platform Event";

    String SUB_TYPE_TOPIC = "Push Topic";

    String SUB_TYPE_CHANGE_DATA = "Change Data Capture";
    
    // outbound message target name space
    String OUTBOUND_MSG_TARGET_NAMESPACE = "http://soap.sforce.com/2005/09/outbound";
    String OUTBOUND_MSG_SOAP_ENVELOPE_NAMESPACE = "http://schemas.xmlsoap.org/soap/envelope/";
    
    // Salesforce http proxy system properties.
    String SF_HTTP_PROXYHOST = "com.tibco.plugin.salesforce.proxyHost";
    /**
     * Keys of JVM system properties for the HTTP proxy, not the proxy values themselves.
     */
    String SF_HTTP_PROXYPORT = "com.tibco.plugin.salesforce.proxyPort";
    String SF_HTTP_PROXYUSER = "com.tibco.plugin.salesforce.proxyUser";
    String SF_HTTP_PROXYPWD = "com.tibco.plugin.salesforce.proxyPwd";
    String SF_HTTP_PROXYTIMEOUT = "com.tibco.plugin.salesforce.proxyTimeout";

    /**
     * Shown in place of a real password value.
     */
    String DEBUG_TIME_PASSWORD_VALUE = "* * * * * * * *";
    /**
     * -1 means no timeout was configured, which is distinct from any real timeout.
     */
    int NO_DEFINE_INVOKE_TIMEOUT = -1;

    /**
     * -1 means no subset size was configured.
     */
    int NO_DEFINE_SUBSET_SIZE = -1;
    
    /**
     * 15 * 1000 = 15000 milliseconds, i.e. 15 seconds.
     */
    int DEFAULT_INVOKE_TIMEOUT = 15 * 1000;
    
    /**
     * Same strings as Input_ConnInfo_ServerURL and Input_ConnInfo_SessionID; keep them in sync.
     */
    String NODE_NAME_INPUT_SERVERURL = "serverUrl";
    String NODE_NAME_INPUT_SESSIONID = "sessionId";
    
    /**
     * Eclipse QualifiedName with qualifier "outboundlistener" and local name "ssl".
     */
    QualifiedName ISSSL = new QualifiedName(
    		"outboundlistener","ssl"
    		);
}
