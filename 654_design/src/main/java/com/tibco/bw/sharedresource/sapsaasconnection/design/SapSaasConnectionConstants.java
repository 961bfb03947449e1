/*
 * Collects the fixed strings shared by the SAP SaaS connection design UI: section, page and column
 * labels, combo option lists, dialog titles and messages, type-name tables, HTTP names and default
 * service URLs. ConfigurationPage and SchemaPage implement this interface so they can use the
 * names without qualification. Some values do more than label a widget: the product names are
 * switch keys, and the tenant and authentication names are compared with equals against values
 * stored in the connection model. Changing any of those texts changes how stored values are
 * matched, not just what the user sees.
 */
package com.tibco.bw.sharedresource.sapsaasconnection.design;

public interface SapSaasConnectionConstants {
	
	/**
	 * ConfigurationPage.getOAuthSection and getTenantSection switch on this text and
	 * SAP_S4HANA_CLOUD, so a stored product type must match one of them exactly to get its own
	 * sections; any other text falls back to the SuccessFactors sections.
	 */
	public static final String SAP_SUCCESSFACTORS = "SAP SuccessFactors";
	public static final String SAP_S4HANA_CLOUD = "SAP S4HANA Cloud";
	/**
	 * Holds one entry, so an option list built from it offers SuccessFactors only, even though
	 * SAP_S4HANA_CLOUD is also handled by the page switches.
	 */
	public static final String[] PRODUCT_TYPE = new String[] { SAP_SUCCESSFACTORS };
	public static final String REPOSITORY_URL = "URL";
	public static final String REPOSITORY_USER_NAME = "User Name";
	public static final String REPOSITORY_PASSWPRD = "Password";
	public static final String REPOSITORY_SECTION_HEADER = "Repository";
	public static final String PRODUCT_TYPE_LABEL = "Product Type";
	public static final String TENANT_TYPE_LABEL = "Type";
	public static final String TENANT_TYPE_SANDBOX = "Sandbox";
	public static final String TENANT_TYPE_PROD = "Production";
	/**
	 * Production is at index 0 and Sandbox at index 1. ConfigurationPage disables fields whenever
	 * the model's tenant type equals TENANT_TYPE_SANDBOX, so that text must stay identical to the
	 * stored value.
	 */
	public static final String[] TENANT_TYPE = new String[] { TENANT_TYPE_PROD, TENANT_TYPE_SANDBOX };
	public static final String TENANT_URL_LABEL = "URL";
	public static final String LABEL_SF_USER_NAME = "User Name";
	public static final String LABEL_SF_PASSOWRD = "Password";
	public static final String LABEL_S4HANA_USER_NAME = "Communication User Name";
	public static final String LABEL_S4HANA_PASSWORD = "Communication Password";
	public static final String AUTHENTICATION_TYPE_LABEL = "Authentication Type";
	public static final String AUTHENTICATION_BASIC = "Basic Authentication";
    /**
     * Not one of the two AUTHENTICATION_TYPE entries, yet
     * ConfigurationPage.updateChildTenantSectionVisibility matches it and disables the tenant
     * fields for it.
     */
    public static final String AUTHENTICATION_SSL = "SSL";
    public static final String AUTHENTICATION_OAUTH2 = "OAuth 2.0";
    public static final String[] AUTHENTICATION_TYPE = new String[] {AUTHENTICATION_BASIC, AUTHENTICATION_OAUTH2};
    /**
     * Keystore format names offered as choices; JKS is at index 0.
     */
    public static final String[] KEYSTORE_TYPE = new String[] {"JKS", "JCEKS", "PKCS#12"};
    /**
     * Glob-style extension patterns, each with a leading "*.", for picking certificate files.
     */
    public static final String[] SUCCESSFACTORS_CERTIFICATES_TYPES = new String[] { "*.pem", "*.cert", "*.cer", "*.crt"};
    
    /**
     * These are default endpoints on the public SAP API hub; the second addresses the caller's own
     * API key.
     */
    public static final String DEFAULT_URL_HUB = "https://api.sap.com";
    public static final String DEFAULT_URL_APIKEY = "https://api.sap.com/api/1.0/apikey/self";
    
    /**
     * These display texts differ from the AUTHENTICATION_* values above, so the two groups must
     * not be compared with each other.
     */
    public static final String AUTH_TYPE_SSL = "SSL Client Certificate";
    public static final String AUTH_TYPE_BASIC = "User Name and Password";
    
    
    public static final String ADVANCED_SECTION_HEADER = "Advanced";
	public static final String CONFIGURATION_PAGE_NAME = "Configuration";
	public static final String SCHEMA_PAGE_NAME = "Schema";
	public static final String BASIC_AUTH_SECTION_HEADER = "Basic Authentication";
	public static final String SCHEMA_SECTION_NAME = "Schema";
	public static final String SECURITY_SECTION_NAME = "Security";
	public static final String TENANT_SECTION_NAME = "Tenant";
	
	public static final String SF_API_KEY_LABEL = "API Key";
	public static final String SF_USER_ID_LABEL = "User ID";
	public static final String SF_API_URL_LABEL = "API URL";
	public static final String SF_COMPANY_ID_LABEL = "Company ID";
	public static final String SF_X509_CERTIFICATE_LABEL = "X509 Certificate";
    
	public static final String FILTER_INITIAL_TEXT = "Type a filter API name";
	
	public static final String API_COLUMN = "API";
	public static final String TYPE_COLUMN = "Type";
	public static final String VERSION_COLUMN = "Version";
	public static final String DESCRIPTION_COLUMN = "Description";
	public static final String SERVICE_COLUMN = "Service";
	public static final String REFRESH_API_BUTTON = "Refresh APIs";
	public static final String REFRESH_MSG = "APIs and metadata have been refreshed.";
	public static final String DOWNLOAD_API_BUTTON = "Download APIs";
	public static final String DOWNLOAD_MSG = "Please select an API to download.";
	
	public static final String ELEMENT_REQUEST = "Request";
	public static final String ELEMENT_REQUEST_KEY = "Key";
	public static final String ELEMENT_RESPONSE = "Response";
	public static final String ELEMENT_COMMON_HEADERS = "CommonHeaders";
    public static final String PROTOCOL_SOAP = "SOAP";
    public static final String PROTOCOL_ODATA = "ODATA";
    
	
	public static final String TITLE_DOWNLOAD_SERVICE = "Download API";
	public static final String HEADER_SCHEMA = "SAP SaaS Schema";
	public static final String TITLE_CONFIGURATION = "SAP SaaS Connection";
	public static final String TITILE_METADATA_DOWNLOAD = "Failed to retrieve metadata";
	public static final String TITILE_METADATA_REFRESH = "Failed to refresh metadata";
	public static final String REFRESH_API_WARNING_MESSAGE = "This will refresh metadata along with APIs";
	public static final String REFRESH_API_ERROR_MESSAGE = "Failed to retrieve APIs and services";
	public static final String TITILE_REFRESH_API = "Refresh API";
	
	/**
	 * Each LITERAL_X token is paired by name with the SIGN_X character below it. Any code that
	 * swaps one for the other needs both halves of a pair changed together. LITERAL_UNDERSCORE is
	 * the only token without the surrounding double underscores.
	 */
	public static final String LITERAL_EQUAL = "__EQUAL__";
	public static final String LITERAL_DOLLAR = "__DOLLAR__";
	public static final String LITERAL_SLASH = "__SLASH__";
	public static final String LITERAL_SINGLE = "__SINGLE__";
	public static final String LITERAL_LEFT_CURLY = "__LEFT_CURLY__";
	public static final String LITERAL_RIGHT_CURLY = "__RIGHT_CURLY__";
	public static final String LITERAL_LEFT_PARENTHESIS = "__LEFT_PARE__";
	public static final String LITERAL_RIGHT_PARENTHESIS = "__RIGHT_PARE__";
	public static final String SIGN_EQUAL = "=";
	public static final String SIGN_SINGLE = "'";
	public static final String SIGN_LEFT_CURLY = "{";
	public static final String SIGN_RIGHT_CURLY = "}";
	public static final String SIGN_LEFT_PARENTHESIS = "(";
	public static final String SIGN_RIGHT_PARENTHESIS = ")";
	public static final String SIGN_DOLLAR = "$";
	public static final String SIGN_SLASH = "/";
	public static final String PATHS = "Paths";
	public static final String UNDERSCORE = "_";
	public static final String LITERAL_UNDERSCORE = "UNDERSCORE";
	
	
	/**
	 * Type names on the XSD side. Most match the JSON_* names below text for text; only XSD has
	 * base64Binary and time, and only JSON has byte, binary and password.
	 */
	public static final String XSD_INTEGER = "integer";
	public static final String XSD_LONG = "long";
	public static final String XSD_FLOAT = "float";
	public static final String XSD_DOUBLE = "double";
	public static final String XSD_STRING = "string";
	public static final String XSD_BOOLEAN = "boolean";
	public static final String XSD_BASE64BINARY = "base64Binary";
	public static final String XSD_DATE = "date";
	public static final String XSD_DATETIME = "dateTime";
	public static final String XSD_TIME = "time";
	
	public static final String JSON_INTEGER = "integer";
	public static final String JSON_LONG = "long";
	public static final String JSON_FLOAT = "float";
	public static final String JSON_DOUBLE = "double";
	public static final String JSON_STRING = "string";
	public static final String JSON_BYTE = "byte";
	public static final String JSON_BINARY = "binary";
	public static final String JSON_BOOLEAN = "boolean";
	public static final String JSON_DATE = "date";
	public static final String JSON_DATETIME = "dateTime";
	public static final String JSON_PASSWORD = "password";
	
	public static final String HTTP_METHOD_PUT = "PUT";
	public static final String HTTP_METHOD_POST = "POST";
	public static final String HTTP_METHOD_GET = "GET";
	public static final String HTTP_METHOD_DELETE = "DELETE";
	public static final String HTTP_HEADER_CONTENT_TYPE = "Content-Type";
	public static final String HTTP_HEADER_ACCEPT = "Accept";
	
	public static final String APPLICATION_ATOM_XML = "application/atom+xml";
	public static final String APPLICATION_FORM = "application/x-www-form-urlencoded";
	
	/**
	 * This is the OData metadata path segment; the project uses the Apache Olingo OData v2 API.
	 */
	public static final String METADATA = "$metadata";
	public static final String INDEX = "/index.jsp";
	public static final String SEPARATOR = "/";
	
	public static final String NAMED_REF_KEY_KEYSTORE_TRUST_STORE_SERVICE_PROVIDER = "";
	public static final String SR_EXTENSION = "sapsaasconnectionResource";
	
	/**
	 * Ends with a slash, so appending METADATA gives .../odata/v2/$metadata with no extra
	 * SEPARATOR needed.
	 */
	public static final String SUCCESSFACTORS_SANDBOX_URL = "https://sandbox.api.sap.com/successfactors/odata/v2/";

}
