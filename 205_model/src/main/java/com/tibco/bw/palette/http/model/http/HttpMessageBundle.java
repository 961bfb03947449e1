package com.tibco.bw.palette.http.model.http;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

/**
 * 
 * Class to handle messages for warnings, errors, etc
 * 
 */
public class HttpMessageBundle extends MessageBundle {

	/**
	 * The Constant BUNDLE_NAME.
	 */
	public static final String BUNDLE_NAME = "com.tibco.bw.palette.http.model.http.Resources";
	
	
 	/** Duplicate HTTP parameter. */  
    public static BundleMessage DUPLICATE_PARAM;
    
    /** Invalid HTTP parameter. */    
    public static BundleMessage PARAM_NOT_VALID;
	
	/** HTTP client error. */
	public static BundleMessage INVALID_HTTP_CLIENT_ERROR;

	/** Invalid Basic Authentication configuration. */ 
	public static BundleMessage INVALID_BASIC_AUTH;

	/** Invalid parameter name for an HTTP Receiver. */
	public static BundleMessage INVALID_HTTP_PARAMETER_NAME;
	
	/** Invalid context path for an HTTP Receiver. */
	public static BundleMessage INVALID_HTTP_CONTEXT_PATH;
	
	/** Invalid endpoint URI for an HTTP Receiver. */
	public static BundleMessage INVALID_HTTP_PATH_SPEC;
	
	/** Exposed security context without a Basic Authentication setup. */
	public static BundleMessage INVALID_CHECK_SECURITY_CONTEXT;
    
    
    static {
        // initialize resource bundle
    	
        MessageBundle.initializeMessages(HttpMessageBundle.class);
    }
}
