/*
 * Holds the shared string constants and lookup tables for the REST and bulk-job code: HTTP methods
 * and headers, content-type names, job parameter keys, error codes and proxy property keys. Apart
 * from OUTCOME_MAPPER, every collection field starts as null and is filled once by the static
 * initializer when the class is first loaded, so any read through the class sees it populated. The
 * tables are plain mutable HashMaps and ArrayLists, shared by every caller.
 */
package com.tibco.bw.palette.salesforce.rest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.ws.rs.core.MediaType;

public class RestConstants {
	/**
	 * Maps job-info field names to a type label. The static block fills it with 21 entries: only
	 * createdDate and systemModstamp map to DATE_TYPE, and the numeric counters are still labelled
	 * TEXT_TYPE. BOOLEAN_TYPE is never used as a value here.
	 */
	public static Map<String, String> TYPE_MAPPER = null;
	// Maps content type names to MIME strings and back
	public static Map<String, String> CONTENT_TYPE_MAP = null;
	/**
	 * Maps content-type names to JAX-RS MediaType objects. Unlike CONTENT_TYPE_MAP, these values
	 * carry no charset parameter, so "CSV" gives text/csv rather than "text/csv; charset=UTF-8".
	 */
	public static Map<String, MediaType> MEDIA_TYPE_MAP = null; 
	/**
	 * Holds the short names of the three zipped content types for a contains() check. The MIME
	 * strings such as "zip/csv" are not in the list, so callers must test the short name.
	 */
	public static List<String> ZIP_CONTENT_TYPE = null;

	/**
	 * Holds the nine upper-case fault codes declared below. The camel-case INVALID_SESSION_ID
	 * ("InvalidSessionId") is a separate constant and is not in this list.
	 */
	public static List<String> RECOVERABLE_LOGIN_ERRORS = null;
	
	/**
	 * Holds job states as exact, case-sensitive strings, so contains("JobComplete") is true but
	 * contains("jobcomplete") is false.
	 */
	public static List<String> COMPLETE_STATE = null;

	/**
	 * Read operation names go here and write operation names go in CUD_OPERATIONS. The two lists
	 * share no entry, so an operation name belongs to at most one of them.
	 */
	public static List<String> QUERY_OPERATIONS = null;
	public static List<String> CUD_OPERATIONS = null;

	/**
	 * Unlike the other tables, this one is created at declaration. It maps each OUTCOME_ constant
	 * to a result name, e.g. OUTCOME_FAILURE gives "failedResults". The unprocessed value is
	 * spelled "unprocessedrecords", all lower case, so match it exactly.
	 */
	public static Map<String, String> OUTCOME_MAPPER = new HashMap<String, String>();

	public final static String OUTCOME_SUCCESS = "Success";
	public final static String OUTCOME_FAILURE = "Failure";
	public final static String OUTCOME_UNPROCESSED = "Unprocessed";

	public final static String METHOD_GET = "GET";
	public final static String METHOD_POST = "POST";
	public final static String METHOD_PUT = "PUT";
	public final static String METHOD_PATCH = "PATCH";
	public final static String SUFFIX_JOB = "/job";

	public final static String HEADER_CONTENT_TYPE = "Content-Type";
	public final static String HEADER_SESSION_ID = "X-SFDC-Session";
	/**
	 * Differs from METADATA_FILE_NAME only in the case of "API", so the two are not
	 * interchangeable where paths are case-sensitive.
	 */
	public final static String SUFFIX_XSD = "/AsyncAPI.xsd";

	public final static String CONTENT_TYPE_XML = "XML";
	public final static String CONTENT_TYPE_JSON = "JSON";
	public final static String CONTENT_TYPE_CSV = "CSV";
	
	public final static String CONTENT_TYPE_ZIP_XML = "ZIP_XML";
	public final static String CONTENT_TYPE_ZIP_CSV = "ZIP_CSV";
	public final static String CONTENT_TYPE_ZIP_JSON = "ZIP_JSON";
	
	/**
	 * Has the same value "ROW" as OUTPUT_FORMAT_ROW.
	 */
	public final static String CONTENT_TYPE_ROW = "ROW";

	public final static String JOB_ID_PLACEHOLDER = "<job_id_placeholder>";

	public final static String RESULT_TYPE_PLACEHOLDER = "<result_type_placeholder>";

	public final static String SUFFIX_BATCH = "/batch";
	public final static String METADATA_FILE_NAME = "/AsyncApi.xsd";

	public final static String AUTH_HEADER = "Authorization";
	/**
	 * The trailing space lets BEARER + token form the header value directly, e.g. "Bearer abc123".
	 */
	public final static String BEARER = "Bearer ";

	public final static String INVALID_LOGIN = "INVALID_LOGIN";
	public final static String INVALID_SESSION_ID_SOAP = "INVALID_SESSION_ID";

	public final static String UNKNOWN_EXCEPTION_SOAP = "UNKNOWN_EXCEPTION";
	
	public final static String API_CURRENTLY_DISABLED_SOAP = "API_CURRENTLY_DISABLED";
	public final static String FUNCTIONALITY_NOT_ENABLED_SOAP = "FUNCTIONALITY_NOT_ENABLED";
	public final static String INACTIVE_OWNER_OR_USER_SOAP = "INACTIVE_OWNER_OR_USER";
	public final static String LOGIN_DURING_RESTRICTED_TIME_ = "LOGIN_DURING_RESTRICTED_TIME";
	public final static String REQUEST_LIMIT_EXCEEDED_SOAP = "REQUEST_LIMIT_EXCEEDED";
	
	public final static String SERVER_UNAVAILABLE_SOAP = "SERVER_UNAVAILABLE";

	/**
	 * These camel-case codes are distinct strings from the upper-case *_SOAP fault codes above, so
	 * a comparison must pick the right family.
	 */
	public final static String INVALID_SESSION_ID = "InvalidSessionId";
	public final static String INVALID_BATCH = "InvalidBatch";

	public final static String PARAMETER_EXCEPTION_CODE = "exceptionCode";
	public final static String PARAMETER_EXCEPTION_MESSAGE = "exceptionMessage";

	public final static String OUTPUT_FORMAT_FILE = "FILE";
	public final static String OUTPUT_FORMAT_ROW = "ROW";

	// job parameters
	public static final String OPERATION = "operation";
	public static final String OBJECT = "object";
	public static final String CONTENT_TYPE = "contentType";
	public static final String CONCURRENCY_MODE = "concurrencyMode";
	public static final String EXTERNAL_ID = "externalIdFieldName";

	public final static String SERIAL_MODE = "Serial";
	
	public final static String URL_PLACEHOLDER = "<url_placeholder>";

	public final static String STATE = "state";

	public final static String TEXT_TYPE = "text";
	public final static String BOOLEAN_TYPE = "boolean";
	public final static String DATE_TYPE = "date";
	
	public final static String ERR_NS = "http://schemas.tibco.com/bw/plugins/sfbulk/2.0/salesforceBulkExceptions";
	public final static String ERR_NS_BULK2 = "http://schemas.tibco.com/bw/plugins/sfbulk/2.0/salesforceBulkIngestExceptions";

	public final static String REST_ERR = "SalesforceRESTException";
	public final static String LOGIN_ERR = "SalesforceLoginException";
	public final static String CONN_ERR = "SalesforceConnectionNotFoundException";

	public final static String BULK_ERR = "SalesforceBulkException";

	/**
	 * These are the standard JVM system property names for an HTTP proxy. The prefixed
	 * SALESFORCE_PROXY_* keys below name the same four settings under their own keys.
	 */
	public final static String PROXY_HOST = "http.proxyHost";
	public final static String PROXY_PORT = "http.proxyPort";
	public final static String PROXY_USER = "http.proxyUser";
	public final static String PROXY_PASS = "http.proxyPassword";

	public final static String SALESFORCE_PROXY_HOST = "com.tibco.plugin.salesforce.proxyHost";
	public final static String SALESFORCE_PROXY_PORT = "com.tibco.plugin.salesforce.proxyPort";
	public final static String SALESFORCE_PROXY_USER = "com.tibco.plugin.salesforce.proxyUser";
	public final static String SALESFORCE_PROXY_PASS = "com.tibco.plugin.salesforce.proxyPwd";
	
	public final static String BULK_VERSION_1 = "Bulk1.0";
	public final static String BULK_VERSION_2 = "Bulk2.0";

	static {
		OUTCOME_MAPPER.put(OUTCOME_SUCCESS, "successfulResults");
		OUTCOME_MAPPER.put(OUTCOME_FAILURE, "failedResults");
		OUTCOME_MAPPER.put(OUTCOME_UNPROCESSED, "unprocessedrecords");

		CONTENT_TYPE_MAP = new HashMap<String, String>();
		CONTENT_TYPE_MAP.put(CONTENT_TYPE_XML, "application/xml; charset=UTF-8");
		CONTENT_TYPE_MAP.put(CONTENT_TYPE_JSON, "application/json; charset=UTF-8");
		CONTENT_TYPE_MAP.put(CONTENT_TYPE_CSV, "text/csv; charset=UTF-8");

		CONTENT_TYPE_MAP.put(CONTENT_TYPE_ZIP_CSV, "zip/csv");
		CONTENT_TYPE_MAP.put(CONTENT_TYPE_ZIP_XML, "zip/xml");
		CONTENT_TYPE_MAP.put(CONTENT_TYPE_ZIP_JSON, "zip/json");

		// The reverse entries share the map with the forward ones without collision, because short
		// names like "XML" never equal a MIME string. The lookup needs the exact string including
		// the charset suffix, so "application/xml" alone returns null.
		CONTENT_TYPE_MAP.put("application/xml; charset=UTF-8", CONTENT_TYPE_XML);
		CONTENT_TYPE_MAP.put("application/json; charset=UTF-8", CONTENT_TYPE_JSON);
		CONTENT_TYPE_MAP.put("text/csv; charset=UTF-8", CONTENT_TYPE_CSV);

		CONTENT_TYPE_MAP.put("zip/csv", CONTENT_TYPE_ZIP_CSV);
		CONTENT_TYPE_MAP.put("zip/xml", CONTENT_TYPE_ZIP_XML);
		CONTENT_TYPE_MAP.put("zip/json", CONTENT_TYPE_ZIP_JSON);

		ZIP_CONTENT_TYPE = new ArrayList<String>();

		ZIP_CONTENT_TYPE.add(CONTENT_TYPE_ZIP_CSV);
		ZIP_CONTENT_TYPE.add(CONTENT_TYPE_ZIP_JSON);
		ZIP_CONTENT_TYPE.add(CONTENT_TYPE_ZIP_XML);
		
		MEDIA_TYPE_MAP = new HashMap<String, MediaType>();
		MEDIA_TYPE_MAP.put(CONTENT_TYPE_XML, MediaType.APPLICATION_XML_TYPE);
		MEDIA_TYPE_MAP.put(CONTENT_TYPE_JSON, MediaType.APPLICATION_JSON_TYPE);
		// text/csv and the zip types are built from type and subtype strings, so they also carry
		// no parameters.
		MEDIA_TYPE_MAP.put(CONTENT_TYPE_CSV, new MediaType("text", "csv"));
		MEDIA_TYPE_MAP.put(CONTENT_TYPE_ZIP_CSV, new MediaType("zip", "csv"));
		MEDIA_TYPE_MAP.put(CONTENT_TYPE_ZIP_XML, new MediaType("zip", "xml"));
		MEDIA_TYPE_MAP.put(CONTENT_TYPE_ZIP_JSON, new MediaType("zip", "json"));

		TYPE_MAPPER = new HashMap<String, String>();
		TYPE_MAPPER.put("id", TEXT_TYPE);
		TYPE_MAPPER.put("operation", TEXT_TYPE);
		TYPE_MAPPER.put("object", TEXT_TYPE);
		TYPE_MAPPER.put("createdById", TEXT_TYPE);
		TYPE_MAPPER.put("createdDate", DATE_TYPE);
		TYPE_MAPPER.put("systemModstamp", DATE_TYPE);
		TYPE_MAPPER.put("state", TEXT_TYPE);
		TYPE_MAPPER.put("concurrencyMode", TEXT_TYPE);
		TYPE_MAPPER.put("contentType", TEXT_TYPE);
		TYPE_MAPPER.put("numberBatchesQueued", TEXT_TYPE);
		TYPE_MAPPER.put("numberBatchesInProgress", TEXT_TYPE);
		TYPE_MAPPER.put("numberBatchesCompleted", TEXT_TYPE);
		TYPE_MAPPER.put("numberBatchesFailed", TEXT_TYPE);
		TYPE_MAPPER.put("numberBatchesTotal", TEXT_TYPE);
		TYPE_MAPPER.put("numberRecordsProcessed", TEXT_TYPE);
		TYPE_MAPPER.put("numberRetries", TEXT_TYPE);
		TYPE_MAPPER.put("apiVersion", TEXT_TYPE);
		TYPE_MAPPER.put("numberRecordsFailed", TEXT_TYPE);
		TYPE_MAPPER.put("totalProcessingTime", TEXT_TYPE);
		TYPE_MAPPER.put("apiActiveProcessingTime", TEXT_TYPE);
		TYPE_MAPPER.put("apexProcessingTime", TEXT_TYPE);

		RECOVERABLE_LOGIN_ERRORS = new ArrayList<String>();
		RECOVERABLE_LOGIN_ERRORS.add(INVALID_LOGIN);
		RECOVERABLE_LOGIN_ERRORS.add(INVALID_SESSION_ID_SOAP);
		RECOVERABLE_LOGIN_ERRORS.add(UNKNOWN_EXCEPTION_SOAP);
		RECOVERABLE_LOGIN_ERRORS.add(API_CURRENTLY_DISABLED_SOAP);
		RECOVERABLE_LOGIN_ERRORS.add(FUNCTIONALITY_NOT_ENABLED_SOAP);
		RECOVERABLE_LOGIN_ERRORS.add(INACTIVE_OWNER_OR_USER_SOAP);
		RECOVERABLE_LOGIN_ERRORS.add(LOGIN_DURING_RESTRICTED_TIME_);
		RECOVERABLE_LOGIN_ERRORS.add(REQUEST_LIMIT_EXCEEDED_SOAP);
		RECOVERABLE_LOGIN_ERRORS.add(SERVER_UNAVAILABLE_SOAP);

		COMPLETE_STATE = new ArrayList<String>();
		COMPLETE_STATE.add("JobComplete");
		COMPLETE_STATE.add("Aborted");
		COMPLETE_STATE.add("Failed");
		COMPLETE_STATE.add("Closed");

		QUERY_OPERATIONS = new ArrayList<String>();
		QUERY_OPERATIONS.add("query");
		QUERY_OPERATIONS.add("queryAll");
		
		CUD_OPERATIONS = new ArrayList<String>();
		CUD_OPERATIONS.add("insert");
		CUD_OPERATIONS.add("update");
		CUD_OPERATIONS.add("delete");
		CUD_OPERATIONS.add("upsert");
		CUD_OPERATIONS.add("hardDelete");
	}
}
