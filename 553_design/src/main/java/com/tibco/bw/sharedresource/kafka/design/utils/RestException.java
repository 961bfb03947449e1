/*
 * Signals a failed schema registry REST call and tags it with an error category looked up from a
 * numeric code. The constructor prefixes the message with "Error is : " and resolves the int
 * through ErrorCode.getEnumByValue, so callers read a category rather than a raw number. A code
 * with no matching constant leaves the category null.
 */
package com.tibco.bw.sharedresource.kafka.design.utils;

public class RestException extends Exception {
	private static final long serialVersionUID = -1753208545837050248L;
	private ErrorCode errorCode;
	public enum ErrorCode {
		AUTHENTICATION_ERROR(401, "Authentication failed. Check username and password provided"),
		INCORRECT_DETAILS(302, "Incorrect SSL Details provided"),
		KEYSTORE_PASSWORD_ERROR(303, "Password verification failed for keystore. Check SSL Details provided"),
		KEYSTORE_RECOVER_ERROR(303, "Could not recover key from keystore. Incorrect key alias password. Check SSL Details provided"),
		KEYSTORE_ALIAS_ERROR(303, "Incorrect alias provided for keystore. No key with given alias found. Check SSL Details provided"),
		KEYSTORE_FILE_ERROR(304, "The keystore file provided could not be found or is corrupt. Check SSL Details provided"),
		KEYSTORE_FILE_TYPE_ERROR(305, "Could not load keystore given. Check SSL Details provided"),
		SERVER_ERROR(500, "Schema registry server not reachable. Check connection and details provided");
		
	    private int errorCode;
	    private String errorMessage;
	 
	    ErrorCode(int errorCode, String errorString) {
	        this.errorCode = errorCode;
	        this.errorMessage = errorString;
	    }
	    
	    public int getErrorCode() {
			return errorCode;
		}
	    
	    public String getErrorMessage() {
	    	return errorMessage;
	    }
	 
	    /**
	     * Scans the constants in declaration order and returns the first whose number matches, or
	     * null if none does. Three constants share 303, so 303 always yields
	     * KEYSTORE_PASSWORD_ERROR, and an HTTP 404 yields null.
	     */
	    public static ErrorCode getEnumByValue(int ecode){
	        for(ErrorCode code : ErrorCode.values()){
	            if(code.errorCode == ecode) return code;
	        }
	        return null;
	    }
	}
	
	public ErrorCode getErrorCode() {
		return errorCode;
	}
	
	public RestException(String errorMessage, int errorCode) {
		super("Error is : "+errorMessage);
		this.errorCode = ErrorCode.getEnumByValue(errorCode);
	}
}
