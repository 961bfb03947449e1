/*
 * Shared string constants for HTTP headers and media types, token requests, schema type names,
 * key-renaming fragments, status texts, module property keys and exception names.
 * BaseAsyncActivity implements this interface, so it and its subclasses can use the names
 * unqualified. Interface fields are implicitly public, static and final, so the mixed modifiers
 * below all mean the same thing.
 */
package com.tibco.bw.palette.btp.runtime;

public interface SAPBTPConstants {


	final static String GUID_EQUALS = "GUID=";
	
	final static String APPLICATION_JOSE = "application/jose";
	final static String APPLICATION_JSON = "application/json";
	final static String APPLICATION_FORM_URLENCODED = "application/x-www-form-urlencoded";
	final static String ACCEPT = "Accept";
	/**
	 * CONTENT_TYPE and CONTENT_TYPE_1 differ only in letter case; HTTP header names are
	 * case-insensitive, so both name the same header.
	 */
	final static String CONTENT_TYPE = "Content-type";
	final static String CONTENT_TYPE_1 = "Content-Type";
	final static String ACCESS_TOKEN = "access_token";
	final static String BEARER = "Bearer";
	final static String TOKEN = "TOKEN";
	/**
	 * These four request field names have exact duplicates in the HTTP_ constants further down,
	 * with identical values.
	 */
	final static String CLIENT_SECRET = "client_secret";
	final static String CLIENT_CREDENTIALS = "client_credentials";
	final static String CLIENT_ID = "client_id";
	final static String GRANT_TYPE = "grant_type";
	final static String RSA = "RSA";
	final static String NS0 = "ns0";
	/**
	 * The uppercase auth mode names differ from BASIC below, which is mixed case with a trailing
	 * space.
	 */
	final static String AUTH_BASIC ="BASIC";
	final static String AUTH_OAUTH ="OAUTH";
	final static String AUTH_APIKEY ="APIKEY";
	final static String BOOLEAN = "Boolean";
	final static String STRING = "String";
	final static String STRING_TYPE = "StringType";
	final static String LONG = "Long";
	final static String DOUBLE = "Double";
	final static String FLOAT = "Float";
	final static String INTEGER = "Integer";
	final static String COMPLEX = "Complex";
	final static String XML = "xml";
	final static String PATH_PARAMETERS = "PathParameters";
	final static String QUERY_PARAMETERS = "QueryParameters";
	final static String HEADER_PARAMETERS = "HeaderParameters";
	final static String BODY_PARAMETERS = "BodyParameters";
	final static String BODY = "Body";
	/**
	 * The trailing space lets the encoded credentials follow directly, as in the HTTP Basic
	 * scheme's Authorization value "Basic " plus base64.
	 */
	final static String BASIC = "Basic ";
	final static String AUTHORIZATION = "Authorization";
	final static String API = "API";
	final static String APIKEY = "APIKey";

	final static String ITEM = "Item";
	final static String ITEMS = "items";
	/**
	 * These fragments end in an underscore so another name can be appended directly;
	 * UNDERSCORE_VAL instead starts with one and is appended after a name.
	 */
	final static String ITEM_UNDERSCORE = "Item_";
	final static String BTPNUMERIC_UNDERSCORE = "btpnumeric_";
	final static String DOLLAR_UNDERSCORE = "dollar_";
	final static String DOT_UNDERSCORE = "dot_";
	final static String DOLLAR_SYMBOL = "$";
	final static String UNDERSCORE_STRING = "underscore_";
	final static String UNDERSCORE_VAL = "_val";
	final static String CONTENT = "content";
	final static String ERROR = "error";
	final static String EXCEPTION = "exception";
	final static String IAT = "iat";
	final static String HTTP_CLIENT_ID = "client_id";
	final static String HTTP_CLIENT_SECRET = "client_secret";
	final static String HTTP_GRANT_TYPE = "grant_type";
	final static String HTTP_CLIENT_CREDENTIALS = "client_credentials";
	final static String HTTP_RESPONSE_TYPE = "response_type";
	final static String HTTP_TOKEN = "token";
	/**
	 * HTTP_ACCESS_TOKEN has the same value as ACCESS_TOKEN above.
	 */
	final static String HTTP_ACCESS_TOKEN = "access_token";

	public static final String ACTIVITY_OUTPUT = "ActivityOutput";
	public static final String BATCHITEM = "batchItems";
	public static final String RESULT_SET = "resultSet";
	public static final String ERROR_TEXT = "errorText";
	public static final String BATCH_STATUS = "batchStatus";
	public static final String STATUS_CODE = "statusCode";
	
	public static final String POST_OPERATION = "POST";
	public static final String DELETE_OPERATION = "DELETE";
    public static final String GET_OPERATION = "GET";
	public static final String PATCH_OPERATION = "PATCH";
	public static final String PUT_OPERATION = "PUT";

	public static final String BLANK = "";
	public static final String COLON = ":";
	public static final String FORWARD_SLASH = "/";
	/**
	 * The Java escape makes this a one-character string holding a single backslash.
	 */
	public static final String PATH_BACKWARD_SLASH = "\\";
	public static final String OPEN_SQUARE_BRACKET = "[";
	public static final String CLOSE_SQUARE_BRACKET = "]";
	public static final String OPEN_CURLY_BRACKET = "{";
	public static final String CLOSE_CURLY_BRACKET = "}";
	public static final String SPACE = " ";
	public static final String EQUALS = "=";
	public static final String QUESTION_MARK = "?";
	public static final String AMPERSAND = "&";
	public static final String COLON_STRING = "colon";
	public static final String UNDERSCORE = "_";
	public static final String NEWLINE = "\n";
	public static final String TAB = "\t";
	
	/**
	 * GenXDMException_1 and _2 are the texts before and after an element name in one message;
	 * mismatchLogSecondLine_1 and _2 likewise wrap an element name in quotes.
	 */
	final static String GenXDMException_1 = "org.genxdm.exceptions.GenXDMException: Illegal start-complex invocation: element {}";
	final static String GenXDMException_2 = " has no global element declaration or local element declaration in the scope of its parent";
	final static String mismatchLogSecondLine_1 = " Element '";
	final static String mismatchLogSecondLine_2 = "' will not be added in the output schema.";
	
	/**
	 * Only the codes named here have their own text; 402 and 501, for example, have none, and the
	 * two DEFAULT texts carry no code.
	 */
	final static String STATUS_MESSAGE_DEFAULT = "Please check the response code for more info.";
	final static String STATUS_MESSAGE_DEFAULT_ERROR = "The server could not process the request successfully. Please check the response code for more info.";
	final static String STATUS_MESSAGE_200 = "OK - Everything worked as expected.";
	final static String STATUS_MESSAGE_201 = "The request has been fulfilled and resulted in a new resource being created.";
	final static String STATUS_MESSAGE_202 = "The request has been accepted for processing, but the processing has not been completed";
	final static String STATUS_MESSAGE_203 = "Non-Authoritative Information.";
	final static String STATUS_MESSAGE_204 = "No content. The server successfully processed the request, but is not returning any content.";
	final static String STATUS_MESSAGE_205 = "Reset Content.";
	final static String STATUS_MESSAGE_206 = "Partial Content.";
	final static String STATUS_MESSAGE_400 = "Bad Request - Often due to a missing request parameter.";
	final static String STATUS_MESSAGE_401 = "Unauthorized - An invalid element token, user secret and/or org secret provided.";
	final static String STATUS_MESSAGE_403 = "Forbidden - Access to the resource by the provider is forbidden.";
	final static String STATUS_MESSAGE_404 = "Not found - The requested resource is not found.";
	final static String STATUS_MESSAGE_405 = "Method not allowed - Incorrect HTTP verb used, e.g., GET used when POST expected.";
	final static String STATUS_MESSAGE_406 = "Not acceptable - The response content type does not match the 'Accept' header value.";
	final static String STATUS_MESSAGE_409 = "Conflict - If a resource being created already exists.";
	final static String STATUS_MESSAGE_415 = "Unsupported media type - The server cannot handle the requested Content-Type.";
	final static String STATUS_MESSAGE_500 = "Internal server error - Something went wrong on the Cloud Elements server.";
	final static String STATUS_MESSAGE_502 = "Provider server error - Something went wrong on the Provider or Endpoint's server.";
	final static String STATUS_MESSAGE_503 = "Service Unavailable.";

	/**
	 * Both keys share the prefix com.tibco.bw.palette.sapbtp, which is not this class's package
	 * name.
	 */
	final static String MODULE_PROP_ACTIVITY_TIMEOUT = "com.tibco.bw.palette.sapbtp.activityTimeout";
	final static String MODULE_PROP_SENSITIVE_INFO = "com.tibco.bw.palette.sapbtp.logSensitiveInfo";
	
	final static String NAMESPACE_ACTIVITY = "http://www.example.org/SAPBTPSchema/";
	/**
	 * SAPBTP_PLUGIN_EXCEPTION equals the simple name of the exception class that BaseAsyncActivity
	 * catches.
	 */
	final static String SAPBTP_PLUGIN_EXCEPTION="SAPBTPPluginException";
	final static String SAPBTP_SYSTEM_EXCEPTION="SAPBTPSystemException";
	
}
