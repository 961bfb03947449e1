/*
 * Gathers the shared names and text for the design-time side of a cloud ERP connection resource:
 * UI labels, dialog titles and messages, keys read from OpenAPI or Swagger JSON, names used when
 * writing XSD, HTTP and OAuth/JWT field names, and file and folder names. It holds no methods, so
 * it carries no state or call order of its own. Every field of an interface is implicitly public,
 * static and final. Most of them are string literals, which callers compile in as constants, so
 * changing one of those values means recompiling the classes that use it.
 */
package com.tibco.bw.sharedresource.oerpconnection.design;

/**
 * A class can implement this interface to use the names unqualified, or refer to them through the
 * interface name; the explicit final on the two download-error fields below adds nothing to the
 * implicit modifiers.
 */
public interface IOERPConnectionConstants {
	
	String OFCAS_PRODUCT_ID = "oracleclouderp";

	String OFCAS_VERSION = "6.0";
	
	String TITLE_CONFIGURATION = "Oracle Fusion Cloud Apps Connection";

	// Component names

	String CONFIGURATION_MAIN = "oerpconnection.cofiguration.main";

	// Tab names
	String CONFIGURATION_TAB_NAME = "Configuration";
	
	String TENANT_SECTION_HEADER = "Tenant";
	
	String AUTHENTICATION_SECTION_HEADER = "Authentication";
	String AUTHENTICATION_TYPE_LABEL = "Authentication Type";
	
	/**
	 * Differs from SWAGGERVERSION only in case, so the two cannot be swapped wherever matching is
	 * case-sensitive.
	 */
	String VERSION = "Version";

	String SWAGGERVERSION = "version";
	/*
	 * Tenant Section Constants
	 */
	String LABEL_URL = "URL";
	/**
	 * The angle-bracket segments are placeholders, so this text is not a working address until
	 * each one is filled in.
	 */
	String DEFAULT_URL_VALUE = "https://<SERVICE_NAME>-<TENANT_NAME>.<SERVICE_TYPE>.<dcX>.ocs.oraclecloud.com";
	
	/**
	 * Accepts exactly two digits followed by one word character (letter, digit or underscore):
	 * "24a" and "245" match, while "2a" or "24ab" do not.
	 */
	String VERSION_REGEX = "^\\d{2}\\w{1}$";
	/**
	 * Narrower than VERSION_REGEX because the third character must be a lowercase x: "24x"
	 * matches, while "24a" and "24X" do not.
	 */
	String VERSION_PATTERN = "^\\d{2}x{1}$";

	/*
	 * Basic authentication Section Constants
	 */
	String BASIC_AUTHENTICATION_TYPE = "Basic Authentication";
	String LABEL_BASIC_AUTHENTICATION_USER_NAME = "User Name";
	String LABEL_BASIC_AUTHENTICATION_PASSWPRD = "Password";

	/*
	 * oAuth authentication Section Constants
	 */
	String OAUTH_AUTHENTICATION_SECTION_HEADER = "OAuth 2.0";
	/**
	 * Holds the same text as OAUTH_AUTHENTICATION_SECTION_HEADER, so comparing a string cannot
	 * tell the header and the type apart.
	 */
	String OAUTH_AUTHENTICATION_TYPE = "OAuth 2.0";
	String LABEL_OAUTH_AUTHENTICATION_CLIENT_ID = "Client ID";
	String LABEL_OAUTH_AUTHENTICATION_SECRET_ID = "Secret ID";
	String LABEL_OAUTH_AUTHENTICATION_SCOPE = "Scope";
	String LABEL_OAUTH_AUTHENTICATION_TOKEN = "Client Token";
	String OAUTH_SELECT_CERTIFICATE_DIALOG_TITLE = "Select Certificate File";
	String LABEL_OAUTH_AUTHENTICATION_IDENTITY_SERVER_URL = "Identity Server URL";
	String LABEL_OAUTH_AUTHENTICATION_CERTIFICATE = "Certificate";
	/**
	 * Glob-style patterns of the kind a file dialog filter takes; each keeps the "*." prefix so
	 * that it matches any base name with that extension, and both certificate and keystore
	 * extensions are listed.
	 */
	String [] CERTIFICATE_TYPES = {"*.pem", "*.cert", "*.cer", "*.crt", "*.jks", "*.p12"};
	
	String LABEL_OAUTH_CERTIFICATEALIAS = "Certificate Alias";
	String LABEL_OAUTH_CERTIFICATEPASSWORD = "Certificate Password";
	
	String FUNCTIONAL_AREA_HEADER = "Oracle Fusion Cloud Apps Functions";
	String FUNCTIONAL_AREA_TYPE_LABEL = "Functional Area";
	
	String DIRECTORY_LABEL = "Directory";
	
	String INVALID_PATH = "Invalid Path";
	
	String INVALID_PATH_MSG = "Please Provide Valid Path";
	
	String ERROR_MESSAGE_DOWNLOAD = "Please ensure the service is downloaded.";
	
	String OVERWRITE_SWAGGERFILE_CONFIRM_TITLE = "Overwrite Swagger File";
	
	String OVERWRITE_SWAGGERFILE_CONFIRM_MSG = "Do you wish to overwrite the existing swagger file?";
	
	
	String FUNCTIONAL_AREA_COMMON_FEATURES = "Common Features";
	String FUNCTIONAL_AREA_ENTERPRISE_DATA_MANAGEMENT = "Enterprise Data Management";
	String FUNCTIONAL_AREA_FINANCIALS_ACCOUNTING_HUB = "Financials or Accounting Hub";
	String FUNCTIONAL_AREA_PROCUREMENT = "Procurement";
	String FUNCTIONAL_AREA_PROJECT_MANAGEMENT = "Project Management";
	String FUNCTIONAL_AREA_RISK_MANAGEMENT_COMPLIANCE = "Risk Management and Compliance";
	String FUNCTIONAL_AREA_HUMAN_RESOURCES = "Human Resources";
	
	/**
	 * Array order fixes each entry's index, with basic authentication at 0 and OAuth at 1, so any
	 * code that selects by index depends on this order.
	 */
	String [] AUTHENTICATION_SECTION_TYPE = new String[] {BASIC_AUTHENTICATION_TYPE, OAUTH_AUTHENTICATION_TYPE};
	/**
	 * Seven labels whose suffixes match the seven SWAGGER_FILE_ and seven URI_ constants below;
	 * adding or removing an area means changing all three groups together.
	 */
	String [] FUNCTIONAL_AREA_SECTION_TYPE = new String[] {FUNCTIONAL_AREA_COMMON_FEATURES, FUNCTIONAL_AREA_ENTERPRISE_DATA_MANAGEMENT, FUNCTIONAL_AREA_FINANCIALS_ACCOUNTING_HUB, FUNCTIONAL_AREA_PROCUREMENT, FUNCTIONAL_AREA_PROJECT_MANAGEMENT, FUNCTIONAL_AREA_RISK_MANAGEMENT_COMPLIANCE, FUNCTIONAL_AREA_HUMAN_RESOURCES};
	
	String START_ONLINE_SWAGGER_URI = "https://docs.oracle.com/en/cloud/saas";  
	
	String W3C_XML_SCHEMA_NS_URI = "http://www.w3.org/2001/XMLSchema";

	String SWAGGER_FILENAME_SWAGGER_JSON = "swagger.json";
	String SWAGGER_FILENAME_OPENAPI_JSON = "openapi.json";

	/**
	 * One name per functional area, paired by the shared suffix, for example
	 * SWAGGER_FILE_PROCUREMENT with FUNCTIONAL_AREA_PROCUREMENT.
	 */
	String SWAGGER_FILE_COMMON_FEATURES = "applications-common";
	String SWAGGER_FILE_ENTERPRISE_DATA_MANAGEMENT = "enterprise-data-management-cloud";
	String SWAGGER_FILE_FINANCIALS_ACCOUNTING_HUB = "financials";
	String SWAGGER_FILE_PROCUREMENT = "procurement";
	String SWAGGER_FILE_PROJECT_MANAGEMENT = "project-management";
	String SWAGGER_FILE_RISK_MANAGEMENT_COMPLIANCE = "risk-management";
	String SWAGGER_FILE_HUMAN_RESOURCES = "human-resources";
	
	/**
	 * Also one value per functional area, paired by the same suffixes; the values are used as they
	 * stand.
	 */
	String URI_COMMON_FEATURES = "farca";
	String URI_ENTERPRISE_DATA_MANAGEMENT = "edmra";
	String URI_FINANCIALS_ACCOUNTING_HUB = "farfa";
	String URI_PROCUREMENT = "fapra";
	String URI_PROJECT_MANAGEMENT = "fapap";
	String URI_RISK_MANAGEMENT_COMPLIANCE = "farkm";
	String URI_HUMAN_RESOURCES = "farws";
	
	String OVERWRITE_TRIGGERFILE_CONFIRM_TITLE = "Overwrite Trigger Files";
	
	String OVERWRITE_TRIGGERFILE_CONFIRM_MSG = "Do you wish to overwrite the existing trigger files?";
	/*
	 * Advanced Section Constants
	 */
	String ADVANCED_SECTION_HEADER = "Advanced";
	String LABEL_NO_OF_THREADS = "No. of Threads";
	/**
	 * Declared as Integer, so the literal 8 is autoboxed, and comparisons against it should use
	 * equals or unboxing rather than reference identity.
	 */
	Integer DEFAULT_NUMBER_OF_THREADS = 8;

	//Schema
	String SCHEMA_MAIN = "oerpconnectionschema.main";
	
	String DOWNLOAD_SWAGGER_API = "Download Swagger File";
	
	String FILTER_INITIAL_TEXT = "Type a filter API name";
	
	String API_COLUMN = "API";
	String TYPE_COLUMN = "Type";
	String VERSION_COLUMN = "Version";
	String DESCRIPTION_COLUMN = "Description";
	String SERVICE_COLUMN = "Services";
	String TAG_COLUMN ="Tag Name";
	
	String RELOAD_API_BUTTON = "Reload APIs";
	
	String REFRESH_MSG = "APIs and metadata have been refreshed.";
	
	String DOWNLOAD_API_BUTTON = "Download APIs";
	
	String DOWNLOAD_MSG = "Please select an API to download.";
	
	String TITLE_DOWNLOAD_SERVICE = "Download API";
	
	String SCHEMA_SECTION_NAME = "Schema";
	
	String SCHEMA_TAB_NAME = "Schema";
	
	/*
	 * Schema Section Constants
	 */
	String HEADER_SCHEMA = "Oracle Fusion Cloud Apps Schema";
	String API = "api";
	
	/**
	 * Both palette paths end in a slash, so a folder name can be appended directly; ECLIPSE has no
	 * trailing slash and needs a separator.
	 */
	String BW_PALETTES_HOME = "bw/palettes/";
	String BWCE_PALETTES_HOME = "bwce/palettes/";
	String ECLIPSE = "studio/4.0/eclipse";
	/**
	 * This is a system property key, not a path, so System.getProperty with it returns the current
	 * user's home directory.
	 */
	String USER_HOME = "user.home";
	String ORACLECLOUD_DEBUG_API_HOME = "oracleclouderp_api_home";
	
	
	/**
	 * Each token pairs with a punctuation constant further down, for example LITERAL_EQUAL with
	 * EQUALS. Swapping a character for its token and back only round-trips when the same pair is
	 * used in both directions.
	 */
	String LITERAL_EQUAL = "__EQUAL__";
	String LITERAL_DOLLAR = "__DOLLAR__";
	String LITERAL_SLASH = "__SLASH__";
	String LITERAL_SINGLE = "__SINGLE__";
	String LITERAL_LEFT_CURLY = "__LEFT_CURLY__";
	String LITERAL_RIGHT_CURLY = "__RIGHT_CURLY__";
	String LITERAL_LEFT_PARENTHESIS = "__LEFT_PARE__";
	String LITERAL_RIGHT_PARENTHESIS = "__RIGHT_PARE__";
	String EQUALS = "=";
	String SINGLE_QUOTE = "'";
	String LEFT_CURLY = "{";
	String RIGHT_CURLY = "}";
	String LEFT_PARENTHESIS = "(";
	String RIGHT_PARENTHESIS = ")";
	String DOLLAR = "$";
	String UNDERSCORE = "_";
	String FORWARD_SLASH = "/";
	String AMPERSAND = "&";
	String COLON = ":";
	String BLANK = "";
	String SPACE = " ";
	String DOT = ".";
	String UNDERSCORE_SLASH_UNDESCORE = "_slash_";
	/**
	 * Has the same value as LITERAL_SLASH, so both names produce identical text.
	 */
	String UNDERSCORE_UNDERSCORE_SLASH_UNDESCORE_UNDERSCORE = "__SLASH__";
	/**
	 * The Java escape makes this two characters, a backslash followed by a slash.
	 */
	String DOUBLE_BWD_SLASH_FWD_SLASH = "\\/";
	String CURLYON = "curlyOn";
	/**
	 * A backslash before a brace; as a regular expression it matches a literal brace instead of
	 * starting a repetition count, and DOUBLE_BWD_SLASH_CLOSED_CURLY does the same for the closing
	 * brace.
	 */
	String DOUBLE_BWD_SLASH_OPEN_CURLY = "\\{";
	String CURLYOFF = "curlyOff";
	String DOUBLE_BWD_SLASH_CLOSED_CURLY = "\\}";
	/**
	 * Despite the name, this escape yields a single backslash character.
	 */
	String DOUBLE_BWD_SLASH = "\\";
	String DOUBLE_FWD_SLASH = "//";
	String CLOSE_BRKT = "]";
	String OPEN_BRKT = "[";
	String HYPHEN = "-";
	String STATUS = "Status";
	String COLON_TEXT = "colon";
	String SERVER = "Server";
	String QUERY = "Query";
	String PATH = "path";
	String OPERATION = "Op";
	String PATHS = "Paths";
	String NAME = "name";
	String DESCRIPTION = "description";
	String TYPE = "type";
	String ITEM = "item";
	String ITEMS = "items";
	String ACTIVITYOUTPUT = "ActivityOutput";
	String TAGS = "tags";
	String INFO = "info";
	String TNS_COLON = "tns:";
	String TNS = "tns";
	String REF = "ref";
	/**
	 * These numbers are kept as strings, so they must be compared with equals, not as integers.
	 */
	String INT_0 = "0";
	String INT_1 = "1";
	String INT_4 = "4";
	String LITERAL_UNDERSCORE = "UNDERSCORE";
	String BATCH = "Batch";
	String MIN_OCCURS = "minOccurs";
	String MAX_OCCURS = "maxOccurs";
	String UNBOUNDED = "unbounded";
	String PARAMETERS = "Parameters";
	String RESPONSES = "Responses";
	String JSON_PATHS = "paths";
	String JSON_PATH = "path";
	String JSON_QUERY="query";
	String DATATYPESTRING = "string";
	String JSON_PARAMETERS = "parameters";
	String JSON_RESPONSES = "responses";
	String JSON_SCHEMAS = "schemas";
	String JSON_COMPONENTS = "components";
	String JSON_PROPERTIES = "properties";
	String JSON_CONTENT = "content";
	String JSON_DEFAULT = "default";
	String REQUIRED = "required";
	String READONLY = "readOnly";
	String REQUEST_BODY = "requestBody";
	/**
	 * Has the same value as XSD_ANYTYPE.
	 */
	String ANYTYPE = "anyType";
	String SERVERS = "servers";
	String URL = "url";
	String IN = "in";
	String NULLABLE = "nullable";
	String NILLABLE = "nillable";
	String X_NULLABLE = "x-nullable";
	String JSON_ITEMS = "items";
	String JSON_ARRAY = "array";
	String OBJECT = "object";
	String JSON_ONEOF = "oneOf";
	String JSON_MAPPING = "mapping";
	String JSON_DISCRIMINATOR = "discriminator";
	String BODY = "body";
	String PROPERTIES = "properties";
	String ALL_OF = "allOf";
	String SWAGGER = "swagger";
	String OPENAPI = "openapi";
	String DEFINITIONS = "definitions";
	String _2_0 = "2.0";
	String _200 = "200";
	String HASH = "#";
	String TYPESTRING = "String";
	String RELATED = "Related";
	String LISTOFRESULTS = "listOfResults";
	String BATCHITEMS = "batchItems";
	String BATCHSTATUS = "batchStatus";
	String ERRORTEXT = "errorText";
	String RESULTSET = "resultSet";

	String OERP_CONNECTION_SCHEMA = "OERPConnectionSchema.xsd";
	String ORACLE_ERP_FOLDER = "OracleERP";
	String OERPCONNECTION_FOLDER = ".oerp";
	String SCHEMAS_FOLDER = "Schemas";
	String SHARED_RESOURCE_NAMESPACE_URL = "http://ns.tibco.com/bw/sharedresource/oerpconnection";
	String OERPCONNECTION = "oerpconnection";
	String TARGET_NAMESPACE_VALUE = "http://www.tibco.com/xmlns";
	String TARGET_NAMESPACE = "targetNamespace";
	String YES = "yes";
	String NAMESPACE = "namespace";
	String UNDERSCORE_SWAGGER = "_swagger";

	String XSD_ANYTYPE = "anyType";
	String XSD_ELEMENT = "xsd:element";
	String XSD_IMPORT = "xsd:import";
	String XSD_COMPLEXTYPE = "xsd:complexType";
	String XSD_COLON = "xsd:";
	String XSD_ALL = "xsd:all";
	String XSD_SEQUENCE = "xsd:sequence";

	String XMLNS_TNS ="xmlns:tns";
	String XMLNS_OERP ="xmlns:oerp";
	String OERP_DISPLAY_NAME ="oerp:displayName";

	String ELEMENT_FORM_DEFAULT = "elementFormDefault";
	String ATTRIBUTE_FORM_DEFAULT = "attributeFormDefault";
	String QUALIFIED = "qualified";
	String UNQUALIFIED	= "unqualified";
	String XSD_CHOICE = "xsd:choice";

	String ATT_LOCALNAME_SCHEMALOCATION = "schemaLocation";
	/**
	 * An output property key in {namespace}name form; a transformer that does not recognise the
	 * namespace ignores it.
	 */
	String OUTPUT_PROP_NAME_XSLT = "{http://xml.apache.org/xslt}indent-amount";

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

	String FALSE = "false";
	String TRUE = "true";

    	String HTTP_METHOD_PUT = "PUT";
	String HTTP_METHOD_POST = "POST";
	String HTTP_METHOD_GET = "GET";
	String HTTP_METHOD_DELETE = "DELETE";
	String HTTP_METHOD_PATCH = "PATCH";
	/**
	 * The PUT key is "update", while every other key here is the method name in lowercase.
	 */
	String HTTP_METHOD_KEY_PUT = "update";
	String HTTP_METHOD_KEY_POST = "post";
	String HTTP_METHOD_KEY_GET = "get";
	String HTTP_METHOD_KEY_DELETE = "delete";
	String HTTP_METHOD_KEY_PATCH = "patch";
	String HTTP_METHOD_KEY_OPTIONS = "options";

	String HTTP_HEADER_CONTENT_TYPE = "Content-Type";
	String HTTP_HEADER_ACCEPT = "Accept";
	String APPLICATION_ATOM_XML = "application/atom+xml";
	String APPLICATION_FORM = "application/x-www-form-urlencoded";

	String METADATA = "$metadata";
	String INDEX = "/index.jsp";

	String APPLICATION_FORM_CHARASET = "application/x-www-form-urlencoded;charset=UTF-8";
	String APPLICATION_JSON = "application/json";

	String SCOPE = "scope";
	String HTTP_HEADER_AUTHORIZATION = "Authorization";
	String GRANT_TYPE = "grant_type";
	/**
	 * The trailing space lets encoded credentials be appended directly to form the Authorization
	 * header value.
	 */
	String BASIC = "Basic ";
	String ASSERTION = "assertion";
	String ACCESS_TOKEN = "access_token";
	/**
	 * Starts with a slash, so it is appended to a host URL that has no trailing slash.
	 */
	String TOKEN_URL = "/oauth2/v1/token";
	/**
	 * Already percent-encoded (%3A is a colon), so it can go straight into a form-urlencoded body;
	 * encoding it again would turn each % into %25.
	 */
	String GRANT_TYPE_JWT_ASSERTION = "urn%3Aietf%3Aparams%3Aoauth%3Agrant-type%3Ajwt-bearer";
	
	String SR_EXTENSION = "oerpconnectionResource";
	String JSON = "json";

	String XSD =   "xsd";
	String SCHEMA =   "schema";

	// New Connection Resource Wizard

	String ORACLE_ERP_CONNECTION = "OracleFusionCloudAppsConnection";

	String FIRST_PAGE_TITLE = "New Oracle Fusion Cloud Apps Connection Resource";

	String FIRST_PAGE_DESCRIPTION = "Creates a new Oracle Fusion Cloud Apps Connection Resource";

	String IMAGE_PATH= "icons/obj48/oerpconnection_48.png";
	String SR_WIZARD_TITLE = "Oracle Fusion Cloud Apps Connection";
	String CONTEXT_HELP_EXT_PROD_ID = "bw.oerpconnection.product";

	/**
	 * The standard keystore type name that the platform's KeyStore.getInstance accepts.
	 */
	String KEYSTORE_FILE_TYPE = "PKCS12";
	/**
	 * These are JWT claim names and, from ALG onward, JWT header names; the token is rejected if a
	 * name is misspelt.
	 */
	String IAT = "iat";
	String EXP = "exp";
	String JTI = "jti";
	String AUD = "aud";
	/**
	 * Contains a TENANT_ID placeholder, so it is a template until that segment is replaced.
	 */
	String AUDIENCE = "https://idcs-<TENANT_ID>.identity.oraclecloud.com";
	String ISS = "iss";
	String SUB = "sub";
	String PRN = "prn";
	String ALG = "alg";
	String ALG_RSA = "RS256";
	String TYP = "typ";
	String JWT_TYPE = "JWT";
	String KID = "kid";
	
	/**
	 * Split messages like this pair are meant to have a value placed between the two halves; _1
	 * ends with a space and _2 starts with one, so no spacing needs to be added.
	 */
	String CONFIRMATION_SWAGGER_FILE_OVERWRITE_1 = "The schema ";
	String CONFIRMATION_SWAGGER_FILE_OVERWRITE_2 = " already exists. Do you want to refresh it?";
	String ERROR_TITLE_BASIC_AUTH = "Basic Authorization Error";
	String ERROR_MESSAGE_BASIC_AUTH = "Please specify user name and password in the Repository.";
	String ERROR_TITLE_OAUTH = "OAuth Error";
	String ERROR_MESSAGE_OAUTH = "Please check the credentials in the OAuth 2.0 Section.";
	String ERROR_TITLE_DOWNLOAD_SWAGGER_FILE = "Download Swagger File Error";
	String ERROR_MESSAGE_INVALID_URL = "Failed to retrieve the service definitions due to invalid URL: ";
	String ERROR_MESSAGE_DOWNLOAD_ERROR = "Error occurred during downloading the service definitions: \n";
	/**
	 * Concatenating only literals still yields a compile-time constant.
	 */
	final String ERROR_MESSAGE_DOWNLOAD_VERSION_ERROR_1 = "The swagger file could not be downloaded.\n\n" + "Possible reasons are either the Version is incorrect or empty or\n" + "the directory ";
	/**
	 * System.getProperty runs once, when the interface is initialised, so the user name is fixed
	 * for the life of the class. If the property is absent, the message contains the text "null",
	 * and the field is not a compile-time constant.
	 */
	final String ERROR_MESSAGE_DOWNLOAD_VERSION_ERROR_2  = " either can not be created or it does not have write permissions to the current user '"+ System.getProperty("user.name") + "'.";
	String ERROR_TITLE_POST_METHOD = "POST Request Error";
	String ERROR_MESSAGE_POST_METOHD = "Post request to access token not worked.";
	String ERROR_TITLE_ACCEESS_TOKEN = "Access Token Error";
	String ERROR_MESSAGE_INVALID_ACCESS_TOKEN = "Could not generate access token to fetch all APIs for /items/schema data" ;
	String ERROR_TITLE_AUTHENTICATION = "Authentication Error";
	String ERROR_TITLE_FOR_BASIC_AUTHENTICATION = "Basic Authentication Error";
	String ERROR_MESSAGE_FOR_BASIC_AUTHENTICATION = "Could not connect to identity server. Please specify correct credentials" ;
	String ERROR_TITLE_FOR_OAUTH2 = "OAuth 2.0 Authentication Error";
	String ERROR_MESSAGE_FOR_OAUTH2 = "Could not connect to identity server. Please specify the correct credentials i.e. Identity Cloud Service URL, Client ID, Secret ID, Scope" ;
	String CERTIFICATE_FILE = "Certificate File i.e. ";
	String CERTIFICATE_ALIAS = "Certificate Alias i.e. ";
	String CERTIFICATE_PASSWORD = "Certificate Password i.e.";
	
	String INFO_TITLE_SWAGGER_UNAVAILABLE = "Swagger File Not Available";
	/**
	 * The path goes between _1 and _2; _2 begins with a period and a newline, so the path should
	 * not end in punctuation.
	 */
	String INFO_MESSAGE_SWAGGER_UNAVAILABLE_1 ="The swagger file is not downloaded at ";
	String INFO_MESSAGE_SWAGGER_UNAVAILABLE_2 =".\nPlease download it first.";
	String ERROR_TITLE_OERPHOME_UNAVAILABLE = "oracleclouderp Home Not Readable";
	/**
	 * Ends with "- " so the path follows on the same line, and _2 adds two newlines before its
	 * closing sentence.
	 */
	String ERROR_MESSAGE_OERPHOME_UNAVAILABLE_1 = "The user does not have full permissions to the oracleclouderp home.\nMake sure the following path is correct. - ";
	String ERROR_MESSAGE_OERPHOME_UNAVAILABLE_2 ="\n\nThe swagger file could not be downloaded.";
	String ERROR_TITLE_INVALID_VERSION = "Invalid Version";
	String ERROR_MESSAGE_INVALID_VERSION = "Version field cannot have special characters or cannot be empty.\nPlease fill in a valid value.";}
