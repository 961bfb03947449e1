/*
 * Carries a schema-registry failure as a checked exception. Its message is prefixed "Error is : ",
 * and its integer code is mapped onto an ErrorCode constant, or onto null when no constant
 * matches.
 */
package com.tibco.bw.palette.kafka.runtime.untils;

public class RestException extends Exception {
	
	private static final long serialVersionUID = -1753208545837050248L;
	private ErrorCode errorCode;
	
	public enum ErrorCode{
		
		AUTHENTICATION_ERROR(401,
				"Authentication failed. Check username and password provided"),
		INCORRECT_DETAILS(302,
				"Incorrect SSL Details provided"),
		KEYSTORE_PASSWORD_ERROR(303,
				"Password verification failed for keystore. Check SSL Details provided"),
		KEYSTORE_RECOVER_ERROR(303,
				"Could not recover key from keystore. Incorrect key alias password. Check SSL Details provided"),
		KEYSTORE_ALIAS_ERROR(303,
				"Incorrect alias provided for keystore. No key with given alias found. Check SSL Details provided"),
		KEYSTORE_FILE_ERROR(304,
				"The keystore file provided could not be found or is corrupt. Check SSL Details provided"),
		KEYSTORE_FILE_TYPE_ERROR(305,
				"Could not load keystore given. Check SSL Details provided"),
		SERVER_ERROR(500,
				"Schema registry server not reachable. Check connection and details provided");
		
		private int errorCode;
		private String errorMessage;
		
		ErrorCode(int errorCode, String errorString){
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
		 * A linear search returns the first constant with the code, so 303, which three keystore
		 * constants share, always resolves to KEYSTORE_PASSWORD_ERROR.
		 */
		public static ErrorCode getEnumByValue(int ecode){
			for(ErrorCode code : ErrorCode.values()){
				if(code.errorCode == ecode){
					return code;
				}
			}
			return null;
		}
	}
	
	public ErrorCode getErrorCode() {
		return errorCode;
	}
	
	
	/**
	 * The code may be an HTTP status from the REST client or a constant's own code; only the
	 * mapped enum is kept, not the raw integer.
	 */
	public RestException(String errorMessage, int errorCode) {
		super(("Error is : " + errorMessage));
		this.errorCode = ErrorCode.getEnumByValue(errorCode);
	}
}
