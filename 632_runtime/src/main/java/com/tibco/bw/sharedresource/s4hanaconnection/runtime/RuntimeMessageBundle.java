/*
 * Declares the message keys that the S4 connection runtime hands to its shared-resource logger,
 * including the masked token-request and SAML-assertion debug messages used by
 * S4ConnectionResource.
 */
package com.tibco.bw.sharedresource.s4hanaconnection.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class RuntimeMessageBundle extends MessageBundle
{
	/**
	 * None of the fields below is assigned in this class, so they get values only through this
	 * call. BUNDLE_NAME is a compile-time constant, so it is already set when this block runs,
	 * even though it is declared after it.
	 */
	static
	{
		MessageBundle.initializeMessages(RuntimeMessageBundle.class);
	}

	public static final String BUNDLE_NAME = "com.tibco.bw.sharedresource.s4hanaconnection.runtime.Resources";
	
	public static BundleMessage MESSAGE_CONFIGURE_TENANT_PRODUCTION; 
	
	public static BundleMessage MESSAGE_CONFIGURE_TENANT_SANDBOX; 	

	public static BundleMessage DEBUG_CREATE_SHAREDRESOURCE;

  	public static BundleMessage DEBUG_UPDATE_SHAREDRESOURCE;

  	public static BundleMessage DEBUG_DELETE_SHAREDRESOURCE;

  	public static BundleMessage DEBUG_STOP_SHAREDRESOURCE;

  	public static BundleMessage DEBUG_START_SHAREDRESOURCE;

	public static BundleMessage DEBUG_THREAD_NUM;
	
	public static BundleMessage DEBUG_GENERATE_ACCESS_TOKEN_REQUEST;
	
	public static BundleMessage DEBUG_GENERATE_REFRESH_TOKEN_REQUEST;

	public static BundleMessage DEBUG_GENERATE_SAML_ASSERTION;	

	public static BundleMessage WARN_THREAD_ILLEGAL_PARAMETER;

	public static BundleMessage ERROR_CREATE_SHAREDRESOURCE_FAILED;
}
