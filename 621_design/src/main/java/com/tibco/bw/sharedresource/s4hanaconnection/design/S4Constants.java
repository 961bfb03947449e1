/*
 * Holds shared string constants for the connection design code: tenant, system and authentication
 * choices, default service addresses, schema node categories, placeholder tokens, XSD and JSON
 * type names, HTTP methods and headers, and JDBC URL templates. Classes implement the interface so
 * they can use the constants without qualification. ConnectionFactory compares model values
 * against SAP_SYSTEM_PUBLIC, SAP_SYSTEM_PRIVATE and TENANT_TYPE_SANDBOX. SandboxConnection builds
 * its key request from DEFAULT_URL_APIKEY and the HTTP constants.
 */
package com.tibco.bw.sharedresource.s4hanaconnection.design;

/**
 * This is an interface used to hold all common strings constant.
 */
public interface S4Constants {
	String TENANT_TYPE_SANDBOX = "Sandbox";
	String TENANT_TYPE_PROD = "Production";
	/**
	 * Choice list with Production first. An array field in an interface is one shared instance, so
	 * writing an element changes it for every implementer.
	 */
	String[] CONNECTION_TYPE = { TENANT_TYPE_PROD, TENANT_TYPE_SANDBOX };
	
	String AUTHENTICATION_BASIC = "Basic Authentication";
	String AUTHENTICATION_SSL = "SSL";
	String AUTHENTICATION_OAUTH2 = "OAuth 2.0";
	/**
	 * Lists Basic, then OAuth 2.0, then SSL, which is not the order of the declarations above.
	 */
	String[] AUTHENTICATION_TYPE = { AUTHENTICATION_BASIC, AUTHENTICATION_OAUTH2, AUTHENTICATION_SSL };

	/**
	 * Keystore type names offered as choices, in this order.
	 */
	String[] KEYSTORE_TYPE = { "JKS", "JCEKS", "PKCS#12" };
	
    String DEFAULT_URL_HUB = "https://api.sap.com";
    String DEFAULT_URL_SANDBOX = "https://sandbox.api.sap.com/s4hanacloud/sap/opu/odata/sap";
    String DEFAULT_URL_APIKEY = "https://api.sap.com/api/1.0/apikey/self";
	/**
	 * Display labels for SSL and basic authentication. These strings differ from
	 * AUTHENTICATION_SSL and AUTHENTICATION_BASIC, so a value from one set never equals the other
	 * set's constant.
	 */
	String AUTH_TYPE_SSL = "SSL Client Certificate";
	String AUTH_TYPE_BASIC = "User Name and Password";

	/**
	 * Category names for the nodes of the service tree: root, service, service node and operation.
	 */
	String S4NODE_CATEGORY_ROOT = "root";
	String S4NODE_CATEGORY_SERVICE = "service";
	String S4NODE_CATEGORY_SERVICE_NODE = "service node";
	String S4NODE_CATEGORY_OPERATION = "operation";
	
	String ELEMENT_REQUEST = "Request";
	String ELEMENT_REQUEST_KEY = "Key";
	String ELEMENT_RESPONSE  = "Response";
	String ELEMENT_COMMON_HEADERS  = "CommonHeaders";
	
	String PROTOCOL_SOAP = "SOAP";
	String PROTOCOL_ODATA = "ODATA";
	
	String TITLE_DOWNLOAD_SERVICE = "Download API";
	String HEADER_SCHEMA = "SAP S/4HANA Cloud Schema";
	String TITLE_CONFIGURATION = "SAP S/4HANA Cloud Configuration";
	String HEADER_EVENT = "SAP S/4HANA Cloud Business Events";

	/**
	 * Tokens of the form __NAME__. Each one has a SIGN_ constant below that holds the matching
	 * character, for example LITERAL_EQUAL with SIGN_EQUAL. The parenthesis tokens use the shorter
	 * __LEFT_PARE__ and __RIGHT_PARE__ spellings.
	 */
	String LITERAL_EQUAL = "__EQUAL__";
	String LITERAL_DOLLAR = "__DOLLAR__";
	String LITERAL_SLASH = "__SLASH__";
	String LITERAL_SINGLE = "__SINGLE__";
	String LITERAL_LEFT_CURLY = "__LEFT_CURLY__";
	String LITERAL_RIGHT_CURLY = "__RIGHT_CURLY__";
	String LITERAL_LEFT_PARENTHESIS = "__LEFT_PARE__";
	String LITERAL_RIGHT_PARENTHESIS = "__RIGHT_PARE__";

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
	String SLASH = "/";
	String SLASH_REPLACEMENT = "_SLASH_";
	
	//Numeric
	String XSD_INTEGER = "integer";
	String XSD_LONG = "long";
	String XSD_FLOAT = "float";
	String XSD_DOUBLE = "double";
	String XSD_STRING = "string"; 
	//Boolean
	String XSD_BOOLEAN = "boolean";
	String XSD_BASE64BINARY = "base64Binary";
	String XSD_DATE = "date";
	String XSD_DATETIME = "dateTime";
	
	String XSD_DECIMAL = "decimal";

	/**
	 * JSON type names. The integer, long, float, double, string, boolean, date and dateTime values
	 * equal their XSD_ counterparts, so a value compares the same against either constant.
	 */
	String JSON_INTEGER = "integer";
	String JSON_LONG = "long";
	String JSON_FLOAT = "float";
	String JSON_DOUBLE = "double";
	String JSON_STRING = "string"; 
	String JSON_BYTE = "byte"; 
	String JSON_BINARY = "binary"; 
	//Boolean
	String JSON_BOOLEAN = "boolean";
	String JSON_DATE = "date";
	String JSON_DATETIME = "dateTime";
	
	String JSON_PASSWORD = "password";
	
	String JSON_NUMBER = "number";
	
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
	String SEPARATOR = "/";
	
	String NAMED_REF_KEY_KEYSTORE_TRUST_STORE_SERVICE_PROVIDER = "";
	/**
	 * ConnectionFactory compares these with the model's system type to choose between its public
	 * and private branches.
	 */
	String SAP_SYSTEM_PUBLIC = "Public";
	String SAP_SYSTEM_PRIVATE = "On-Premise/Private Cloud";
	
	String UNDERSCORES = "_";
	/**
	 * Two namespace forms: the prefix ends with a slash, and the plain namespace does not.
	 */
	String S4CONNECTION_NS_PREFIX = "http://www.tibco.com/xmlns/s4hanaconnection/";
	String SCHEMA_PREFIX_S4 = "s4";
	String NAMESPACE_S4_CONNECTION = "http://www.tibco.com/xmlns/s4hanaconnection";
	String SCHEMA_LOCATION_S4_SCHEMA = "S4hanaSchema.xsd";
	/**
	 * JDBC URL templates in which the angle-bracketed parts are placeholders for the user to
	 * replace.
	 */
	String URL_TEMPLATE_MYSQL = "jdbc:mysql://<localhost>:<port>/<DBName>";
	String URL_TEMPLATE_POSTGRESQL = "jdbc:postgresql://<servername>:<portnumber>/<dbname>";
	String URL_TEMPLATE_ORACLE = "jdbc:oracle:thin:@<machine_name>:<port>:<instance_name>";
	String URL_TEMPLATE_SQLSERVER = "jdbc:sqlserver://<serverName>:<portNumber>;databaseName=<dbname>";
	/**
	 * Variants that put host and port in the address and pass the database or service name as a
	 * semicolon-separated property.
	 */
	String URL_TEMPLATE_DD_MYSQL = "jdbc:gartetec:mysql://<host>:<port>;DatabaseName=<dbname>";
	String URL_TEMPLATE_DD_ORACLE = "jdbc:gartetec:oracle://<host>:<port>;ServiceName=<serviceName>";
	String URL_TEMPLATE_DD_SQLSERVER = "jdbc:gartetec:sqlserver://<host>:<port>;DatabaseName=<dbname>";
	String URL_TEMPLATE_DD_POSTGRESQL = "jdbc:gartetec:postgresql://<host>:<port>;DatabaseName=<dbname>";

}
