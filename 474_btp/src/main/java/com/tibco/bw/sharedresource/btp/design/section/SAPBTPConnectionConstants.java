/*
 * Gathers the string and character constants used across the configuration UI: field labels, JSON
 * keys, catalog URL fragments, wizard metadata, schema type names, OAuth form fields and dialog
 * texts. The page implements the interface so it can use them unqualified. Fields declared with
 * only static final are still public, as every interface field is. Some values repeat across
 * groups, so edit them together.
 */
package com.tibco.bw.sharedresource.btp.design.section;

/**
 * The restriction token is an Eclipse compiler category for discouraged-access warnings.
 */
@SuppressWarnings("restriction")
public interface SAPBTPConnectionConstants {
	
	//BTP Configuration Resource UI constants
	public static final String SERVICE_BROWSER =  "Service Browser";
	public static final String FILTER_MSG = "type a filter service instance name";
	public static final String SERVICE_MANAGER_URL = "Service Manager URL";
	public static final String OAUTH_CONFIGURATION_PROVIDER = "OAuth Configuration Provider";
	public static final String INSTANCE_NAME = "Instance Name";
	public static final String SERVICE_TYPE = "Service Type";
	public static final String REGION = "Region";
	
	/**
	 * Case matters in this group: NAME is upper case, DOWNLOAD_SERVICE_NAME is Name, and RESULTS,
	 * ITEMS and CONTEXT are lower case, so they are not interchangeable in string comparisons.
	 */
	public static final String SHOW_SERVICE_INSTANCES = "Show Service Instances";
	public static final String OAUTH_CONFIGURATION_NAME = "OauthConfigurationName";
	public static final String DOWNLOAD_SERVICE_SCHEMA = "Download Service Schema";
	public static final String APIKEY = "APIKEY";
	public static final String RESULTS = "results";
	public static final String NAME = "NAME";
	public static final String DOWNLOAD_SERVICE_NAME = "Name";
	public static final String BTPCONFIG_PROPERTIES_FILE = "BtpConfig.properties";
	public static final String ITEMS = "items";
	public static final String ITEM = "Item";
	public static final String CONTEXT = "context";
	/**
	 * L_ names hold lower-case, underscored forms, e.g. L_INSTANCE_NAME is instance_name while the
	 * label INSTANCE_NAME is Instance Name.
	 */
	public static final String L_INSTANCE_NAME = "instance_name";
	public static final String L_REGION = "region";
		
	//SAP API catalog URL parts
    public static final String GET_URL_SUBSTRING1 = "https://api.sap.com:443/odata/1.0/catalog.svc/ContentPackages('";
    /**
     * GET_URL_SUBSTRING1 ends with (' and this part starts with '), so a value placed between them
     * becomes a quoted OData key, e.g. X gives ContentPackages('X')/Artifacts with JSON format.
     */
    public static final String GET_URL_SUBSTRING2 = "')/Artifacts?$format=json";

	/**
	 * Built the same way: an id X placed between the two parts gives APIContent.APIs('X')/$value
	 * with type=json. Unlike the listing URL, this one omits :443, which is the HTTPS default port
	 * anyway.
	 */
	public static final String DOWNLOAD_URL_SUBSTRING1 = "https://api.sap.com/odata/1.0/catalog.svc/APIContent.APIs('";
	public static final String DOWNLOAD_URL_SUBSTRING2 = "')/$value?type=json";
	/**
	 * Includes the dot, so Foo plus this gives Foo.xsd.
	 */
	public static final String XSD_EXTENSION = ".xsd";
	
	//BTP Connection Wizard Files Constants
	public static final String SAP_HEADER = "SAP BTP Configuration";
	/**
	 * SAP_HEADER, SAP_TITLE and SAP_RESOURCE_ID equal the page's private HEADER, TITLE and
	 * RESOURCE_ID; change both places together.
	 */
	public static final String SAP_TITLE = "Service Manager";
	public static final String SAP_RESOURCE_ID = "btpconfiguration.main";
	/**
	 * This prefix ends with an underscore and the namespace below with a slash, so an appended
	 * name needs no separator, e.g. Foo gives SAPBTP_Foo.
	 */
	public static final String SAPBTP_LITERAL = "SAPBTP_";
	public static final String TARGET_NS_SUBSTRING = "http://www.tibco.com/xmlns/btpconfiguration/";
	
	
	// CSServiceToJSONSchemaFile constants
	public static final String PATHS = "Paths_Element";
	public static final String AUTHTYPES = "AuthenticationType";
	public static final String PATH = "Path";
	public static final String PARAMETERS = "Parameters";
	public static final String L_DESCRIPTION = "description";
	public static final String L_PRODUCES = "produces";
	public static final String L_CONSUMES = "consumes";
	public static final String QUERYPARAMETERS = "QueryParameters";
	public static final String HEADERPARAMETERS = "HeaderParameters";
	public static final String PATHPARAMETERS = "PathParameters";
	public static final String BODY = "Body";
	public static final String BODYPARAMETERS = "BodyParameters";
	public static final String RESPONSE = "Response";
	public static final String RESPONSECODE = "ResponseCode";
	public static final String ERRORTEXT = "errorText";
	public static final String STATUSCODE = "statusCode";
	public static final String TNS = "tns";
	public static final String X_SERVERS = "x-servers";
	public static final String URL = "url";
	public static final String DELETE = "DELETE";
	public static final String GET = "GET";
	public static final String POST = "POST";
	public static final String PUT = "PUT";
	public static final String PATCH = "PATCH";
	/**
	 * Status codes are strings, so compare them as text with equals, not as numbers.
	 */
	public static final String STATUS_200 = "200";
	public static final String STATUS_201 = "201";
	public static final String VAL = "val";
	/**
	 * Word forms of the characters held by DOLLAR_CHAR, UNDERSCORE_CHAR and DOT_CHAR below;
	 * UNDERSCORE_STRING is the word underscore, while UNDERSCORE is the single _ character.
	 */
	public static final String BTPNUMERIC = "btpnumeric";
	public static final String DOLLAR = "dollar";
	public static final String UNDERSCORE_STRING = "underscore";
	public static final String DOT = "dot";
	
	public static final String HTTP_CLIENT_ID = "client_id";
	public static final String HTTP_CLIENT_SECRET = "client_secret";
	public static final String HTTP_GRANT_TYPE = "grant_type";
	public static final String HTTP_CLIENT_CREDENTIALS = "client_credentials";
	public static final String HTTP_RESPONSE_TYPE = "response_type";
	public static final String HTTP_TOKEN = "token";
	public static final String HTTP_ACCESS_TOKEN = "access_token";
	public static final String AUTHORIZATION = "Authorization";
	/**
	 * BEARER has no trailing space, so an Authorization value needs SPACE between it and the
	 * token, e.g. Bearer plus SPACE plus abc gives Bearer abc.
	 */
	public static final String BEARER = "Bearer";

	
	public static final String SR_FILE_NAME_DEFAULT_VALUE = "SAPBTPConfigurationResource"; 
	public static final String PAGE_TITLE_NAME_VALUE = "New SAP BTP Configuration"; 
	public static final String ICON_PATH_VALUE = "icons/obj48/sapbtp_sr_48x48.png"; 
	public static final String SR_WIZARD_TITLE_VALUE = "SAP BTP Configuration"; 	 
	/**
	 * No leading dot here, unlike XSD_EXTENSION.
	 */
	public static final String FILE_EXTENSION_VALUE = "btpConfigurationResource"; 
	public static final String PAGE_DESCRIPTION_VALUE = "Creates a new SAP BTP Configuration shared resource";
    public static final String LOCAL_PART_VALUE = "BtpConfiguration";
	public static final String EXTENSION_PRODUCT_ID = "bw.btpconfiguration.product";
	/**
	 * Same ID as the status the editor logs when adding its page fails.
	 */
	public static final String PLUGIN_ID_VALUE = "com.tibco.bw.sharedresource.btpschema.design";
	
	
	// BTP CLOUD SERVICE TO JSON SCHEMA FILE CONSTANTS 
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
	public static final String XSD_DECIMAL = "decimal";
	public static final String XSD_OBJECT = "object";
	public static final String XSD_ARRAY = "array";
	
	
	/**
	 * Nine names match the XSD_ group in spelling: integer, long, float, double, string, boolean,
	 * date, dateTime and decimal. Only number, byte, binary and password are JSON-only, while
	 * base64Binary, time, object and array exist only as XSD_ names.
	 */
	public static final String JSON_INTEGER = "integer";
	public static final String JSON_LONG = "long";
	public static final String JSON_FLOAT = "float";
	public static final String JSON_DOUBLE = "double";
	public static final String JSON_NUMBER = "number";
	public static final String JSON_STRING = "string";
	public static final String JSON_BYTE = "byte";
	public static final String JSON_BINARY = "binary";
	public static final String JSON_BOOLEAN = "boolean";
	public static final String JSON_DATE = "date";
	public static final String JSON_DATETIME = "dateTime";
	public static final String JSON_PASSWORD = "password";
	public static final String JSON_DECIMAL = "decimal";
	
	/**
	 * Text forms of the booleans, for string comparison rather than Boolean values.
	 */
	public static final String FALSE = "false";
	public static final String TRUE = "true";
	
	public static final String BLANK = "";
	public static final String SPACE = " ";
	public static final String UNDERSCORE = "_";
	public static final String EQUALS = "=";
	public static final String COLON = ":";
	public static final String FORWARD_SLASH = "/";
	
	public static final char DOLLAR_CHAR = '$';
	public static final char UNDERSCORE_CHAR = '_';
	public static final char DOT_CHAR = '.';
	
	public static final String APPLICATION_SLASH_JSON = "application/json";
	

	// Constants for Message Dialogs
	//Dialog title
	static final String ERROR_TITLE_EMPTY_URL = "Invalid Service Manager URL";
	//Dialog message
	static final String ERROR_MESSAGE_EMPTY_URL = "Please provide Service Manager URL.";
	//Dialog title
	static final String ERROR_TITLE_EMPTY_OAUTH = "Empty OAuth Configuration Provider";
	//Dialog message
	static final String ERROR_MESSAGE_EMPTY_OAUTH = "Please provide valid value in the OAuth Configuration Provider field.";
	//Dialog title
	static final String ERROR_TITLE_INVALID_DETAILS = "Invalid Details";
	//Dialog message
	static final String ERROR_MESSAGE_INVALID_DETAILS = "List of the service instances is empty.\n\n"
			+ "Possible reasons are:\n"
			+ "1. Either Service Manager URL is not formed correctly. OR\n"
			+ "2. Resource selected in OAuth Configuration Provider cannot establish the connection.\n";
	//Dialog title
	static final String ERROR_TITLE_SCHEMA_DOWNLOAD_FAILED = "Service Schema Download Failed";
	//Dialog message
	static final String ERROR_MESSAGE_SCHEMA_DOWNLOAD_FAILED_1 = "Download of the service schema ";
	/**
	 * The two parts wrap a schema name and carry their own spaces, e.g. X gives Download of the
	 * service schema X failed.
	 */
	static final String ERROR_MESSAGE_SCHEMA_DOWNLOAD_FAILED_2 = " failed.";
	//Dialog title
	static final String ERROR_TITLE_FETCH_API_METADATA_FAILED = "Fetching API Metadata Failed";
	//Dialog message
	static final String ERROR_MESSAGE_FETCH_API_METADATA_FAILED = "List of the service instances is empty.\n\n"
			+ "There is an error while fetching swagger of API metadata.\n"
			+ "Possible reason is the contents of BtpConfig.properties file are incorrect.\n";
	//Dialog title
	static final String INFO_TITLE_SCHEMA_DOWNLOAD_SUCCESSFUL = "Service Schema Download Successful";
	//Dialog message
	static final String INFO_MESSAGE_SCHEMA_DOWNLOAD_SUCCESSFUL_1 = "Service schemas with Service Type '";
	/**
	 * The two parts wrap a service type in single quotes, e.g. X gives Service schemas with
	 * Service Type 'X' are downloaded successfully. followed by a newline.
	 */
	static final String INFO_MESSAGE_SCHEMA_DOWNLOAD_SUCCESSFUL_2 = "' are downloaded successfully.\n";
		static final String INFO_TITLE_SCHEMA_DOWNLOAD_SUCCESSFUL_SWAGGER3 = "Service Schemas Download Successful with Warning";
		/**
		 * Part 1 ends with a quote and a line break, so a name placed between the parts starts on
		 * a new line and closes with part 2's quote.
		 */
		static final String INFO_MESSAGE_SCHEMA_SWAGGER3_1 = "For this service Swagger 2.0 schemas are downloaded & Swagger 3.0 schemas  '\n";
		static final String INFO_MESSAGE_SCHEMA_SWAGGER3_2 = "' are not downloaded.\n";
	//Dialog title
	static final String INFO_TITLE_SERVICE_INSTANCES_SUCCESSFUL = "Service Instances Listed Successfully";
	//Dialog message
	static final String INFO_MESSAGE_SERVICE_INSTANCES_SUCCESSFUL = "All the service instances are listed.\n";
}
