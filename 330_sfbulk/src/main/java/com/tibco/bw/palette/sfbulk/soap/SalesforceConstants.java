/*
 * Shared constants for the Salesforce connection: shared-resource names and labels, SOAP header
 * names, namespaces, timeout sentinels, input node names and system property keys.
 */
package com.tibco.bw.palette.sfbulk.soap;

public interface SalesforceConstants {
	
	public static final String FILE_NAME_DEFAULT="SalesforceConnection";
	public static final String FILE_NAME_EXTENSION = "salesforceconn";
	public static final String FIRST_PAGE_TITLE = "Salesforce Connection";
    public static final String IMAGE_PATH="icons/obj16/tcp_connection.gif";
    public static final String PLUGIN_ID = "com.tibco.bw.sharedresource.sdk.design";
    public static final String SHARED_RESOURCE_NAME = "SalesforceConnection";
	
	public static final String NOT_SET_WSDL_CONTENT ="Not set WSDL,please use Salesforce WSDL tool to set it.";
	
	public static final String HEADER_NAME_QUERY_OPTIONS = "QueryOptions";
	
	public static final String HEADER_NAME_SESSION_HEADER  = "SessionHeader";
	
	public static final String HEADER_NAME_DEBUGGING_INFO  = "DebuggingInfo";
	
	/**
	 * ServiceHolder reads the namespace bound to this prefix in the WSDL definition and uses it as
	 * the entity namespace.
	 */
	public static final String PRIFIX_ENS  = "ens";

	public static final String PRIFIX_ENS_WITH_COLON = PRIFIX_ENS + ":";

	/**
	 * These are the object namespaces of the partner and enterprise WSDL variants. ServiceHolder
	 * tells the two apart separately, by checking whether the service namespace contains
	 * "enterprise".
	 */
	public static final String ENS_SOBJECT_PARTNER = "urn:sobject.partner.soap.sforce.com";

	public static final String ENS_SOBJECT_ENTERPRISE = "urn:sobject.enterprise.soap.sforce.com";

	public static final String ENS_SOBJECT_DEFAULT = ENS_SOBJECT_ENTERPRISE;	

	public static final String NNS_LOCAL_URI = null;
	
    public static final String OUTBOUND_MSG_TARGET_NAMESPACE = "http://soap.sforce.com/2005/09/outbound";
    
    public static final String OUTBOUND_MSG_SOAP_ENVELOPE_NAMESPACE = "http://schemas.xmlsoap.org/soap/envelope/";
	
    public static final String DEBUG_TIME_PASSWORD_VALUE = "* * * * * * * *";
    
    /**
     * not define
     * 
     */
    public static final int NO_DEFINE_INVOKE_TIMEOUT = -1;

    /**
     * Like NO_DEFINE_INVOKE_TIMEOUT, -1 marks a value that was not set.
     */
    public static final int NO_DEFINE_SUBSET_SIZE = -1;
    /**
     * default invoke timeout:15s
     * 
     */
    public static final int DEFAULT_INVOKE_TIMEOUT = 15 * 1000;
    
    /**
     * These are the local names of the nodes that carry the server URL and session ID.
     * SalesforceSession reads the login result by the same names.
     */
    public static final String NODE_NAME_INPUT_SERVERURL  = "serverUrl";
    
    public static final String NODE_NAME_INPUT_SESSIONID  = "sessionId";
    
    public static final String WSDL_PATH_MODULE_PROP  = "salesforce.wsdl";

    /**
     * System property names for the proxy settings, under the same prefix as the retry properties
     * that RetryInfo reads.
     */
    public static final String SF_HTTP_PROXYHOST =  "com.tibco.plugin.salesforce.proxyHost";

    public static final String SF_HTTP_PROXYPORT =  "com.tibco.plugin.salesforce.proxyPort";

    public static final String SF_HTTP_PROXYUSER =  "com.tibco.plugin.salesforce.proxyUser";

    public static final String SF_HTTP_PROXYPWD  =  "com.tibco.plugin.salesforce.proxyPwd";

    public static final String SF_HTTP_PROXYTIMEOUT    =  "com.tibco.plugin.salesforce.proxyTimeout";    
}
