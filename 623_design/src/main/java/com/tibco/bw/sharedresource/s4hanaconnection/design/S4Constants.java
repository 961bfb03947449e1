/*
 * Holds the string constants shared by the S/4HANA Cloud connection design code: choice lists,
 * default URLs, node categories, element names, placeholder tokens with their signs, XSD and JSON
 * type names, and HTTP methods, headers and media types. Classes reach them unqualified by
 * implementing the interface, as S4OAuthSection does with KEYSTORE_TYPE.
 */
package com.tibco.bw.sharedresource.s4hanaconnection.design;

/**
 * Constants used for the S/4Hana Cloud Resource
 */
public interface S4Constants {

	String TENANT_TYPE_SANDBOX = "Sandbox";
	String TENANT_TYPE_PROD = "Production";
	/**
	 * Readers of these lists get the array order, not the declaration order, so Production comes
	 * before Sandbox here, and below the order is Basic, OAuth 2.0, SSL.
	 */
	String[] TENANT_TYPE = new String[] { TENANT_TYPE_PROD, TENANT_TYPE_SANDBOX };

	String AUTHENTICATION_BASIC = "Basic Authentication";
	String AUTHENTICATION_SSL = "SSL";
	String AUTHENTICATION_OAUTH2 = "OAuth 2.0";
	String[] AUTHENTICATION_TYPE = new String[] { AUTHENTICATION_BASIC, AUTHENTICATION_OAUTH2, AUTHENTICATION_SSL };

	/**
	 * S4OAuthSection shows these entries in its keystore combo and also builds its file filters
	 * from them (*.jks, *.jceks, *.p12), so a new entry adds both a choice and a filter.
	 */
	String[] KEYSTORE_TYPE = new String[] { "JKS", "JCEKS", "PKCS#12" };

	String DEFAULT_URL_HUB = "https://api.sap.com";
	String DEFAULT_URL_SANDBOX = "https://sandbox.api.sap.com/s4hanacloud/sap/opu/odata/sap";
	String DEFAULT_URL_APIKEY = "https://api.sap.com/api/1.0/apikey/self";

	String AUTH_TYPE_SSL = "SSL Client Certificate";
	String AUTH_TYPE_BASIC = "User Name and Password";

	String S4NODE_CATEGORY_ROOT = "root";
	String S4NODE_CATEGORY_SERVICE = "service";
	String S4NODE_CATEGORY_SERVICE_NODE = "service node";
	String S4NODE_CATEGORY_OPERATION = "operation";

	String ELEMENT_REQUEST = "Request";
	String ELEMENT_REQUEST_KEY = "Key";
	String ELEMENT_RESPONSE = "Response";
	String ELEMENT_COMMON_HEADERS = "CommonHeaders";

	String PROTOCOL_SOAP = "SOAP";
	String PROTOCOL_ODATA = "ODATA";

	String TITLE_DOWNLOAD_SERVICE = "Download API";
	String HEADER_SCHEMA = "SAP S/4HANA Cloud Schema";
	String TITLE_CONFIGURATION = "SAP S/4HANA Cloud Configuration";

	// using __EQUAL__ instead of =
	String LITERAL_EQUAL = "__EQUAL__";
	/**
	 * Each LITERAL token has a matching SIGN constant further down, eight pairs in all, such as
	 * LITERAL_SLASH with SIGN_SLASH.
	 */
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

	String XSD_INTEGER = "integer";
	String XSD_LONG = "long";
	String XSD_FLOAT = "float";
	String XSD_DOUBLE = "double";
	String XSD_STRING = "string";
	String XSD_BOOLEAN = "boolean";
	String XSD_BASE64BINARY = "base64Binary";
	String XSD_DATE = "date";
	String XSD_DATETIME = "dateTime";
	String XSD_DECIMAL = "decimal";

	/**
	 * Integer, long, float, double, string, boolean, date and dateTime have the same values as the
	 * XSD names above, so they compare equal across the two groups; byte, binary, password and
	 * number appear only here.
	 */
	String JSON_INTEGER = "integer";
	String JSON_LONG = "long";
	String JSON_FLOAT = "float";
	String JSON_DOUBLE = "double";
	String JSON_STRING = "string";
	String JSON_BYTE = "byte";
	String JSON_BINARY = "binary";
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

	String SAP_SYSTEM_PUBLIC = "Public";
	String SAP_SYSTEM_PRIVATE = "On-Premise/Private Cloud";

	String UNDERSCORES = "_";

}
