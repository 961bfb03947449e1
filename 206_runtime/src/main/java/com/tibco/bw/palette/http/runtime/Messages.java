/*
 * Holds the HTTP palette's localized messages and their error codes as public static fields of a
 * MessageBundle subclass. Each message is a BundleMessage field, and all but two of them have a
 * companion String field with the same stem plus _ERROR_CODE that carries a six-digit code. A
 * static initializer first passes this class to the inherited initializeMessages and then assigns
 * every code string. Both steps run during class initialization, so any other class that reads
 * these fields sees them after that work is done.
 */
package com.tibco.bw.palette.http.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

/**
 * The purpose of the class is to present a common interface
 * to the message bundles that are provided by NEO.
 *
 */
public class Messages extends MessageBundle {
	
	/**
	 * Evaluates to the package name plus ".Resources", here
	 * "com.tibco.bw.palette.http.runtime.Resources". Java runs static initializers in textual
	 * order, so this field is set before the static block calls initializeMessages.
	 */
	public static String BUNDLE_NAME = Messages.class.getPackage().getName() + ".Resources";

    /**
     * Error-code strings, each paired by name with the BundleMessage field of the same stem below.
     * They stay null until the static block assigns them. Because they are non-final they are not
     * compile-time constants, so callers read the current value at run time instead of having it
     * inlined.
     */
    public static String EX_HTTP_CLIENT_EXCEPTION_ERROR_CODE;
    public static String EX_HTTP_SERVER_EXCEPTION_ERROR_CODE;
    public static String EX_INIT_CLIENT_ERROR_CODE;
    public static String DEPRECATED_EX_INIT_SERVER_EXCEPTION_ERROR_CODE;
    public static String EX_INIT_SERVER_CONNECTION_BOUND_EXCEPTION_ERROR_CODE;
    public static String EX_INIT_TRUSTED_CA_STORE_NOT_SPECIFIED_ERROR_CODE;
    
    public static String EX_INIT_CLIENT_INPUT_CLASS_ERROR_CODE;
    public static String EX_INIT_CLIENT_OUTPUT_CLASS_ERROR_CODE;
    
    public static String EX_INIT_IDENTITY_REPOSITORY_ERROR_CODE;
    public static String EX_INIT_IDENTITY_SECURITY_ERROR_CODE;
    public static String EX_INIT_IDENTITY_IO_ERROR_CODE;
    public static String EX_INIT_TRUSTED_STORE_IO_ERROR_CODE;
    public static String EX_INIT_TRUSTED_STORE_SECURITY_ERROR_CODE;
    public static String EX_INIT_TRUSTED_STORE_CERTIFICATE_ERROR_CODE;
    public static String EX_INIT_IDENTITY_NOT_VALID_ERROR_CODE;
    
    public static String EX_INIT_SERVER_SECURITY_ERROR_CODE;
    public static String EX_INIT_SERVER_LIFECYCLE_ERROR_CODE;
    public static String EX_INIT_SERVER_TOMCAT_FILE_STRUCTURE_ERROR_CODE;
    
    public static String EX_INIT_PROXY_IDENTITY_ERROR_CODE;
    public static String EX_INIT_PROXY_ERROR_CODE;
    public static String EX_INIT_SERVER_EXCEPTION_ERROR_CODE;
    public static String EX_INIT_PROXY_IDENTITY_NOT_VALID_ERROR_CODE;
    public static String EX_INIT_BASIC_AUTH_IDENTITY_NOT_SPECIFIED_ERROR_CODE;
    public static String EX_INIT_IDENTITY_REF_NOT_VALID_ERROR_CODE;
    
    public static String EX_PARAMETER_NAME_NOT_VALID_ERROR_CODE;
    
    public static String EX_DUPLICATE_PARAMETER_NAME_ERROR_CODE;
    
    public static String EX_CONNECTION_RESOURCE_NOT_SPECIFIED_ERROR_CODE;
    
    public static String EX_IN_VALIDATION_POST_DUPLICATION_POST_DATA_ERROR_CODE;
    public static String EX_IN_VALIDATION_GET_POST_DATA_ERROR_CODE;
    public static String EX_IN_VALIDATION_URL_NO_HOSTNAME_ERROR_CODE;
    public static String EX_IN_VALIDATION_MALFORMED_URL_ERROR_CODE;
    public static String EX_IN_VALIDATION_ENCODING_NOT_SUPPORTED_ERROR_CODE;
    public static String EX_IN_VALIDATION_METHOD_ERROR_CODE;
    public static String EX_IN_VALIDATION_MALFORMED_STATUS_LINE_ERROR_CODE;
    public static String EX_IN_VALIDATION_CANNOT_URLENCODE_ERROR_CODE;
    
    public static String EX_IN_VALIDATION_METHOD_NOT_SUPPORT_ATTACH_ERROR_CODE;
    public static String EX_IN_ATTACHMENT_VALIDATION_ERROR_CODE;
    public static String EX_IN_VALIDATION_ERROR_CODE;
    
    public static String EX_CLIENT_COMM_IOEXCEPTION_EXECUTE_METHOD_ERROR_CODE;
    public static String EX_CLIENT_COMM_HTTPEXCEPTION_EXECUTE_METHOD_ERROR_CODE;
    public static String EX_READ_RESPONSE_IOEXCEPTION_ERROR_CODE;
	public static String EX_SEND_RESPONSE_IOEXCEPTION_ERROR_CODE;
	public static String EX_SEND_RESPONSE_EXCEPTION_ERROR_CODE;
    public static String EX_CLIENT_COMM_EXCEPTION_ERROR_CODE;
    public static String EX_SERVER_READ_INPUT_EXCEPTION_ERROR_CODE;
    
    public static String MIN_MAX_PROCESSORS_ERROR_CODE;
    
    public static String UPGRDAE_FOR_MIME_SUPPORT_ERROR_CODE;
    
    public static String AUTHENTICATION_ATTEMPT_ERROR_CODE;
    public static String DOMAIN_NAME_NOT_VALID_ERROR_CODE;
   
    /**
     * Nothing in this class assigns these fields directly; the static block's first step hands the
     * whole class to the inherited initializeMessages. Their declaration order follows the code
     * fields above, with two extra messages at the end.
     */
    public static BundleMessage EX_HTTP_CLIENT_EXCEPTION;
    public static BundleMessage EX_HTTP_SERVER_EXCEPTION;
    public static BundleMessage EX_INIT_CLIENT;
    public static BundleMessage DEPRECATED_EX_INIT_SERVER_EXCEPTION;
    public static BundleMessage EX_INIT_SERVER_CONNECTION_BOUND_EXCEPTION;
    public static BundleMessage EX_INIT_TRUSTED_CA_STORE_NOT_SPECIFIED;
    
    public static BundleMessage EX_INIT_CLIENT_INPUT_CLASS;
    public static BundleMessage EX_INIT_CLIENT_OUTPUT_CLASS;
    
    public static BundleMessage EX_INIT_IDENTITY_REPOSITORY;
    public static BundleMessage EX_INIT_IDENTITY_SECURITY;
    public static BundleMessage EX_INIT_IDENTITY_IO;
    public static BundleMessage EX_INIT_TRUSTED_STORE_IO;
    public static BundleMessage EX_INIT_TRUSTED_STORE_SECURITY;
    public static BundleMessage EX_INIT_TRUSTED_STORE_CERTIFICATE;
    public static BundleMessage EX_INIT_IDENTITY_NOT_VALID;
    
    public static BundleMessage EX_INIT_SERVER_SECURITY;
    public static BundleMessage EX_INIT_SERVER_LIFECYCLE;
    public static BundleMessage EX_INIT_SERVER_TOMCAT_FILE_STRUCTURE;
    
    public static BundleMessage EX_INIT_PROXY_IDENTITY;
    public static BundleMessage EX_INIT_PROXY;
    public static BundleMessage EX_INIT_SERVER_EXCEPTION;
    public static BundleMessage EX_INIT_PROXY_IDENTITY_NOT_VALID;
    public static BundleMessage EX_INIT_BASIC_AUTH_IDENTITY_NOT_SPECIFIED;
    public static BundleMessage EX_INIT_IDENTITY_REF_NOT_VALID;
    
    public static BundleMessage EX_PARAMETER_NAME_NOT_VALID;
    
    public static BundleMessage EX_DUPLICATE_PARAMETER_NAME;
    public static BundleMessage EX_CONNECTION_RESOURCE_NOT_SPECIFIED;
    
    public static BundleMessage EX_IN_VALIDATION_POST_DUPLICATION_POST_DATA;
    public static BundleMessage EX_IN_VALIDATION_GET_POST_DATA;
    public static BundleMessage EX_IN_VALIDATION_URL_NO_HOSTNAME;
    public static BundleMessage EX_IN_VALIDATION_MALFORMED_URL;
    public static BundleMessage EX_IN_VALIDATION_ENCODING_NOT_SUPPORTED;
    public static BundleMessage EX_IN_VALIDATION_METHOD;
    public static BundleMessage EX_IN_VALIDATION_MALFORMED_STATUS_LINE;
    public static BundleMessage EX_IN_VALIDATION_CANNOT_URLENCODE;
    
    public static BundleMessage EX_IN_VALIDATION_METHOD_NOT_SUPPORT_ATTACH;
    public static BundleMessage EX_IN_ATTACHMENT_VALIDATION;
    public static BundleMessage EX_IN_VALIDATION;
    
    public static BundleMessage EX_CLIENT_COMM_IOEXCEPTION_EXECUTE_METHOD;
    public static BundleMessage EX_CLIENT_COMM_HTTPEXCEPTION_EXECUTE_METHOD;
    public static BundleMessage EX_READ_RESPONSE_IOEXCEPTION;
	public static BundleMessage EX_SEND_RESPONSE_IOEXCEPTION;
	public static BundleMessage EX_SEND_RESPONSE_EXCEPTION;
    public static BundleMessage EX_CLIENT_COMM_EXCEPTION;
    public static BundleMessage EX_SERVER_READ_INPUT_EXCEPTION;
    
    public static BundleMessage MIN_MAX_PROCESSORS;
    
    public static BundleMessage UPGRDAE_FOR_MIME_SUPPORT;
    
    public static BundleMessage AUTHENTICATION_ATTEMPT;
    public static BundleMessage DOMAIN_NAME_NOT_VALID;
    /**
     * EX_REPEATING_HEADER and the EX_NEWEVENT_FAIL field below are the only two messages without a
     * matching _ERROR_CODE field. Code that looks up a code by a message's name finds nothing for
     * these two.
     */
    public static BundleMessage EX_REPEATING_HEADER;
    
    public static BundleMessage EX_NEWEVENT_FAIL;
    
    

    static {
        // Initialize all messages from the associated resource bundle.
        initializeMessages(Messages.class);
        
        // Initialize all message error codes strings
        EX_HTTP_CLIENT_EXCEPTION_ERROR_CODE = "500001";
        // Codes are six-digit decimal strings that count up from 500001 in the same order the
        // fields are declared. For example, DEPRECATED_EX_INIT_SERVER_EXCEPTION_ERROR_CODE is the
        // fourth declared and gets "500004". These assignments come after initializeMessages, so
        // if that call throws, class initialization fails and none of the codes is ever set.
        EX_HTTP_SERVER_EXCEPTION_ERROR_CODE = "500002";
        EX_INIT_CLIENT_ERROR_CODE = "500003";
        DEPRECATED_EX_INIT_SERVER_EXCEPTION_ERROR_CODE = "500004";
        EX_INIT_SERVER_CONNECTION_BOUND_EXCEPTION_ERROR_CODE = "500005";
        EX_INIT_TRUSTED_CA_STORE_NOT_SPECIFIED_ERROR_CODE = "500006";
        
        EX_INIT_CLIENT_INPUT_CLASS_ERROR_CODE = "500007";
        EX_INIT_CLIENT_OUTPUT_CLASS_ERROR_CODE = "500008";
        
        EX_INIT_IDENTITY_REPOSITORY_ERROR_CODE = "500009";
        EX_INIT_IDENTITY_SECURITY_ERROR_CODE = "500010";
        EX_INIT_IDENTITY_IO_ERROR_CODE = "500011";
        EX_INIT_TRUSTED_STORE_IO_ERROR_CODE = "500012";
        EX_INIT_TRUSTED_STORE_SECURITY_ERROR_CODE = "500013";
        EX_INIT_TRUSTED_STORE_CERTIFICATE_ERROR_CODE = "500014";
        EX_INIT_IDENTITY_NOT_VALID_ERROR_CODE = "500015";
       
        // The sequence skips 500016 here. EX_INIT_IDENTITY_NOT_VALID_ERROR_CODE just above holds
        // 500015, and this line continues at 500017, so no field in the class holds 500016.
        EX_INIT_SERVER_SECURITY_ERROR_CODE = "500017";
        EX_INIT_SERVER_LIFECYCLE_ERROR_CODE = "500018";
        EX_INIT_SERVER_TOMCAT_FILE_STRUCTURE_ERROR_CODE= "500019";
        
        EX_INIT_PROXY_IDENTITY_ERROR_CODE = "500020";
        EX_INIT_PROXY_ERROR_CODE = "500021";
        // The sequence also skips 500022. The proxy code just above holds 500021, and this one
        // continues at 500023. When adding a code, choose a number above 500051 or one absent from
        // this block, so that no two fields share a value.
        EX_INIT_SERVER_EXCEPTION_ERROR_CODE = "500023";
        EX_INIT_PROXY_IDENTITY_NOT_VALID_ERROR_CODE = "500024";
        EX_INIT_BASIC_AUTH_IDENTITY_NOT_SPECIFIED_ERROR_CODE = "500025";
        EX_INIT_IDENTITY_REF_NOT_VALID_ERROR_CODE = "500026";
        
        EX_PARAMETER_NAME_NOT_VALID_ERROR_CODE = "500027";
        
        
        EX_DUPLICATE_PARAMETER_NAME_ERROR_CODE = "500028";
        // 500028 and 500029 go to the duplicate-parameter and missing-connection-resource codes.
        // They follow 500027 without a gap, even though blank lines separate them in this block.
        EX_CONNECTION_RESOURCE_NOT_SPECIFIED_ERROR_CODE = "500029";
        
        
        // The EX_IN_VALIDATION group takes eight consecutive codes, 500030 through 500037. Each
        // one matches the order of its BundleMessage counterpart, from
        // EX_IN_VALIDATION_POST_DUPLICATION_POST_DATA to EX_IN_VALIDATION_CANNOT_URLENCODE.
        EX_IN_VALIDATION_POST_DUPLICATION_POST_DATA_ERROR_CODE = "500030";
        EX_IN_VALIDATION_GET_POST_DATA_ERROR_CODE = "500031";
        EX_IN_VALIDATION_URL_NO_HOSTNAME_ERROR_CODE = "500032";
        EX_IN_VALIDATION_MALFORMED_URL_ERROR_CODE = "500033";
        EX_IN_VALIDATION_ENCODING_NOT_SUPPORTED_ERROR_CODE = "500034";
        EX_IN_VALIDATION_METHOD_ERROR_CODE = "500035";
        EX_IN_VALIDATION_MALFORMED_STATUS_LINE_ERROR_CODE = "500036";
        EX_IN_VALIDATION_CANNOT_URLENCODE_ERROR_CODE = "500037";
        
        EX_IN_VALIDATION_METHOD_NOT_SUPPORT_ATTACH_ERROR_CODE = "500038";
        EX_IN_ATTACHMENT_VALIDATION_ERROR_CODE = "500039";
        EX_IN_VALIDATION_ERROR_CODE = "500040";
        
        EX_CLIENT_COMM_IOEXCEPTION_EXECUTE_METHOD_ERROR_CODE = "500041";
        EX_CLIENT_COMM_HTTPEXCEPTION_EXECUTE_METHOD_ERROR_CODE = "500042";
        EX_READ_RESPONSE_IOEXCEPTION_ERROR_CODE = "500043";
		EX_SEND_RESPONSE_IOEXCEPTION_ERROR_CODE = "500044";
		EX_SEND_RESPONSE_EXCEPTION_ERROR_CODE = "500045";
		EX_CLIENT_COMM_EXCEPTION_ERROR_CODE = "500046";
        EX_SERVER_READ_INPUT_EXCEPTION_ERROR_CODE = "500047";
        
        MIN_MAX_PROCESSORS_ERROR_CODE = "500048";
        
        UPGRDAE_FOR_MIME_SUPPORT_ERROR_CODE = "500049";
        
        AUTHENTICATION_ATTEMPT_ERROR_CODE = "500050";
        // 500051 is the highest code assigned. With 500016 and 500022 unused, the block sets 49
        // distinct codes, one for each _ERROR_CODE field declared above.
        DOMAIN_NAME_NOT_VALID_ERROR_CODE = "500051";
    }
}
