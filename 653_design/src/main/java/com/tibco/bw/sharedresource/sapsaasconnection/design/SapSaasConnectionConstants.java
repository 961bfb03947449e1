/*
 * Holds the fixed strings and string arrays that the SAP SaaS connection design plugin shares: UI
 * labels, section and page names, product, tenant and authentication choices, placeholder literals
 * paired with the characters they stand for, XSD and JSON type names, HTTP methods and headers,
 * and media types. All members are implicitly public static final, so a class such as
 * ConfigurationPage can implement the interface and use the names unqualified. Because the
 * product-name strings are compile-time constants, they can serve as case labels in a switch over
 * a product type. Several choice arrays are narrower than the constants around them: PRODUCT_TYPE
 * lists two of the three product names, and AUTHENTICATION_TYPE lists Basic and OAuth 2.0 but not
 * SSL. Some pairs share identical text, such as the two "Password" labels and the XSD and JSON
 * type names, so changing one string does not change its twin.
 */
package com.tibco.bw.sharedresource.sapsaasconnection.design;

/**
 * This class contains multiple constants that can be used throughout 
 * the plugin
 *
 */
public interface SapSaasConnectionConstants {
	
	/**
	 * SAP_SUCCESSFACTORS
	 */

	String SAP_SUCCESSFACTORS = "SAP SuccessFactors";

	/**
	 * SAP_S4HANA_CLOUD
	 */

	String SAP_S4HANA_CLOUD = "SAP S4HANA Cloud";

	/**
	 * SAP_ARIBA
	 */

	String SAP_ARIBA = "SAP Ariba";

	/**
	 * PRODUCT_TYPE
	 */

	String[] PRODUCT_TYPE = { SAP_SUCCESSFACTORS,
			SAP_ARIBA };

	/**
	 * REPOSITORY_URL
	 */

	String REPOSITORY_URL = "URL";

	/**
	 * REPOSITORY_USER_NAME
	 */

	String REPOSITORY_USER_NAME = "User Name";

	/**
	 * REPOSITORY_PASSWPRD
	 */

	String REPOSITORY_PASSWPRD = "Password";

	/**
	 * REPOSITORY_SECTION_HEADER
	 */

	String REPOSITORY_SECTION_HEADER = "Repository";

	/**
	 * PRODUCT_TYPE_LABEL
	 */

	String PRODUCT_TYPE_LABEL = "Product Type";

	/**
	 * TENANT_TYPE_LABEL
	 */

	String TENANT_TYPE_LABEL = "Type";

	/**
	 * TENANT_TYPE_SANDBOX
	 */

	String TENANT_TYPE_SANDBOX = "Sandbox";

	/**
	 * TENANT_TYPE_PROD
	 */

	String TENANT_TYPE_PROD = "Production";
	/**
	 * Offered only as a tenant type for the Ariba product, through SAP_ARIBA_TENANT_TYPE. The
	 * visibility code in ConfigurationPage checks only for an exact match with
	 * TENANT_TYPE_SANDBOX, so "Test/Production" takes the same non-sandbox branches as
	 * "Production".
	 */
	String TENANT_TYPE_TEST_PROD = "Test/Production";
	/**
	 * TENANT_TYPE
	 */

	String[] TENANT_TYPE = { TENANT_TYPE_PROD, TENANT_TYPE_SANDBOX };
	/**
	 * Shares the TENANT_TYPE_SANDBOX entry with TENANT_TYPE, so a single equals check against that
	 * constant recognises a sandbox tenant for every product. In both arrays the non-sandbox
	 * choice comes first and the sandbox choice second.
	 */
	String[] SAP_ARIBA_TENANT_TYPE = { TENANT_TYPE_TEST_PROD, TENANT_TYPE_SANDBOX };

	/**
	 * TENANT_URL_LABEL
	 */

	String TENANT_URL_LABEL = "URL";

	/**
	 * LABEL_SF_USER_NAME
	 */

	String LABEL_SF_USER_NAME = "User Name";

	/**
	 * LABEL_SF_PASSOWRD
	 */

	String LABEL_SF_PASSOWRD = "Password";

	/**
	 * LABEL_S4HANA_USER_NAME
	 */

	String LABEL_S4HANA_USER_NAME = "Communication User Name";

	/**
	 * LABEL_S4HANA_PASSWORD
	 */

	String LABEL_S4HANA_PASSWORD = "Communication Password";

	/**
	 * AUTHENTICATION_TYPE_LABEL
	 */

	String AUTHENTICATION_TYPE_LABEL = "Authentication Type";

	/**
	 * AUTHENTICATION_BASIC
	 */

	String AUTHENTICATION_BASIC = "Basic Authentication";

	/**
	 * AUTHENTICATION_SSL
	 */

	String AUTHENTICATION_SSL = "SSL";

	/**
	 * AUTHENTICATION_OAUTH2
	 */

	String AUTHENTICATION_OAUTH2 = "OAuth 2.0";

	/**
	 * AUTHENTICATION_TYPE
	 */

	String[] AUTHENTICATION_TYPE = { AUTHENTICATION_BASIC,
			AUTHENTICATION_OAUTH2 };

	/**
	 * KEYSTORE_TYPE
	 */

	String[] KEYSTORE_TYPE = new String[] { "JKS", "JCEKS", "PKCS#12" };

	/**
	 * SUCCESSFACTORS_CERTIFICATES_TYPES
	 */

	String[] SUCCESSFACTORS_CERTIFICATES_TYPES = new String[] { "*.pem", "*.cert", "*.cer", "*.crt" };

	/**
	 * DEFAULT_URL_HUB
	 */

	String DEFAULT_URL_HUB = "https://api.sap.com";

	/**
	 * DEFAULT_URL_APIKEY
	 */

	String DEFAULT_URL_APIKEY = DEFAULT_URL_HUB + "/api/1.0/apikey/self";

	/**
	 * AUTH_TYPE
	 */

	String AUTH_TYPE_SSL = "SSL Client Certificate";

	/**
	 * AUTH_TYPE
	 */

	String AUTH_TYPE_BASIC = "User Name and Password";

	/**
	 * ADVANCED_SECTION_HEADER
	 */

	String ADVANCED_SECTION_HEADER = "Advanced";

	/**
	 * Passed by the ConfigurationPage constructor as the page's display name.
	 */
	String CONFIGURATION_PAGE_NAME = "Configuration";

	/**
	 * Has the same text as SCHEMA_SECTION_NAME but is a separate constant, so the page name and
	 * the section name can be changed independently.
	 */
	String SCHEMA_PAGE_NAME = "Schema";

	/**
	 * Has the same text as AUTHENTICATION_BASIC, but only AUTHENTICATION_BASIC is compared with
	 * the model's auth type in ConfigurationPage. Editing this header therefore leaves the
	 * visibility logic unchanged.
	 */
	String BASIC_AUTH_SECTION_HEADER = "Basic Authentication";

	/**
	 * SCHEMA_SECTION_NAME
	 */

	String SCHEMA_SECTION_NAME = "Schema";

	/**
	 * Title string for the security section, which ConfigurationPage shows or hides as a whole and
	 * enables or disables by tenant type.
	 */
	String SECURITY_SECTION_NAME = "Security";

	/**
	 * Title string for the tenant section, which holds the product-specific child tenant section.
	 */
	String TENANT_SECTION_NAME = "Tenant";

	/**
	 * SF_API_KEY_LABEL
	 */

	String SF_API_KEY_LABEL = "API Key";

	/**
	 * SF_USER_ID_LABEL
	 */

	String SF_USER_ID_LABEL = "User ID";

	/**
	 * SF_API_URL_LABEL
	 */

	String SF_API_URL_LABEL = "API URL";

	/**
	 * SF_COMPANY_ID_LABEL
	 */

	String SF_COMPANY_ID_LABEL = "Company ID";

	/**
	 * SF_X509_CERTIFICATE_LABEL
	 */

	String SF_X509_CERTIFICATE_LABEL = "X509 Certificate";

	/**
	 * SA_REALM_LABEL
	 */

	String SA_REALM_LABEL = "Realm";

	/**
	 * SA_OAUTH_2_URL_LABEL
	 */

	String SA_OAUTH_2_URL_LABEL = "OAuth 2.0 URL";

	/**
	 * FILTER_INITIAL_TEXT
	 */

	String FILTER_INITIAL_TEXT = "Type a filter API name";

	/**
	 * API_COLUMN
	 */

	String API_COLUMN = "API";

	/**
	 * TYPE_COLUMN
	 */

	String TYPE_COLUMN = "Type";

	/**
	 * VERSION_COLUMN
	 */

	String VERSION_COLUMN = "Version";

	/**
	 * DESCRIPTION_COLUMN
	 */

	String DESCRIPTION_COLUMN = "Description";

	/**
	 * SERVICE_COLUMN
	 */

	String SERVICE_COLUMN = "Service";

	/**
	 * REFRESH_API_BUTTON
	 */

	String REFRESH_API_BUTTON = "Refresh APIs";

	/**
	 * REFRESH_MSG
	 */

	String REFRESH_MSG = "APIs and metadata have been refreshed.";

	/**
	 * DOWNLOAD_API_BUTTON
	 */

	String DOWNLOAD_API_BUTTON = "Download APIs";

	/**
	 * DOWNLOAD_MSG
	 */

	String DOWNLOAD_MSG = "Please select an API to download.";

	/**
	 * ELEMENT_REQUEST
	 */

	String ELEMENT_REQUEST = "Request";

	/**
	 * ELEMENT_REQUEST_KEY
	 */

	String ELEMENT_REQUEST_KEY = "Key";

	/**
	 * ELEMENT_RESPONSE
	 */

	String ELEMENT_RESPONSE = "Response";

	/**
	 * ELEMENT_COMMON_HEADERS
	 */

	String ELEMENT_COMMON_HEADERS = "CommonHeaders";

	/**
	 * PROTOCOL_SOAP
	 */

	String PROTOCOL_SOAP = "SOAP";

	/**
	 * PROTOCOL_ODATA
	 */

	String PROTOCOL_ODATA = "ODATA";

	/**
	 * TITLE_DOWNLOAD_SERVICE
	 */

	String TITLE_DOWNLOAD_SERVICE = "Download API";

	/**
	 * header for schema Shown on Schema Page
	 */

	String HEADER_SCHEMA = "SAP SaaS Schema";

	/**
	 * title for configuration page
	 */

	String TITLE_CONFIGURATION = "SAP SaaS Connection";

	/**
	 * TITILE_METADATA_DOWNLOAD
	 */

	String TITILE_METADATA_DOWNLOAD = "Failed to retrieve metadata";

	/**
	 * TITILE_METADATA_REFRESH
	 */

	String TITILE_METADATA_REFRESH = "Failed to refresh metadata";

	/**
	 * TITILE_REFRESH_API
	 */

	String TITILE_REFRESH_API = "Refresh API";

	/**
	 * REFRESH_API_WARNING_MESSAGE
	 */

	String REFRESH_API_WARNING_MESSAGE = "This will refresh metadata along with APIs";

	/**
	 * REFRESH_API_ERROR_MESSAGE
	 */

	String REFRESH_API_ERROR_MESSAGE = "Failed to retrieve APIs and services";

	/**
	 * LITERAL_EQUAL
	 */

	String LITERAL_EQUAL = "__EQUAL__";

	/**
	 * LITERAL_DOLLAR
	 */

	String LITERAL_DOLLAR = "__DOLLAR__";

	/**
	 * LITERAL_SLASH
	 */

	String LITERAL_SLASH = "__SLASH__";

	/**
	 * LITERAL_SINGLE
	 */

	String LITERAL_SINGLE = "__SINGLE__";

	/**
	 * LITERAL_LEFT_CURLY
	 */

	String LITERAL_LEFT_CURLY = "__LEFT_CURLY__";

	/**
	 * LITERAL_RIGHT_CURLY
	 */

	String LITERAL_RIGHT_CURLY = "__RIGHT_CURLY__";

	/**
	 * LITERAL_LEFT_PARENTHESIS
	 */

	String LITERAL_LEFT_PARENTHESIS = "__LEFT_PARE__";

	/**
	 * LITERAL_RIGHT_PARENTHESIS
	 */

	String LITERAL_RIGHT_PARENTHESIS = "__RIGHT_PARE__";

	/**
	 * SIGN_EQUAL
	 */

	String SIGN_EQUAL = "=";

	/**
	 * SIGN_SINGLE
	 */

	String SIGN_SINGLE = "'";

	/**
	 * SIGN_LEFT_CURLY
	 */

	String SIGN_LEFT_CURLY = "{";

	/**
	 * SIGN_RIGHT_CURLY
	 */

	String SIGN_RIGHT_CURLY = "}";

	/**
	 * SIGN_LEFT_PARENTHESIS
	 */

	String SIGN_LEFT_PARENTHESIS = "(";

	/**
	 * SIGN_RIGHT_PARENTHESIS
	 */

	String SIGN_RIGHT_PARENTHESIS = ")";

	/**
	 * SIGN_DOLLAR
	 */

	String SIGN_DOLLAR = "$";

	/**
	 * SIGN_SLASH
	 */

	String SIGN_SLASH = "/";

	/**
	 * PATHS
	 */

	String PATHS = "Paths";

	/**
	 * UNDERSCORE
	 */

	String UNDERSCORE = "_";

	/**
	 * LITERAL_UNDERSCORE
	 */

	String LITERAL_UNDERSCORE = "UNDERSCORE";

	/**
	 * XSD_INTEGER
	 */

	String XSD_INTEGER = "integer";

	/**
	 * XSD_LONG
	 */

	String XSD_LONG = "long";

	/**
	 * typefloat
	 */

	String XSD_FLOAT = "float";

	/**
	 * XSD_DOUBLE
	 */

	String XSD_DOUBLE = "double";

	/**
	 * xsd string
	 */

	String XSD_STRING = "string";

	/**
	 * XSD_BOOLEAN
	 */

	String XSD_BOOLEAN = "boolean";

	/**
	 * XSD_BASE64BINARY
	 */

	String XSD_BASE64BINARY = "base64Binary";

	/**
	 * XSD_DATE
	 */

	String XSD_DATE = "date";

	/**
	 * XSD_DATETIME
	 */

	String XSD_DATETIME = "dateTime";

	/**
	 * XSD_TIME
	 */

	String XSD_TIME = "time";

	/**
	 * XSD_DECIMAL
	 */

	String XSD_DECIMAL = "decimal";

	/**
	 * type integer
	 */

	String JSON_INTEGER = "integer";

	/**
	 * JSON_LONG
	 */

	String JSON_LONG = "long";

	/**
	 * JSON_FLOAT
	 */

	String JSON_FLOAT = "float";

	/**
	 * JSON_DOUBLE
	 */

	String JSON_DOUBLE = "double";

	/**
	 * JSON_NUMBER
	 */

	String JSON_NUMBER = "number";

	/**
	 * JSON_STRING
	 */

	String JSON_STRING = "string";

	/**
	 * JSON_BYTE
	 */

	String JSON_BYTE = "byte";

	/**
	 * JSON_BINARY
	 */

	String JSON_BINARY = "binary";

	/**
	 * JSON_BOOLEAN
	 */

	String JSON_BOOLEAN = "boolean";

	/**
	 * JSON_DATE
	 */

	String JSON_DATE = "date";

	/**
	 * JSON_DATETIME
	 */

	String JSON_DATETIME = "dateTime";

	/**
	 * JSON_PASSWORD
	 */

	String JSON_PASSWORD = "password";

	/**
	 * HTTP_METHOD_PUT
	 */

	String HTTP_METHOD_PUT = "PUT";

	/**
	 * HTTP_METHOD_POST
	 */

	String HTTP_METHOD_POST = "POST";

	/**
	 * HTTP_METHOD_GET
	 */

	String HTTP_METHOD_GET = "GET";

	/**
	 * HTTP_METHOD_DELETE
	 */

	String HTTP_METHOD_DELETE = "DELETE";

	/**
	 * content type
	 */

	String HTTP_HEADER_CONTENT_TYPE = "Content-Type";

	/**
	 * accept header for request
	 */

	String HTTP_HEADER_ACCEPT = "Accept";

	/**
	 * APPLICATION_ATOM_XML
	 */

	String APPLICATION_ATOM_XML = "application/atom+xml";

	/**
	 * APPLICATION_FORM
	 */

	String APPLICATION_FORM = "application/x-www-form-urlencoded";

	/**
	 * getting service metadata.
	 */

	String METADATA = "$metadata";

	/**
	 * endpoint index.jsp.
	 */

	String INDEX = "/index.jsp";

	/**
	 * SEPARATOR
	 */

	String SEPARATOR = "/";

	/**
	 * namedRefKey for Trust Store in SSL Provider
	 */

	String NAMED_REF_KEY_KEYSTORE_TRUST_STORE_SERVICE_PROVIDER = "";

	/**
	 * SR_EXTENSION
	 */

	String SR_EXTENSION = "sapsaasconnectionResource";

	/**
	 * SUCCESSFACTORS_SANDBOX_URL
	 */

	String SUCCESSFACTORS_SANDBOX_URL = "https://sandbox.api.sap.com/successfactors/odata/v2/";

}
