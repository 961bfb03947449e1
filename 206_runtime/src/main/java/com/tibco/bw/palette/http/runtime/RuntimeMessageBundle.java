/*
 * Gives the HTTP palette runtime one public static BundleMessage field per message it reports,
 * from general format messages such as DEBUG_FORMAT1 to the exception messages for client, server,
 * validation and authentication failures. The fields are declared without values, and the static
 * block hands this class to the inherited initializeMessages during class initialization.
 */
package com.tibco.bw.palette.http.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

// @formatter:off
@SuppressWarnings("javadoc")
// @formatter:on
public class RuntimeMessageBundle extends MessageBundle {
    
    public final static String BUNDLE_NAME = "com.tibco.bw.palette.http.runtime.Resources"; //$NON-NLS-1$
    
// @formatter:off
    public static BundleMessage CODINGERR_FORMAT1;
    public static BundleMessage DEBUG_FORMAT1;
    public static BundleMessage EX_CLIENT_COMM_HTTPEXCEPTION_EXECUTE_METHOD;
    public static BundleMessage EX_CLIENT_COMM_IOEXCEPTION_EXECUTE_METHOD;
    public static BundleMessage EX_HTTP_CLIENT_EXCEPTION;
    public static BundleMessage EX_HTTP_SERVER_EXCEPTION;
    public static BundleMessage EX_INIT_CLIENT;
    public static BundleMessage EX_IN_ATTACHMENT_VALIDATION;
    public static BundleMessage EX_IN_VALIDATION_CANNOT_URLENCODE;
    public static BundleMessage EX_IN_VALIDATION_ENCODING_NOT_SUPPORTED;
    public static BundleMessage EX_IN_VALIDATION_GET_POST_DATA;
    public static BundleMessage EX_IN_VALIDATION_MALFORMED_URL;
    public static BundleMessage EX_IN_VALIDATION_METHOD;
    public static BundleMessage EX_IN_VALIDATION_METHOD_NOT_SUPPORT_ATTACH;
    public static BundleMessage EX_IN_VALIDATION_POST_DUPLICATION_POST_DATA;
    public static BundleMessage EX_IN_VALIDATION_REPLY_FOR_EMPTY;
    public static BundleMessage EX_READ_RESPONSE_IOEXCEPTION;
    public static BundleMessage EX_REPEATING_HEADER;
    public static BundleMessage EX_SEND_RESPONSE_EXCEPTION;
    public static BundleMessage EX_SEND_RESPONSE_IOEXCEPTION;
    public static BundleMessage EX_NEWEVENT_FAIL;
    public static BundleMessage EX_RECOVERY_FAIL;
    public static BundleMessage EX_AUTH_FAIL;
    public static BundleMessage EX_AUTH_FAIL_LDAP;
    public static BundleMessage INFO_FORMAT1;
    public static BundleMessage TRACE_FORMAT1;
    public static BundleMessage WARN_FORMAT1;    
    public static BundleMessage EX_DYNAMIC_HEADER;
    public static BundleMessage EX_CIRCUIT_BREAKER_OPEN_EXCEPTION;

// @formatter:on
    
// @formatter:off
    static {
        // Runs once, when the class is first initialized. Reading any of the message fields from
        // another class triggers that initialization, so the block has run before the value is
        // read.
        initializeMessages(RuntimeMessageBundle.class);
    }
// @formatter:on
    
}
