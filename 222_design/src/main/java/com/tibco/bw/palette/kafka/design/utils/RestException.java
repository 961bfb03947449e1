/*
 * Carries a schema registry REST failure as a checked exception tagged with an ErrorCode. The
 * constructor takes a raw integer code and resolves it through getEnumByValue, which scans the
 * constants in declaration order. The caller's message goes to Exception with a prefix, while each
 * constant keeps its own fixed text.
 */
package com.tibco.bw.palette.kafka.design.utils;

public class RestException extends Exception {
	
	private static final long serialVersionUID = -1753208545837050248L;

	/**
	 * Enum for all details relating to the error received from the registry REST API upon failure in connection
	 */
	public enum ErrorCode {
        
		/**
		 * Error codes.
		 */
        AUTHENTICATION_ERROR(401,"Authentication failed. Check username and password provided"),
        INCORRECT_DETAILS(302,"Incorrect SSL Details provided"),
        /**
         * Three constants share 303, and the lookup returns the first match, so an incoming 303
         * always resolves to KEYSTORE_PASSWORD_ERROR.
         */
        KEYSTORE_PASSWORD_ERROR(303,"Password verification failed for keystore. Check SSL Details provided"),
        KEYSTORE_RECOVER_ERROR(303,"Could not recover key from keystore. Incorrect key alias password. Check SSL Details provided"),
        KEYSTORE_ALIAS_ERROR(303,"Incorrect alias provided for keystore. No key with given alias found. Check SSL Details provided"),
        KEYSTORE_FILE_ERROR(304,"The keystore file provided could not be found or is corrupt. Check SSL Details provided"),
        KEYSTORE_FILE_TYPE_ERROR(305,"Could not load keystore given. Check SSL Details provided"),
        SERVER_ERROR(500, "Schema registry server not reachable. Check connection and details provided");

        private int errorCode;
        private String errorMessage ;

        ErrorCode(int errorCode,String errorString){
             this.errorCode = errorCode;
             this.errorMessage = errorString;
        }

		public int getErrorCode() {
			return errorCode;
		}

		public String getErrorMessage() {
			return errorMessage;
		}
        
		public static ErrorCode getEnumByValue(int ecode)
	    {
	        for(ErrorCode e:values())
	        {
	            if(e.errorCode==ecode)
	            {
	                return e;
	            }
	        }
	        // Any unlisted code, such as 404, yields null here.
	        return null;
	    }
     }
	
	private ErrorCode errorCode;
	

	public ErrorCode getErrorCode() {
		return errorCode;
	}

	/**
	 * @see Exception#Exception(String)
	 * @param errorMessage
	 *            the message for this exception
	 */
	public RestException(String errorMessage,int errorCode) {
		// For example, "timeout" becomes "Error is : timeout".
		super("Error is : " + errorMessage);
		// This may store null, so getErrorCode can return null.
		this.errorCode = ErrorCode.getEnumByValue(errorCode);
	}

}
