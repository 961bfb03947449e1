/*
 * Shared string constants and lookup tables, filled by static initializers when the class loads.
 * They cover content-type names and their MIME types, a field-to-type table for job information, a
 * list of login error codes, and the system-property names that ProxyInfo reads for proxy
 * settings.
 */
package com.tibco.bw.sharedresource.salesforce.design.jersey;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RestConstants {
    /**
     * Maps job-information field names to the TEXT_TYPE or DATE_TYPE strings. Only createdDate and
     * systemModstamp are dates, and all counters and processing times are listed as text.
     */
    public static Map<String, String> TYPE_MAPPER;
    /**
     * Holds both directions in one map: "JSON" gives "application/json; charset=UTF-8", and that
     * MIME string gives "JSON" back. This works because no short name equals any MIME string.
     */
    public static Map<String, String> CONTENT_TYPE_MAP= new HashMap();
    /**
     * The three zipped content-type names: CONTENT_TYPE_ZIP_CSV, CONTENT_TYPE_ZIP_JSON and
     * CONTENT_TYPE_ZIP_XML.
     */
    public static List<String> ZIP_CONTENT_TYPE;
    /**
     * Nine error codes, added in the last static block, that are classed as recoverable login
     * errors.
     */
    public static List<String> RECOVERABLE_LOGIN_ERRORS;
    public static final String METHOD_GET = "GET";
    public static final String METHOD_POST = "POST";
    public static final String SUFFIX_JOB = "/job";
    public static final String HEADER_CONTENT_TYPE = "Content-Type";
    public static final String HEADER_SESSION_ID = "X-SFDC-Session";
    public static final String SUFFIX_XSD = "/AsyncAPI.xsd";
    public static final String CONTENT_TYPE_XML = "XML";
    public static final String CONTENT_TYPE_JSON = "JSON";
    public static final String CONTENT_TYPE_CSV = "CSV";
    public static final String CONTENT_TYPE_ZIP_XML = "ZIP_XML";
    public static final String CONTENT_TYPE_ZIP_CSV = "ZIP_CSV";
    public static final String CONTENT_TYPE_ZIP_JSON = "ZIP_JSON";
    public static final String CONTENT_TYPE_ROW = "ROW";
    public static final String JOB_ID_PLACEHOLDER = "<job_id_placeholder>";
    public static final String SUFFIX_BATCH = "/batch";
    public static final String METADATA_FILE_NAME = "/AsyncApi.xsd";
    public static final String INVALID_LOGIN = "INVALID_LOGIN";
    public static final String INVALID_SESSION_ID_SOAP = "INVALID_SESSION_ID";
    public static final String UNKNOWN_EXCEPTION_SOAP = "UNKNOWN_EXCEPTION";
    public static final String API_CURRENTLY_DISABLED_SOAP = "API_CURRENTLY_DISABLED";
    public static final String FUNCTIONALITY_NOT_ENABLED_SOAP = "FUNCTIONALITY_NOT_ENABLED";
    public static final String INACTIVE_OWNER_OR_USER_SOAP = "INACTIVE_OWNER_OR_USER";
    public static final String LOGIN_DURING_RESTRICTED_TIME_ = "LOGIN_DURING_RESTRICTED_TIME";
    public static final String REQUEST_LIMIT_EXCEEDED_SOAP = "REQUEST_LIMIT_EXCEEDED";
    public static final String SERVER_UNAVAILABLE_SOAP = "SERVER_UNAVAILABLE";
    public static final String INVALID_SESSION_ID = "InvalidSessionId";
    public static final String INVALID_BATCH = "InvalidBatch";
    public static final String PARAMETER_EXCEPTION_CODE = "exceptionCode";
    public static final String PARAMETER_EXCEPTION_MESSAGE = "exceptionMessage";
    /**
     * Has the same value, "ROW", as CONTENT_TYPE_ROW, so comparing a string against either
     * constant gives the same result.
     */
    public static final String OUTPUT_FORMAT_FILE = "FILE";
    public static final String OUTPUT_FORMAT_ROW = "ROW";
    public static final String OPERATION = "operation";
    public static final String OBJECT = "object";
    public static final String CONTENT_TYPE = "contentType";
    public static final String CONCURRENCY_MODE = "concurrencyMode";
    public static final String EXTERNAL_ID = "externalIdFieldName";
    public static final String SERIAL_MODE = "Serial";
    public static final String URL_PLACEHOLDER = "<url_placeholder>";
    public static final String STATE = "state";
    public static final String TEXT_TYPE = "text";
    public static final String BOOLEAN_TYPE = "boolean";
    public static final String DATE_TYPE = "date";

    public static final String ERR_NS = "http://schemas.tibco.com/bw/plugins/sfbulk/2.0/salesforceBulkExceptions";
    public static final String REST_ERR = "SalesforceRESTException";
    public static final String LOGIN_ERR = "SalesforceLoginException";
    public static final String CONN_ERR = "SalesforceConnectionNotFoundException";

    /**
     * Standard JVM proxy property names. ProxyInfo takes each one over the matching
     * SALESFORCE_PROXY_ key whenever the standard key is present, even with an empty value.
     */
    public static final String PROXY_HOST = "http.proxyHost";
    public static final String PROXY_PORT = "http.proxyPort";
    public static final String PROXY_USER = "http.proxyUser";
    public static final String PROXY_PASS = "http.proxyPassword";

    /**
     * Fallback property names that ProxyInfo reads only when the matching standard key is absent.
     */
    public static final String SALESFORCE_PROXY_HOST = "com.tibco.plugin.salesforce.proxyHost";
    public static final String SALESFORCE_PROXY_PORT = "com.tibco.plugin.salesforce.proxyPort";
    public static final String SALESFORCE_PROXY_USER = "com.tibco.plugin.salesforce.proxyUser";
    public static final String SALESFORCE_PROXY_PASS = "com.tibco.plugin.salesforce.proxyPwd";

    public static final String OUTCOME_SUCCESS = "Success";
    public static final String OUTCOME_FAILURE = "Failure";
    public static final String OUTCOME_UNPROCESSED = "Unprocessed";

    static {
        // The first six entries map short names to MIME types, and the last six map each MIME type
        // back. Zip types use bare values such as "zip/csv" with no charset.
        CONTENT_TYPE_MAP.put(CONTENT_TYPE_XML, "application/xml; charset=UTF-8");
        CONTENT_TYPE_MAP.put(CONTENT_TYPE_JSON, "application/json; charset=UTF-8");
        CONTENT_TYPE_MAP.put(CONTENT_TYPE_CSV, "text/csv; charset=UTF-8");
        CONTENT_TYPE_MAP.put(CONTENT_TYPE_ZIP_CSV, "zip/csv");
        CONTENT_TYPE_MAP.put(CONTENT_TYPE_ZIP_XML, "zip/xml");
        CONTENT_TYPE_MAP.put(CONTENT_TYPE_ZIP_JSON, "zip/json");
        CONTENT_TYPE_MAP.put("application/xml; charset=UTF-8",CONTENT_TYPE_XML);
        CONTENT_TYPE_MAP.put("application/json; charset=UTF-8",CONTENT_TYPE_JSON);
        CONTENT_TYPE_MAP.put("text/csv; charset=UTF-8",CONTENT_TYPE_CSV);
        CONTENT_TYPE_MAP.put("zip/csv",CONTENT_TYPE_ZIP_CSV);
        CONTENT_TYPE_MAP.put("zip/xml",CONTENT_TYPE_ZIP_XML);
        CONTENT_TYPE_MAP.put("zip/json", CONTENT_TYPE_ZIP_JSON);

        // Built in the same block as CONTENT_TYPE_MAP, so both are ready as soon as the class is
        // loaded.
        ZIP_CONTENT_TYPE = new ArrayList();
        ZIP_CONTENT_TYPE.add(CONTENT_TYPE_ZIP_CSV);
        ZIP_CONTENT_TYPE.add(CONTENT_TYPE_ZIP_JSON);
        ZIP_CONTENT_TYPE.add(CONTENT_TYPE_ZIP_XML);

    }

    static {
        // A field name not listed here gets null from HashMap.get, so callers must handle unmapped
        // fields themselves.
        TYPE_MAPPER = new HashMap();
        TYPE_MAPPER.put("id", "text");
        TYPE_MAPPER.put("operation", "text");
        TYPE_MAPPER.put("object", "text");
        TYPE_MAPPER.put("createdById", "text");
        TYPE_MAPPER.put("createdDate", "date");
        TYPE_MAPPER.put("systemModstamp", "date");
        TYPE_MAPPER.put("state", "text");
        TYPE_MAPPER.put("concurrencyMode", "text");
        TYPE_MAPPER.put("contentType", "text");
        TYPE_MAPPER.put("numberBatchesQueued", "text");
        TYPE_MAPPER.put("numberBatchesInProgress", "text");
        TYPE_MAPPER.put("numberBatchesCompleted", "text");
        TYPE_MAPPER.put("numberBatchesFailed", "text");
        TYPE_MAPPER.put("numberBatchesTotal", "text");
        TYPE_MAPPER.put("numberRecordsProcessed", "text");
        TYPE_MAPPER.put("numberRetries", "text");
        TYPE_MAPPER.put("apiVersion", "text");
        TYPE_MAPPER.put("numberRecordsFailed", "text");
        TYPE_MAPPER.put("totalProcessingTime", "text");
        TYPE_MAPPER.put("apiActiveProcessingTime", "text");
        TYPE_MAPPER.put("apexProcessingTime", "text");
    }

    static {
        // List order follows the constants above. contains() on this list is exact and
        // case-sensitive, so a code must match a value such as "INVALID_LOGIN" precisely.
        RECOVERABLE_LOGIN_ERRORS = new ArrayList();
        RECOVERABLE_LOGIN_ERRORS.add(INVALID_LOGIN);
        RECOVERABLE_LOGIN_ERRORS.add(INVALID_SESSION_ID_SOAP);
        RECOVERABLE_LOGIN_ERRORS.add(UNKNOWN_EXCEPTION_SOAP);
        RECOVERABLE_LOGIN_ERRORS.add(API_CURRENTLY_DISABLED_SOAP);
        RECOVERABLE_LOGIN_ERRORS.add(FUNCTIONALITY_NOT_ENABLED_SOAP);
        RECOVERABLE_LOGIN_ERRORS.add(INACTIVE_OWNER_OR_USER_SOAP);
        RECOVERABLE_LOGIN_ERRORS.add(LOGIN_DURING_RESTRICTED_TIME_);
        RECOVERABLE_LOGIN_ERRORS.add(REQUEST_LIMIT_EXCEEDED_SOAP);
        RECOVERABLE_LOGIN_ERRORS.add(SERVER_UNAVAILABLE_SOAP);
    }
}
