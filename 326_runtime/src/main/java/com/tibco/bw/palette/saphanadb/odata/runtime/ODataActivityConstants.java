package com.tibco.bw.palette.saphanadb.odata.runtime;

/**
 * Various constant variables used in the activity executor
 *
 */

public class ODataActivityConstants {

	 /**
	  * Namespace of the activity's XML elements.
	  */
	 public static final String NAMESPACE_ACTIVITY = "http://www.tibco.com/xmlns/saphanadbodataactivity";
	
	/** HTTP method GET */
	public static final String HTTP_GET = "GET";

	/** HTTP method POST */
	public static final String HTTP_POST = "POST";

	/** HTTP method PUT */
	public static final String HTTP_PUT = "PUT";

	/** HTTP method DELETE */
	public static final String HTTP_DELETE = "DELETE";

	/** Slash separator */
	public static final String SLASH = "/";
	
	/** The key metadata used in url */
	public static final String METADATA = "$metadata";

	/** Accept header */
	public static final String ACCEPT_HEADER = "Accept";

	/** Content-Type header */
	public static final String CONTENT_TYPE_HEADER = "Content-Type";

	/** Content type "application/xml" */
	public static final String APPLICATION_XML = "application/xml";

	/** Content type "application/json" */
	public static final String APPLICATION_JSON = "application/json";

	/** Authorization header */
	public static final String AUTHORIZATION_HEADER = "Authorization";

	/** Basic auth scheme */
	public static final String BASIC_AUTHENTICATION = "BAsic";
	
	/**
	 * The word itself, distinct from the single character in UNDERSCORE.
	 */
	public static final String LITERAL_UNDERSCORE = "UNDERSCORE";
	
	/**
	 * The character, as opposed to the spelled-out LITERAL_UNDERSCORE.
	 */
	public static final String UNDERSCORE = "_";
	
	/** Responses */
	public static final String RESPONSES = "Responses";

	/** Request parameter top */
	public static final String KEY_QUERY_TOP = "top";

	/** Request parameter skip */
	public static final String KEY_QUERY_SKIP = "skip";

	/** Request parameter filter */
	public static final String KEY_QUERY_FILTER = "filter";

	/** Request parameter format */
	public static final String KEY_QUERY_FORMAT = "format";

	/** Request parameter OrderBy */
	public static final String KEY_QUERY_ORDERBY = "orderby";

	/** Request parameter count */
	public static final String KEY_QUERY_COUNT = "count";

	/** Request parameter search */
	public static final String KEY_QUERY_SEARCH = "search";

	/** Request parameter select */
	public static final String KEY_QUERY_SELECT = "select";

	/** Request parameter expand */
	public static final String KEY_QUERY_EXPAND = "expand";

	/** Request parameter top */
	public static final String VALUE_QUERY_TOP = "$top=";

	/** Request parameter skip */
	public static final String VALUE_QUERY_SKIP = "$skip=";

	/** Request parameter filter */
	public static final String VALUE_QUERY_FILTER = "$filter=";

	/** Request parameter format */
	public static final String VALUE_QUERY_FORMAT = "$format=";

	/** Request parameter OrderBy */
	public static final String VALUE_QUERY_ORDERBY = "$orderby=";

	/** Request parameter count */
	public static final String VALUE_QUERY_COUNT =  "$count=";

	/** Request parameter search */
	public static final String VALUE_QUERY_SEARCH = "$search=";

	/** Request parameter select */
	public static final String VALUE_QUERY_SELECT = "$select=";

	/** Request parameter expand */
	public static final String VALUE_QUERY_EXPAND = "$expand=";

	/** Edm Binary */
	public static final String EDM_BINARY = "Edm.Binary";
	
	/** Namespace for XSI prefix */
	public static final String SCHEMA_NAMESPACE = "http://www.w3.org/2001/XMLSchema-instance";
	
	/** Prefix for XSI namespace */
	public static final String XSI_PREFIX = "xsi";
	
	/** Suffix for NIL attribute */
	public static final String NIL_SUFFIX = "nil";
	
	/** Value for NIL attribute */
	public static final String NIL_VALUE = "true";
	
	/** The name of the property whether to enable output validation */
	public static final String ENABLE_OUTPUT_VALIDATION_PROPERTY = "com.tibco.bw.palette.saphanadb.odata.enableOutputValidation";
}
