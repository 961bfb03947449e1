/*
 * Gathers shared string and character constants for the activities: HTTP verbs and headers, media
 * types, authentication labels, fault names, JSON and batch field names, word tokens for braces,
 * slashes and brackets, HTTP status texts and module property names. BaseAsyncActivity implements
 * the interface, so it and its subclasses use these names without qualification; of them,
 * BaseAsyncActivity itself reads BLANK and ENABLE_OUTPUT_VALIDATION_PROPERTY.
 */
package com.tibco.bw.palette.oerp.runtime;

public interface OERPConstants {

	/**
	 * HTTP verbs as written on the request line; methods are case-sensitive in HTTP, so the
	 * upper-case spelling matters.
	 */
	public static final String HTTP_METHOD_PUT = "PUT";

	public static final String HTTP_METHOD_POST = "POST";

	public static final String HTTP_METHOD_GET = "GET";

	public static final String HTTP_METHOD_DELETE = "DELETE";

	public static final String HTTP_METHOD_PATCH = "PATCH";

    /**
     * Standard header names; HTTP matches header names without regard to case, so these spellings
     * are the conventional forms.
     */
    public static final String HTTP_HEADER_ACCEPT = "Accept";

    public static final String HTTP_HEADER_CONTENT_TYPE = "Content-Type";

	public static final String HTTP_XCSRF_TOKEN = "X-CSRF-Token";
	
	public static final String HTTP_HEADER_AUTHORIZATION = "Authorization";
	
	/**
	 * Keeps a trailing space so an encoded credential can be appended straight after it to form an
	 * Authorization value; BEARER below works the same way.
	 */
	public static final String BASIC = "Basic ";

    public static final String APPLICATION_JSON = "application/json";
    
    public static final String APPLICATION_XML = "application/xml";

    /**
     * The OData path segment that addresses a service's metadata document.
     */
    public static final String METADATA = "$metadata";

    public static final String SEPARATOR = "/";
    
    /**
     * Interface fields are compile-time constants that get inlined, so code testing this flag is
     * fixed when compiled, and changing it needs every user recompiled.
     */
    public static final boolean PRINT_RAW_CONTENT = true;
    
    public static final String UNDERSCORE_RESPONSES="_Responses";
    
    public static final String UNDERSCORE_BATCH = "_Batch";
    
    /**
     * The empty string; BaseAsyncActivity starts its serialized input from it.
     */
    public static final String BLANK = "";

    public static final String SLASHN = "\n";
    
    public static final String ERRORMESSAGE = "Error Message";
    
    public static final String SPACE = " ";
    
	public static final String COLON = ":";
	

	/**
	 * Name of the widely used header that carries the intended verb when a request is sent with a
	 * different one.
	 */
	public static final String X_HTTP_METHOD_OVERRIDE = "X-HTTP-Method-Override";
	public static final String COLON_STRING = "colon";

	public static final String TENANT_SANDBOX="Sandbox";

	public static final String TENANT_TEST_PROD="Test/Production";
	
	public static final String URL_APIKEY="https://api.sap.com/api/1.0/apikey/self";
	
	public static final String URL_SANDBOX="https://sandbox.api.sap.com/successfactors/odata/v2/";

	public static final String NAMESPACE_ACTIVITY ="http://www.example.org/OERPSchema/";

	/**
	 * Authentication mode labels; the spaces and the period in 2.0 are part of the values.
	 */
	public static final String AUTHENTICATION_BASIC = "Basic Authentication";

	public static final String AUTHENTICATION_OAUTH2= "OAuth 2.0";

	public static final String LITERAL_UNDERSCORE = "UNDERSCORE";
	
	public static final String VALUE="value";
	
	public static final String OERP_PLUGIN_EXCEPTION = "OERPPluginException";

	public static final String OERP_SYSTEM_EXCEPTION = "OERPSystemException";
	
	public static final String OERP_PLUGIN_FAULT = "OERPPluginFault";
	
	public static final String OERP_CONSUME_LIFE_CYCLE_FAULT = "ConsumeOERPLifecycleFault";
	/**
	 * These are display labels for secret fields, not the secrets themselves.
	 */
	public static final String CLIENT_SECRET_ID="Client Secret Id";
	public static final String CERTIFICATE_PASSWORD ="Certificate password";
	public static final String REPOSITORY_PASSWORD = "Repository password";
    

	public static final String FORWARD_SLASH = "/";
	
	 public static final String CLOSECURLY= "}";
	 public static final String OPENCURLY= "{";
	 public static final String NULL="null";
	 public static final String J_ARRAY = "JArray";
	 public static final String ITEMS = "items";
	 public static final String RESULTS = "results";		
	 public static final String UNDERSCORE="_";
	 public static final String FILENAME = "filename";
	 public static final String CONTENT_DISPOSITION = "Content-Disposition";
	 public static final String DIV_END = "</div>";
	 public static final String DIV = "<div>";
	 public static final String HTML = "<html>";
	 public static final String BEARER = "Bearer ";
	 /**
	  * The percent-encoded form of a space in a URL.
	  */
	 public static final String PERCENTAGE_TWENTY = "%20";
	 public static final String MODIFIERS = "modifiers";
	 public static final String METHODS = "methods";
	 public static final String ROUND_BRACKET_CLOSE = ")";
	 public static final String UNDERSCORE_BRACKETOFF_UNDERSCORE = "_BracketOff_";
	 public static final String UNDERSCORE_BRACKETON_UNDERSCORE = "_BracketOn_";
	 public static final String ROUND_BRACKET_OPEN = "(";
	 /**
	  * Type names spelled exactly like the java.lang wrapper classes and String.
	  */
	 public static final String BOOLEAN = "Boolean";
	 public static final String LONG = "Long";
	 public static final String DOUBLE = "Double";
	 public static final String FLOAT = "Float";
	 public static final String INTEGER = "Integer";
	 public static final String STRING = "String";
	 public static final String MESSAGE = "message";
	 public static final String REQUEST = " request";
	 public static final String CODE = "code";
	 public static final String ERROR = "error";
	 public static final String MSG = "msg";
	 public static final String OUTPUT_STATUS = "status";
	 public static final String CAPITAL_OUTPUT = "Output";
	 public static final String OPEN_SQUARE_BRACKET = "[";
	 public static final String CLOSE_SQUARE_BRACKET = "]";
	 public static final String NS0 = "ns0";
	 public static final String XML = "xml";
	 public static final String AMPERSAND = "&";
	 public static final String FALSE = "false";
	 public static final String TRUE = "true";
	 public static final String EQUAL_TO = "=";
	 public static final String TOTAL_RESULTS = "totalResults";
	 public static final String QUESTION_MARK = "?";
	 public static final String QUERY = "Query";
	 public static final String CURLY_ON = "curlyOn";
	 public static final String CURLY_OFF = "curlyOff";
	 public static final String SERVER = "Server";
	 public static final String STRING_FORWARD_SLASH = "/";
	 public static final String STARTING="Starting ";
	 public static final String STRING_UNDERSCORE = "_";

	 public static final char CHAR_CLOSE_CURLY = '{';
	 public static final char CHAR_OPEN_CURLY = '}';
	 public static final String CLOSE_CURLY_BRACKET = "}";
	 public static final String OPEN_CURLY_BRACKET = "{";

	 /**
	  * Each holds a backslash before the brace, which is how a regular expression matches a
	  * literal brace; in source the backslash is doubled.
	  */
	 public static final String CLOSE_CURLY = "\\}";
	 public static final String UNDERSCORE_CULRY_OFF = "_curlyOff";
	 public static final String OPEN_CURLY = "\\{";
	 public static final String CURLY_ON_UNDERSCORE = "curlyOn_";
	 /**
	  * Holds a backslash followed by a slash, the escaped form JSON text may use for a slash.
	  */
	 public static final String BACK_SLASH_BACK_SLASH_FORWARD_SLASH = "\\/";
	 public static final String UNDERSCORE_SLASH_UNDERSCORE = "_slash_";
	 public static final String COMMA = ",";
	 public static final String DOT = ".";

	 public static final String BASE64_CLIENT_SECRET = "base64ClientSecret";
	 /**
	  * A charset name that every Java platform is required to support.
	  */
	 public static final String CHARSET_UTF8 = "UTF-8";
	 public static final String STATUS = "Status";

	 /**
	  * Lower-case operation words, separate from the upper-case HTTP_METHOD values above.
	  */
	 public static final String DELETE_BATCH = "delete";
	 public static final String UPDATE_BATCH = "update";
	 public static final String CREATE_BATCH = "create";
	 public static final String GET_BATCH = "get";
	 public static final String PART = "part";
	 public static final String ID = "id";
	 public static final String PATH = "path";
	 public static final String OPERATION = "operation";
	 public static final String PARTS = "parts";
	 public static final String PAYLOAD = "payload";
	 /**
	  * A vendor media type with a +json suffix, which marks its body as JSON.
	  */
	 public static final String APPLICATION_VND_ORACLE_ADF_BATCH_JSON = "application/vnd.oracle.adf.batch+json";
	 public static final String STRING_TYPE = "StringType";
	 public static final String JSON_ARRAY = "JSONArray";
	 public static final String JSON_OBJECT = "JSONObject";
	 public static final String ACTIVITY_OUTPUT = "ActivityOutput";
     public static final String BATCHITEM = "batchItems";
	 public static final String RESULT_SET = "resultSet";
	 public static final String ERROR_TEXT = "errorText";
 	 public static final String BATCH_STATUS = "batchStatus";
 	 public static final String FAILED = "Failed";
 	 public static final String SUCCESS = "Success";
	
public static final String UNDERSCORE_SWAGGER = "_swagger";

/**
 * Fixed reason texts for the HTTP status codes in their names; there is no text here for 200 or
 * for any error code other than 401.
 */
public static final String STATUS_MESSAGE_201 = "The request has been fulfilled and resulted in a new resource being created.";
public static final String STATUS_MESSAGE_202 = "The request has been accepted for processing, but the processing has not been completed";
public static final String STATUS_MESSAGE_203 = "Non-Authoritative Information.";
public static final String STATUS_MESSAGE_204 = "No content. The server successfully processed the request, but is not returning any content.";
public static final String STATUS_MESSAGE_205 = "Reset Content.";
public static final String STATUS_MESSAGE_206 = "Partial Content.";
public static final String STATUS_MESSAGE_401 = "Unauthorized.";

/**
 * Module property name read by isActivityOutputValidationRequired in BaseAsyncActivity; a value of
 * true enables output validation.
 */
public final static String ENABLE_OUTPUT_VALIDATION_PROPERTY = "com.tibco.bw.palette.oerp.enableOutputValidation";
/**
 * Module property name in the same com.tibco.bw.palette.oerp namespace as the one above.
 */
public final static String ACCESS_TOKEN_INTERVAl = "com.tibco.bw.palette.oerp.accessTokenInterval";

}
