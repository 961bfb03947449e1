/*
 * Turns a twitter4j TwitterException into one of the plugin's BW-TW message codes. The API error
 * code is matched first. Only when that gives nothing specific is the exception message checked
 * for a leading HTTP status or a stream-closed phrase. If neither matches, the generic Twitter API
 * code is returned.
 */
package com.tibco.bw.palette.twitter.runtime.fault;

import twitter4j.TwitterException;

public class ErrorUtils {
	
	
	public static String getErrorCode(TwitterException e)
	{
		// Generic default, kept only when neither the switch nor the message checks find a match.
		String errorCode = MessageCode.TW_TWITTER_API_ERROR;
		int httpErrorCode = e.getErrorCode();
		// Several API codes share one result: 3, 11, 32 and 215 all give the bad-request code, and
		// 89 and 135 both give the unauthorized code.
		switch(httpErrorCode)
		{
			case 3:
				errorCode = MessageCode.TW_API_BAD_REQUEST_ERROR;
				break;
				
			case 11:
				errorCode = MessageCode.TW_API_BAD_REQUEST_ERROR;
				break;
				
		    case 32:			
		    	errorCode = MessageCode.TW_API_BAD_REQUEST_ERROR;
				break;
					
		    case 88:			
				errorCode = MessageCode.TW_API_RATE_LIMIT_ERROR;
				break;
				
		    case 89:			
				errorCode = MessageCode.TW_API_UNAUTHORIZED_ERROR;
				break;
				
		    case 215:			
				errorCode = MessageCode.TW_API_BAD_REQUEST_ERROR;
				break;
				
		    case 34:			
				errorCode = MessageCode.TW_API_INVALID_URL_ERROR;
				break;
				
		    case 131:			
				errorCode = MessageCode.TW_API_INTERNAL_SERVER_ERROR;
				break;
				
		    case 135:			
				errorCode = MessageCode.TW_API_UNAUTHORIZED_ERROR;
				break;
				
		    case 187:			
				errorCode = MessageCode.TW_API_FORBIDDEN_ERROR;
				break;
				
		    case 130:			
				errorCode = MessageCode.TW_API_SERVICE_UNAVAILABLE_ERROR;
				break;
				
				
			default:
				break;
		}
		
		
		
		// no specific API error code matched, fall back to the HTTP status in the message
		if((errorCode == MessageCode.TW_TWITTER_API_ERROR))
		{
			// Example: an API code not in the switch, with a message starting "503", ends as
			// TW_API_SERVICE_UNAVAILABLE_ERROR.
			String errorMsg = e.getMessage();
			
			// The three-digit prefixes are all different, so at most one of these tests can match.
			if(errorMsg.startsWith("400")) errorCode = MessageCode.TW_API_BAD_REQUEST_ERROR;
			if(errorMsg.startsWith("401")) errorCode = MessageCode.TW_API_UNAUTHORIZED_ERROR;
			if(errorMsg.startsWith("403")) errorCode = MessageCode.TW_API_FORBIDDEN_ERROR;
			if(errorMsg.startsWith("404")) errorCode = MessageCode.TW_API_INVALID_URL_ERROR;
			if(errorMsg.startsWith("406")) errorCode = MessageCode.TW_API_NOT_ACCEPTABLE_ERROR;
			if(errorMsg.startsWith("413")) errorCode = MessageCode.TW_STREAMING_API_TOO_LONG_PARAMETERS_ERROR;
			if(errorMsg.startsWith("416")) errorCode = MessageCode.TW_STREAMING_API_RANGE_UNACCEPTABLE_ERROR;
			if(errorMsg.startsWith("420")) errorCode = MessageCode.TW_STREAMING_API_RATE_LIMITED_ERROR;
			if(errorMsg.startsWith("429")) errorCode = MessageCode.TW_API_RATE_LIMIT_ERROR;
			if(errorMsg.startsWith("500")) errorCode = MessageCode.TW_API_INTERNAL_SERVER_ERROR;
			if(errorMsg.startsWith("502")) errorCode = MessageCode.TW_API_BAD_GATEWAY_ERROR;			
			if(errorMsg.startsWith("503")) errorCode = MessageCode.TW_API_SERVICE_UNAVAILABLE_ERROR;			
			if(errorMsg.startsWith("504")) errorCode = MessageCode.TW_API_GATEWAY_TIMEOUT_ERROR;			
			
			
			// Checked after the status prefixes, so a message containing this phrase gives the
			// stream-closed code even when it also starts with a status such as 420.
			if(errorMsg.contains("stream closed exception")){
				errorCode = MessageCode.TW_STREAMING_API_STREAM_CLOSED_ERROR;
			}
		}
		
		
		
		return errorCode;
	}

}
