/*
 * Declares the localized messages of the S3 shared resource runtime as public static BundleMessage
 * fields, and BUNDLE_NAME names their resource bundle. The static block runs initializeMessages on
 * this class when it loads.
 */
package com.tibco.bw.sharedresource.amazons3.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class RuntimeMessageBundle extends MessageBundle {

	public static final String BUNDLE_NAME = "com.tibco.bw.sharedresource.amazons3.runtime.Resources";
	
	static {
		initializeMessages(RuntimeMessageBundle.class);
	}

	public static BundleMessage DEBUG_CREATE_SHAREDRESOURCE;
	public static BundleMessage DEBUG_UPDATE_SHAREDRESOURCE;
	public static BundleMessage DEBUG_DELETE_SHAREDRESOURCE;
	public static BundleMessage DEBUG_STOP_SHAREDRESOURCE;
	public static BundleMessage DEBUG_START_SHAREDRESOURCE;
	public static BundleMessage ERROR_CREATE_SHAREDRESOURCE_FAILED;
	public static BundleMessage DEBUG_PLUGIN_CLIENT_CONFIGURATION;
	/**
	 * Used by the credential manager to wrap decryption failures and a missing role ARN or session
	 * name.
	 */
	public static BundleMessage AMAZONS3CLIENTCREATEERROR;

    public static BundleMessage TRACE;
    public static BundleMessage INFO;
    public static BundleMessage DEBUG;
    public static BundleMessage WARN;
    
    

}
