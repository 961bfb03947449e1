package com.tibco.bw.palette.twitter.runtime.fault;

/**
 * Fault codes carried by the palette's faults. 1000xx covers problems raised by the activity
 * itself and 2000xx covers responses from Twitter. These strings are what fault handlers match on,
 * so renumbering one changes behaviour downstream.
 */
public interface MessageCode {
	String TW_ACTIVITY_ERROR = "BW-TW-100000";
	String TW_ACTIVITY_MISSING_INPUT_ERROR = "BW-TW-100001";
	String TW_ACTIVITY_INVALID_INPUT_ERROR = "BW-TW-100002";
	String TW_ACTIVITY_OUTPUT_INVALID_ERROR = "BW-TW-100003";
	String TW_ACTIVITY_CONNECTION_ERROR = "BW-TW-100004";
	String TW_ACTIVITY_MISSING_OAUTH_PARAMETER_ERROR = "BW-TW-100005"; 
	
	//Caused by Twitter exception server response
	String TW_TWITTER_API_ERROR = "BW-TW-200000";
	//Bad Request - http error 400
	String TW_API_BAD_REQUEST_ERROR = "BW-TW-200001";
	//Unauthorized - http error 401 - authentication failed / Not Authorized
	String TW_API_UNAUTHORIZED_ERROR = "BW-TW-200002";
	//Forbidden - http error 403 - operation not permitted
	String TW_API_FORBIDDEN_ERROR = "BW-TW-200003";
	//Invalid URL - http error 404
	String TW_API_INVALID_URL_ERROR = "BW-TW-200004";
	//Not Acceptable - http error 406
	String TW_API_NOT_ACCEPTABLE_ERROR = "BW-TW-200005";
	//Rate Limiting - http error 429
	String TW_API_RATE_LIMIT_ERROR = "BW-TW-200006";
	//Internal Server Error - http error 500
	String TW_API_INTERNAL_SERVER_ERROR = "BW-TW-200007";
	//Bad Gateway - http error 502
	String TW_API_BAD_GATEWAY_ERROR = "BW-TW-200008";
	//Service Unavailable - http error 503
	String TW_API_SERVICE_UNAVAILABLE_ERROR = "BW-TW-200009";
	//Gateway Timeout - http error 504
	String TW_API_GATEWAY_TIMEOUT_ERROR = "BW-TW-200010";
	
	//Error code from streaming API
	//The request contains too many parameters - http error 413
	String TW_STREAMING_API_TOO_LONG_PARAMETERS_ERROR = "BW-TW-200011";
	//Range unacceptable - http error 416
	String TW_STREAMING_API_RANGE_UNACCEPTABLE_ERROR = "BW-TW-200012";
	//Rate Limiting - http error 420
	String TW_STREAMING_API_RATE_LIMITED_ERROR = "BW-TW-200013";
	//stream closed exception
	String TW_STREAMING_API_STREAM_CLOSED_ERROR = "BW-TW-200014";

}
