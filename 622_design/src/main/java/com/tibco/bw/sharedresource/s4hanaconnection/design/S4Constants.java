/*
 * Holds the connection editor's shared string constants: default endpoint URLs, tenant and
 * authentication choices, node categories, element and protocol names, page titles, escape tokens
 * and their characters, XSD and JSON type names, HTTP methods, headers and media types. Interface
 * fields are implicitly public, static and final. Classes that implement this interface, such as
 * the configuration and schema pages and the repository section, use the constants unqualified.
 */
package com.tibco.bw.sharedresource.s4hanaconnection.design;

public interface S4Constants {

	static final String TENANT_TYPE_SANDBOX="Sandbox";
	static final String TENANT_TYPE_PROD="Production";
	
	/**
	 * The repository section pre-fills its URL field with this value followed by a slash.
	 */
	static final String DEFAULT_URL_HUB="https://api.sap.com";
	static final String DEFAULT_URL_SANDBOX="https://sandbox.api.sap.com/s4hanacloud/sap/opu/odata/sap";
	static final String DEFAULT_URL_APIKEY="https://api.sap.com/api/1.0/apikey/self";
	
	static final String AUTH_TYPE_SSL="SSL Client Certificate";
	static final String AUTH_TYPE_BASIC="User Name and Password";
	
    /**
     * Four category names for nodes; the service node value contains a space, so it must be
     * matched exactly as written.
     */
    static final String S4NODE_CATEGORY_ROOT="root";
    static final String S4NODE_CATEGORY_SERVICE="service";
    static final String S4NODE_CATEGORY_SERVICE_NODE="service node";
    static final String S4NODE_CATEGORY_OPERATION="operation";
	
    static final String ELEMENT_REQUEST = "Request";
    static final String ELEMENT_REQUEST_KEY = "Key";
    static final String ELEMENT_RESPONSE = "Response";
    static final String ELEMENT_COMMON_HEADERS = "CommonHeaders";
    
    static final String PROTOCOL_SOAP="SOAP";
    static final String PROTOCOL_ODATA="ODATA";
    
    static final String TITLE_DOWNLOAD_SERVICE="Download API";
    
    static final String HEADER_SCHEMA="SAP S/4HANA Cloud Schema";
	static final String TITLE_CONFIGURATION = "SAP S/4HANA Cloud Configuration";

	/**
	 * Each LITERAL_ token pairs by name with a SIGN_ character below, eight pairs in all, from
	 * equals to right parenthesis.
	 */
	static final String LITERAL_EQUAL="__EQUAL__";
	static final String LITERAL_DOLLAR="__DOLLAR__";
	static final String LITERAL_SLASH="__SLASH__";
	static final String LITERAL_SINGLE="__SINGLE__";
	static final String LITERAL_LEFT_CURLY="__LEFT_CURLY__";
	static final String LITERAL_RIGHT_CURLY="__RIGHT_CURLY__";
	static final String LITERAL_LEFT_PARENTHESIS="__LEFT_PARE__";
	static final String LITERAL_RIGHT_PARENTHESIS="__RIGHT_PARE__";
	
	static final String SIGN_EQUAL="=";
	static final String SIGN_SINGLE="'";
	static final String SIGN_LEFT_CURLY="{";
	static final String SIGN_RIGHT_CURLY="}";
	static final String SIGN_LEFT_PARENTHESIS="(";
	static final String SIGN_RIGHT_PARENTHESIS=")";
	static final String SIGN_DOLLAR="$";
	static final String SIGN_SLASH="/";
	static final String PATHS="Paths";
	static final String UNDERSCORE="_";

	/**
	 * XSD and JSON type names share the same strings for integer, long, float, double, string,
	 * boolean, date and dateTime; only the JSON group lists byte, binary and password, and only
	 * the XSD group lists base64Binary.
	 */
	static final String XSD_INTEGER="integer";
	static final String XSD_LONG="long";
	static final String XSD_FLOAT="float";
	static final String XSD_DOUBLE="double";
	static final String XSD_STRING="string";
	static final String XSD_BOOLEAN="boolean";
	static final String XSD_BASE64BINARY="base64Binary";
	static final String XSD_DATE="date";
	static final String XSD_DATETIME="dateTime";
	
	static final String JSON_INTEGER = "integer";
	static final String JSON_LONG = "long";
	static final String JSON_FLOAT = "float";
	static final String JSON_DOUBLE = "double";
	static final String JSON_STRING = "string";
	static final String JSON_BYTE = "byte";
	static final String JSON_BINARY = "binary";
	static final String JSON_BOOLEAN = "boolean";
	static final String JSON_DATE = "date";
	static final String JSON_DATETIME = "dateTime";
	static final String JSON_PASSWORD = "password";
	
	/**
	 * HTTP method names are upper case, matching the method tokens sent in HTTP requests.
	 */
	final static String HTTP_METHOD_PUT = "PUT";
	final static String HTTP_METHOD_POST = "POST";
	final static String HTTP_METHOD_GET = "GET";
	final static String HTTP_METHOD_DELETE = "DELETE";

	final static String HTTP_HEADER_CONTENT_TYPE = "Content-Type";
	final static String HTTP_HEADER_ACCEPT = "Accept";

	final static String APPLICATION_ATOM_XML = "application/atom+xml";
	final static String APPLICATION_FORM = "application/x-www-form-urlencoded";
	final static String METADATA = "$metadata";

	public final static String INDEX = "/index.jsp";
	public final static String SEPARATOR = "/";

}
