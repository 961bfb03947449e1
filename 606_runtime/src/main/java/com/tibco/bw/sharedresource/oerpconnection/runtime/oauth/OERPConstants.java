/*
 * Shared constants for the connection: dialog labels and option lists, placeholder tokens for
 * special characters, XSD and JSON type names, HTTP and OAuth request text, keystore type names,
 * JWT header and claim values, and error message text. As interface fields they are implicitly
 * public, static and final. JWTAsseration and OERPBasicAuthHandler implement the interface to use
 * the names unqualified.
 */
package com.tibco.bw.sharedresource.oerpconnection.runtime.oauth;

public interface OERPConstants {
	// UI Configuration Dialog
	String TITLE_CONFIGURATION = "Oracle Fusion Suite Connection";
	String CONFIGURATION_PAGE_NAME = "Configuration";
	String AUTHENTICATION_SECTION_HEADER = "Authentication";
	String AUTHENTICATION_TYPE_LABEL = "Authentication Type";
	String BASIC_AUTHENTICATION_TYPE = "Basic Authentication";	
	String LABEL_BASIC_AUTHENTICATION_URL = "URL";
	String DEFAULT_BASIC_AUTHENTICATION_URL = "https://defaultURL.here/";
	String LABEL_BASIC_AUTHENTICATION_USER_NAME = "User Name";
	String LABEL_BASIC_AUTHENTICATION_PASSWPRD = "Password";
	String OAUTH_AUTHENTICATION_SECTION_HEADER = "OAuth 2.0";
	String OAUTH_AUTHENTICATION_TYPE = "OAuth 2.0";	
	String LABEL_OAUTH_AUTHENTICATION_CLIENT_ID = "Client ID";
	String LABEL_OAUTH_AUTHENTICATION_SECRET_ID = "Secret ID";
	String LABEL_OAUTH_AUTHENTICATION_SCOPE = "Scope";
	String LABEL_OAUTH_AUTHENTICATION_TOKEN = "Client Token";
	String LABEL_OAUTH_AUTHENTICATION_IDENTITY_SERVER_URL = "Identity Server URL";
	String LABEL_OAUTH_AUTHENTICATION_CERTIFICATE = "Certificate";
	/**
	 * File-dialog filter patterns. Of these, getKeystoreType maps only jks and p12 to keystore
	 * types; any other extension, such as pem, is passed to KeyStore.getInstance as the type name
	 * itself.
	 */
	String[] CERTIFICATE_TYPES = { "*.pem", "*.cert", "*.cer", "*.crt", "*.jks", "*.p12" };
	String LABEL_OAUTH_CERTIFICATEALIAS = "Certificate Alias";
	String LABEL_OAUTH_CERTIFICATEPASSWORD = "Certificate Password";

	String PILLAR_SECTION_HEADER = "Pillar Information";
	String PILLAR_TYPE_LABEL = "Pillar Type";
	String PILLAR_TYPE1 = "Finance";
	String PILLAR_TYPE2 = "Test";
	/**
	 * These arrays are built from the single labels above, so renaming a label also changes the
	 * matching option.
	 */
	String[] AUTHENTICATION_SECTION_TYPE = { BASIC_AUTHENTICATION_TYPE, OAUTH_AUTHENTICATION_TYPE };
	String[] PILLAR_SECTION_TYPE = { PILLAR_TYPE1, PILLAR_TYPE2 };

	String ADVANCED_SECTION_HEADER = "Advanced";
	Integer DEFAULT_NUMBER_OF_THREADS = 8;

	String FILTER_INITIAL_TEXT = "Type a filter API name";
	String API_COLUMN = "API";
	String TYPE_COLUMN = "Type";
	String VERSION_COLUMN = "Version";
	String DESCRIPTION_COLUMN = "Description";
	String TASKS_COLUMN = "Tasks";
	String REFRESH_API_BUTTON = "Refresh APIs";
	String REFRESH_MSG = "APIs and metadata have been refreshed.";
	String DOWNLOAD_API_BUTTON = "Download APIs";
	String DOWNLOAD_MSG = "Please select an API to download.";
	String TITLE_DOWNLOAD_SERVICE = "Download API";

	String SCHEMA_SECTION_NAME = "Schema";
	String SCHEMA_PAGE_NAME = "Schema";
	String HEADER_SCHEMA = "Oracle Fusion Suite Schema";

	// Literals that stand in for special characters
	String LITERAL_EQUAL = "__EQUAL__";
	String LITERAL_DOLLAR = "__DOLLAR__";
	String LITERAL_SLASH = "__SLASH__";
	String LITERAL_SINGLE = "__SINGLE__";
	String LITERAL_LEFT_CURLY = "__LEFT_CURLY__";
	String LITERAL_RIGHT_CURLY = "__RIGHT_CURLY__";
	String LITERAL_LEFT_PARENTHESIS = "__LEFT_PARE__";
	String LITERAL_RIGHT_PARENTHESIS = "__RIGHT_PARE__";

	/**
	 * Each SIGN_ value is the character replaced by the LITERAL_ placeholder with the same suffix
	 * above. For the parentheses, the placeholder text is shortened to PARE. Adding a character
	 * means adding an entry to both lists.
	 */
	String SIGN_EQUAL = "=";
	String SIGN_SINGLE = "'";
	String SIGN_LEFT_CURLY = "{";
	String SIGN_RIGHT_CURLY = "}";
	String SIGN_LEFT_PARENTHESIS = "(";
	String SIGN_RIGHT_PARENTHESIS = ")";
	String SIGN_DOLLAR = "$";
	String SIGN_SLASH = "/";

	String PATHS = "Paths";
	String UNDERSCORE = "_";
	/**
	 * Unlike the placeholders above, this one has no surrounding double underscores.
	 */
	String LITERAL_UNDERSCORE = "UNDERSCORE";

	// OER SPECIFIC
	String XSD_INTEGER = "integer";
	String XSD_LONG = "long";
	String XSD_FLOAT = "float";
	String XSD_DOUBLE = "double";
	String XSD_STRING = "string";
	String XSD_BOOLEAN = "boolean";
	String XSD_BASE64BINARY = "base64Binary";
	String XSD_DATE = "date";
	String XSD_DATETIME = "dateTime";
	String XSD_TIME = "time";
	String XSD_DECIMAL = "decimal";

	String JSON_INTEGER = "integer";
	String JSON_LONG = "long";
	String JSON_FLOAT = "float";
	String JSON_DOUBLE = "double";
	String JSON_NUMBER = "number";
	String JSON_STRING = "string";
	String JSON_BYTE = "byte";
	String JSON_BINARY = "binary";
	String JSON_BOOLEAN = "boolean";
	String JSON_DATE = "date";
	String JSON_DATETIME = "dateTime";
	String JSON_PASSWORD = "password";

	String HTTP_METHOD_PUT = "PUT";
	String HTTP_METHOD_POST = "POST";
	String HTTP_METHOD_GET = "GET";
	String HTTP_METHOD_DELETE = "DELETE";

	String HTTP_HEADER_CONTENT_TYPE = "Content-Type";
	String HTTP_HEADER_ACCEPT = "Accept";
	String APPLICATION_ATOM_XML = "application/atom+xml";
	String APPLICATION_FORM = "application/x-www-form-urlencoded";
	String METADATA = "$metadata";
	String INDEX = "/index.jsp";
	String FORWARD_SLASH = "/";
	/**
	 * Compile-time concatenation gives application/x-www-form-urlencoded;charset=UTF-8.
	 */
	String APPLICATION_FORM_CHARASET = APPLICATION_FORM + ";charset=UTF-8";
	String APPLICATION_JSON = "application/json";

	String SCOPE = "scope";
	String AMPERSAND = "&";
	String EQUAL_TO = "=";
	String COLON = ":";
	String HTTP_HEADER_AUTHORIZATION = "Authorization";
	String GRANT_TYPE = "grant_type";
	/**
	 * The trailing space lets the encoded credentials be appended directly to form the
	 * Authorization header value.
	 */
	String BASIC = "Basic ";
	String ASSERTION = "assertion";
	String ACCESS_TOKEN = "access_token";
	String TOKEN_URL = "/oauth2/v1/token";

	/**
	 * Already percent-encoded, so it goes into a form body as it stands; encoding it again would
	 * turn each %3A into %253A.
	 */
	String GRANT_TYPE_JWT_ASSERTION = "urn%3Aietf%3Aparams%3Aoauth%3Agrant-type%3Ajwt-bearer";
	String SR_EXTENSION = "oerpconnectionResource";

	/**
	 * Standard keystore type names accepted by KeyStore.getInstance; getKeystoreType maps the jks
	 * and p12 extensions below to them.
	 */
	String KEYSTORE_FILE_TYPE_JKS = "JKS";
	String KEYSTORE_FILE_TYPE_P12 = "PKCS12";

	// JWT variables
	String IAT = "iat";
	String EXP = "exp";
	String JTI = "jti";
	String AUD = "aud";
	String AUDIENCE = "https://identity.oraclecloud.com/";
	String ISS = "iss";
	String SUB = "sub";
	/**
	 * The same fixed value fills both sub and prn in every assertion that JWTAsseration builds.
	 */
	String SUBJECT_USERNAME = "jwt.user@oerp.example";
	String PRN = "prn";
	String PRINCIPLE_USERNAME = "jwt.user@oerp.example";
	String ALG = "alg";
	/**
	 * RS256 names RSA signing with SHA-256.
	 */
	String ALG_RSA = "RS256";
	String TYP = "typ";
	String JWT_TYPE = "JWT";
	String KID = "kid";
	String BLANK = "";

	// ERROR MESSAGES
	// Basic Authentication
	String ERROR_TITLE_BASIC_AUTH = "Basic Authorization Error";
	String ERROR_MESSAGE_BASIC_AUTH = "Please specify user name and password in the Repository.";

	// OAuth Authentication
	String ERROR_TITLE_OAUTH = "OAuth Error";
	String ERROR_MESSAGE_OAUTH = "Please check the credentials in the OAuth 2.0 Section.";

	// For Download Services
	String ERROR_TITLE_DOWNLOAD_SERVICE = "Download API Error";
	/**
	 * INVALID_URL ends in a colon and a space so the URL can follow; DOWNLOAD_ERROR ends in a
	 * newline so the cause starts on its own line.
	 */
	String ERROR_MESSAGE_INVALID_URL = "Failed to retrieve the service definitions due to invalid URL: ";
	String ERROR_MESSAGE_DOWNLOAD_ERROR = "Error occurred during downloading the service definitions: \n";

	String ERROR_TITLE_POST_METHOD = "POST Request Error";
	String ERROR_MESSAGE_POST_METOHD = "Post request to access token not worked.";
	String ERROR_TITLE_ACCEESS_TOKEN = "Access Token Error";
	String ERROR_MESSAGE_INVALID_ACCESS_TOKEN = "Could not generate access token to fetch all APIs for /items/schema data";

	String ERROR_TITLE_AUTHENTICATION = "Authentication Error";
	String ERROR_TITLE_FOR_BASIC_AUTHENTICATION = "Basic Authentication Error";
	String ERROR_MESSAGE_FOR_BASIC_AUTHENTICATION = "Could not connect to identity server. Please specify correct credentials";
	String ERROR_TITLE_FOR_OAUTH2 = "OAuth 2.0 Authentication Error";
	String ERROR_MESSAGE_FOR_OAUTH2 = "Could not connect to identity server. Please specify the correct credentials i.e. Identity Cloud Service URL, Client ID, Secret ID, Scope";

	// For JWT Asseration Authentication Type

	String CERTIFICATE_FILE = "Certificate File i.e. ";
	String CERTIFICATE_ALIAS = "Certificate Alias i.e. ";
	String CERTIFICATE_PASSWORD = "Certificate Password i.e.";

	String SEPARATOR = "/";
	/**
	 * The standard W3C XML Schema namespace.
	 */
	String W3C_XML_SCHEMA_NS_URI = "http://www.w3.org/2001/XMLSchema";
	String POOL_DID_NOT_TERMINATE = "Pool did not terminate";
	
	/**
	 * Lower-case extension keys that getKeystoreType matches case-sensitively against the text
	 * after the last CHAR_DOT in the path.
	 */
	String JKS = "jks";
	String P12 = "p12";
	char CHAR_DOT = '.';
}
