/*
 * Exception raised by the REST client that carries a typed error code; the integer it is given is
 * mapped to the first enum constant with that number.
 */
package com.tibco.bw.sharedresource.redis.design.utils;

public class RestException extends Exception {
	
	private static final long serialVersionUID = -1753208545837050248L;

	/**
	 * Several constants share the number 303, so only the first of them can ever be found by its
	 * number.
	 */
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
		
		private ErrorCode(int errorCode, String errorMessage) {
			this.errorCode = errorCode;
			this.errorMessage = errorMessage;
		}
		
		public int getErrorCode() {
			return errorCode;
		}
		
		public String getErrorMessage() {
			return errorMessage;
		}
		
		/**
		 * Scans the constants in declaration order: 303 gives KEYSTORE_PASSWORD_ERROR, and a
		 * number with no match, such as 404, gives null.
		 */
		public static ErrorCode getEnumByValue(int code){
			  for(ErrorCode e : values()){
			   if(e.errorCode == code) return e;
			  }
			  return null;
		}
		
	}
	
	private ErrorCode errorCode;
	
	public ErrorCode getErrorCode() {
		return errorCode;
	}
	
	public RestException(String message, int errorCode) {
		// The message is prefixed with "Error is : ".
		super("Error is : "+message);
		// Stays null when the HTTP or other code has no matching constant, so callers must check
		// for null.
		this.errorCode = ErrorCode.getEnumByValue(errorCode);
	}

}
