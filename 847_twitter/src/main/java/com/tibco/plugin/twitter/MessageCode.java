/*
 * Holds the fixed message codes, as string constants, that the plugin passes to its logging helper
 * and to its exception classes. Each exception class registers a resource bundle under this
 * class's fully qualified name, so the codes serve as lookup keys and must stay unique. The digit
 * after the BW-TW- prefix mostly marks the area: 1 for shared codes, 2 to 5 for the search,
 * publish, streaming and query activity blocks, 7 for Twitter API errors and 8 for network errors.
 * The class only defines values and has no behaviour.
 */
package com.tibco.plugin.twitter;

/**
 * This class contains all the constant messagecodes.
 */
public class MessageCode {

    /********************** MESSAGE CODES USED IN MOST ACTIVITIES *****************/

    public static final String LOG_SEPARATE = "BW-TW-000000";

    /**
     * COMMON INFO MESSAGE
     */

    public static final String COMMON_INFO_MSG = "BW-TW-100000";

    /**
     * COMMON WARNING MESSAGE
     */
    public static final String COMMON_WARN_MSG = "BW-TW-100001";
    /**
     * COMMON DEBUG MESSAGE
     */
    public static final String COMMON_DEBUG_MSG = "BW-TW-100002";
    /**
     * COMMON ERROR MESSAGE
     */
    public static final String COMMON_ERROR_MSG = "BW-TW-100003";

    /**
     * Log info for a request and a response object
     */

    public static final String LOG_START_SEND_REQUEST = "BW-TW-100006";
    /**
     * Values here are keys, not message text, so changing a value changes which entry is looked up
     * for every caller that uses the constant.
     */
    public static final String LOG_REQUEST_MSG_BODY = "BW-TW-100007";

    public static final String ACTIVITY_SEPERATE = "BW-TW-100008";

    public static final String START_OF_THE_ACTIVITY = "BW-TW-100009";

    public static final String END_OF_THE_ACTIVITY = "BW-TW-100010";

    /**
     * to get the invalid token error
     */
    public static final String TW_INVALID_TOKEN_ERROR = "BW-TW-100011";

    /**
     * to get the invalid statement error
     */
    public static final String TW_INVALID_STATEMENT_ERROR = "BW-TW-100012";

    /**
     * connection error
     */
    public static final String TW_CONNECTION_ERROR = "BW-TW-100013";

    /** in case of wrong encoding */
    public static final String UNSUPPORTE_DENCODING_EXCEPTION = "BW-TW-100014";

    /** this error code for missing search object */
    public static final String UNSELECTED_SEARCHOBJECT_EXCEPTION = "BW-TW-100015";

    /**
     * Used when the OAuth shared-resource lookup throws an ActivityException; the message of that
     * exception is passed along as the parameter.
     */
    public static final String TW_GENERIC_ACTIVITY_ERROR = "BW-TW-100016";

    /**
     * Raised both when the OAuth resource reference is empty and when any of the four OAuth values
     * in the shared resource is null or empty.
     */
    public static final String TW_OAUTH_PAR_MISSING = "BW-TW-100017";
    
    public static final String SAX_EXCEPTION = "BW-TW-100018";
    

    /********************** MESSAGE CODES USED IN ALL ACTIVITIES *****************/

    public static final String TW_ACTIVITY_MISSING_INPUT_ERROR = "BW-TW-100021";
    /**
     * The codes from 100021 onward leave gaps (100024 to 100030 and 100032 to 100040), so a new
     * code fits in a gap as long as no other constant here already uses that value.
     */
    public static final String TW_ACTIVITY_INVALID_INPUT_ERROR = "BW-TW-100022";

    public static final String TW_ACTIVITY_MISSING_OAUTH_PARAMETER_ERROR = "BW-TW-100023";

    public static final String TW_ACTIVITY_OUTPUT_INVALID_ERROR = "BW-TW-100031";

    public static final String TW_ACTIVITY_CONNECTION_ERROR = "BW-TW-100041";

    /**
     * API Exception
     */
    public static final String TW_API_BAD_REQUEST_ERROR = "BW-TW-100400";
    /**
     * The last three digits of each API code repeat the HTTP status its name refers to, for
     * example 100429 for the rate-limit error, so a new status follows the same 100 prefix plus
     * status pattern.
     */
    public static final String TW_API_UNAUTHORIZED_ERROR = "BW-TW-100401";
    public static final String TW_API_FORBIDDEN_ERROR = "BW-TW-100403";
    public static final String TW_API_INVALID_URL_ERROR = "BW-TW-100404";
    public static final String TW_API_NOT_ACCEPTABLE_ERROR = "BW-TW-100406";
    public static final String TW_API_RATE_LIMIT_ERROR = "BW-TW-100429";
    public static final String TW_API_INTERNAL_SERVER_ERROR = "BW-TW-100500";
    public static final String TW_API_BAD_GATEWAY_ERROR = "BW-TW-100502";
    public static final String TW_API_SERVICE_UNAVAILABLE_ERROR = "BW-TW-100503";
    public static final String TW_API_GATEWAY_TIMEOUT_ERROR = "BW-TW-100504";

    /**
     * Streaming API Exception
     */
    public static final String TW_STREAMING_API_NOT_ACCEPTABLE_ERROR = "BW-TW-500406";
    /**
     * The streaming API codes use a 500 prefix, the same first digits as the query activity block
     * further down. They stay apart only because their last three digits (406 to 503 and 021 to
     * 024) differ from the query block's 001 to 007.
     */
    public static final String TW_STREAMING_API_TOO_LONG_PARAMETERS_ERROR = "BW-TW-500413";
    public static final String TW_STREAMING_API_RANGE_UNACCEPTABLE_ERROR = "BW-TW-500416";
    public static final String TW_STREAMING_API_RATE_LIMITED_ERROR = "BW-TW-500420";
    public static final String TW_STREAMING_API_SERVICE_OVERLOADED_ERROR = "BW-TW-500503";

    public static final String TW_STREAMING_API_UNKNOWN_ERROR = "BW-TW-500021";
    public static final String TW_STREAMING_API_STREAM_CLOSED_ERROR = "BW-TW-500022";
    public static final String TW_STREAMING_API_TRACK_LIMIT_NOTIFICATION_ERROR = "BW-TW-500023";
    public static final String TW_STREAMING_API_TRACK_LIMIT_NOTIFICATION_INFO = "BW-TW-500024";

    /********************** MESSAGE CODES USED IN SEARCH ACTIVITY *****************/

    public static final String TW_SEARCH_ACTIVITY_ERROR = "BW-TW-200001";
    /**
     * Each activity block uses the same suffix layout: 1 error, 2 success, 3 message, 4 debug
     * message, 5 debug output, 6 input collected, 7 request sent. So search code 200004 matches
     * publish code 300004.
     */
    public static final String TW_SEARCH_ACTIVITY_SUCCESS = "BW-TW-200002";

    public static final String TW_SEARCH_ACTIVITY_MESSAGE = "BW-TW-200003";
    public static final String TW_SEARCH_ACTIVITY_DEBUG_MESSAGE = "BW-TW-200004";
    public static final String TW_SEARCH_ACTIVITY_DEBUG_OUTPUT = "BW-TW-200005";
    public static final String TW_SEARCH_ACTIVITY_INPUT_COLLECTED = "BW-TW-200006";
    public static final String TW_SEARCH_ACTIVITY_REQUEST_SEND = "BW-TW-200007";

    /********************** MESSAGE CODES USED IN PUBLISH ACTIVITY *****************/

    public static final String TW_PUBLISH_ACTIVITY_ERROR = "BW-TW-300001";
    public static final String TW_PUBLISH_ACTIVITY_SUCCESS = "BW-TW-300002";

    public static final String TW_PUBLISH_ACTIVITY_MESSAGE = "BW-TW-300003";
    public static final String TW_PUBLISH_ACTIVITY_DEBUG_MESSAGE = "BW-TW-300004";
    public static final String TW_PUBLISH_ACTIVITY_DEBUG_OUTPUT = "BW-TW-300005";
    public static final String TW_PUBLISH_ACTIVITY_INPUT_COLLECTED = "BW-TW-300006";
    public static final String TW_PUBLISH_ACTIVITY_REQUEST_SEND = "BW-TW-300007";

    /********************** MESSAGE CODES USED IN STREAMING ACTIVITY *****************/

    public static final String TW_STREAMING_ACTIVITY_ERROR = "BW-TW-400001";
    public static final String TW_STREAMING_ACTIVITY_SUCCESS = "BW-TW-400002";

    public static final String TW_STREAMING_ACTIVITY_MESSAGE = "BW-TW-400003";
    public static final String TW_STREAMING_ACTIVITY_DEBUG_MESSAGE = "BW-TW-400004";
    public static final String TW_STREAMING_ACTIVITY_DEBUG_OUTPUT = "BW-TW-400005";
    public static final String TW_STREAMING_ACTIVITY_INPUT_COLLECTED = "BW-TW-400006";
    public static final String TW_STREAMING_ACTIVITY_REQUEST_SEND = "BW-TW-400007";

    /**
     * The streaming block goes past the shared layout, with suffixes 8 to 12 for stream start,
     * stall warning, track limit and the two input errors.
     */
    public static final String TW_STREAMING_ACTIVITY_START = "BW-TW-400008";

    public static final String TW_STREAMING_ACTIVITY_STALL_WARNING = "BW-TW-400009";
    public static final String TW_STREAMING_ACTIVITY_TRACK_LIMIT = "BW-TW-400010";
    public static final String TW_STREAMING_ACTIVITY_INVALID_INPUT_ERROR = "BW-TW-400011";
    public static final String TW_STREAMING_ACTIVITY_MISSING_INPUT_ERROR = "BW-TW-400012";

    /********************** MESSAGE CODES USED IN QUERY ACTIVITY *****************/

    public static final String TW_QUERY_ACTIVITY_ERROR = "BW-TW-500001";
    /**
     * The query block repeats the same seven-suffix layout in the 5000xx range.
     */
    public static final String TW_QUERY_ACTIVITY_SUCCESS = "BW-TW-500002";

    public static final String TW_QUERY_ACTIVITY_MESSAGE = "BW-TW-500003";
    public static final String TW_QUERY_ACTIVITY_DEBUG_MESSAGE = "BW-TW-500004";
    public static final String TW_QUERY_ACTIVITY_DEBUG_OUTPUT = "BW-TW-500005";
    public static final String TW_QUERY_ACTIVITY_INPUT_COLLECTED = "BW-TW-500006";
    public static final String TW_QUERY_ACTIVITY_REQUEST_SEND = "BW-TW-500007";

    /********************** MESSAGE CODES FOR TWITTER API ERRORS *****************/

    public static final String TW_TWITTER_API_ERROR = "BW-TW-700001";

    /********************** MESSAGE CODES FOR NETWORK ERRORS *****************/

    public static final String TW_TWITTER_NETWORK_ERROR = "BW-TW-800001";

}
