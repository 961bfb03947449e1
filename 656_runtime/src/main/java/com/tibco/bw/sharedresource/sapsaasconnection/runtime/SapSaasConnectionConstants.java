/*
 * Shared constants for the SAP SaaS connection: the shared resource's name and model QName, labels
 * for authentication and tenant types, the product type labels used to choose a handler, and HTTP
 * and OAuth values. The private constructor keeps the class from being instantiated.
 */
package com.tibco.bw.sharedresource.sapsaasconnection.runtime;

import javax.xml.namespace.QName;

public class SapSaasConnectionConstants
{
    private SapSaasConnectionConstants() {
    }

    public static final String SAP_CLOUD_SR_NAME="SapSaasConnection";
    /**
     * Namespace, local part and prefix of the shared resource's model type.
     */
    public static final QName RESOURCENAME_QNAME =
        new QName("http://ns.tibco.com/bw/sharedresource/sapsaasconnection", "SapSaasConnection", "sapsaasconnection");
    public static final String SR_FACTORY_NAME = "SAP Saas Connection Managed Service Factory";
    public static final String BASIC_AUTHENTICATION = "Basic Authentication";
    public static final String SSL_CLIENT_CERTIFICATE = "SSL Client Certificate";
    
    /**
     * Holds the same text as BASIC_AUTHENTICATION, so a stored value compares equal against either
     * constant.
     */
    public static final String AUTHENTICATION_BASIC = "Basic Authentication";
    public static final String AUTHENTICATION_SSL = "SSL";
    public static final String AUTHENTICATION_OAUTH2 = "OAuth 2.0";
    public static final String TENANT_TYPE_SANDBOX = "Sandbox";
    public static final String TENANT_TYPE_PROD = "Production";
    /**
     * SAP_SUCCESSFACTORS, SAP_S4HANA_CLOUD and SAP_ARIBA are compared with case-sensitive equals
     * in SapSaasConnectionResource to pick a handler. Editing their text changes which stored
     * product types match.
     */
    public static final String SAP_SUCCESSFACTORS = "SAP SuccessFactors";
    public static final String SAP_S4HANA_CLOUD="SAP S4HANA Cloud";
    public static final String SAP_ARIBA = "SAP Ariba";
    public static final String TENANT_PROD = "Production";
    public static final String APPLICATION_XML = "application/xml";
    public static final String HTTP_METHOD_GET="GET";
 	public static final String HTTP_HEADER_ACCEPT="Accept";
 	public static final String URL_APIKEY = "https://api.sap.com/api/1.0/apikey/self";
 	public static final String API_KEY = "APIKey";
 	public static final String SF_SANDBOX_URL = "https://sandbox.api.sap.com/successfactors/odata/v2/";
 	public static final String METADATA = "$metadata";
 	public static final String SEPARATOR = "/";
 	/**
 	 * Standard OAuth grant type URN for exchanging a SAML 2.0 assertion for a token.
 	 */
 	public static final String SF_OAUTH_GRANT_TYPE="urn:ietf:params:oauth:grant-type:saml2-bearer";
 	/**
 	 * This and the next two are relative paths with no leading separator.
 	 */
 	public static final String SF_SAML_ASSERTION_URL="oauth/idp";
 	public static final String SF_ACCESS_TOKEN_URL="oauth/token";
 	public static final String SF_VALIDATE_ACCESS_TOKEN_URL="oauth/validate";
 	
}
