/*
 * Checked exception carrying one of a fixed set of error kinds, each pairing a numeric code with a
 * user-facing message. The constructor takes free text and an int and resolves the int to the
 * matching ErrorCode. Callers pass either an HTTP status or an ErrorCode's getErrorCode value.
 */
package com.tibco.tpcl.kafka.common;

public class RestException extends Exception{
	
	
	
	private static final long serialVersionUID = -1753208545837050248L;

	public enum ErrorCode {
		
		AUTHENTICATION_ERROR(401, "Authentication failed. Check username and password provided"),
		INCORRECT_DETAILS(302, "Incorrect SSL Details provided"),
		/**
		 * Three constants share 303, so a lookup of 303 always resolves to
		 * KEYSTORE_PASSWORD_ERROR, the first one declared; the alias and recover kinds cannot be
		 * told apart by number.
		 */
		KEYSTORE_PASSWORD_ERROR(303,"Password verification failed for keystore. Check SSL Details provided"),
		KEYSTORE_RECOVER_ERROR(303,"Could not recover key from keystore. Incorrect key alias password. Check SSL Details provided"),
		KEYSTORE_ALIAS_ERROR(303,"Incorrect alias provided for keystore. No key with given alias found. Check SSL Details provided"),
		KEYSTORE_FILE_ERROR(304, "The keystore file provided could not be found or is corrupt. Check SSL Details provided"),
		KEYSTORE_FILE_TYPE_ERROR(305, "Could not load keystore given. Check SSL Details provided"),
		SERVER_ERROR(500, "Schema registry server not reachable. Check connection and details provided");
		
		
		private int errorCode;
		private String errorMessage;
		
		private ErrorCode(int errorCode, String errorString) {
			this.errorCode = errorCode;
			this.errorMessage = errorString;
		}
		
		public int getErrorCode() {
			return this.errorCode;
		}
		
		public String getErrorMessage() {
			return this.errorMessage;
		}
		
		/**
		 * Scans in declaration order and returns the first match, or null when no constant has
		 * that code, for example 404.
		 */
		public static ErrorCode getEnumByValue(int ecode) {
			for (ErrorCode code : values()) {
				if (code.errorCode == ecode) {
					return code;
				}
			}
			return null;
		}
	}	
	
	private ErrorCode errorCode;
	
	public ErrorCode getErrorCode() {
		return this.errorCode;
	}
	
	/**
	 * Stores the message with "Error is : " in front. The enum's own message is not used here, and
	 * getErrorCode returns null for codes that are not mapped.
	 */
	public RestException(String errorMessage, int errorCode) {
		super("Error is : "+errorMessage);
		this.errorCode = ErrorCode.getEnumByValue(errorCode);
	}
}
