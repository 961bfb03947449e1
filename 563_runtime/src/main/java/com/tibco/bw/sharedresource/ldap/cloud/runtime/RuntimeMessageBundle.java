/*
 * Message keys used by the factory for its info, trace and error logging. The static block passes
 * this class to MessageBundle.initializeMessages when the class is first loaded.
 */
package com.tibco.bw.sharedresource.ldap.cloud.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class RuntimeMessageBundle extends MessageBundle {
	
	public static final String BUNDLE_NAME = "com.tibco.bw.sharedresource.ldap.cloud.runtime.Resources";
	
	public static BundleMessage LDAP_CLOUD_CONNECTION_SR_TRACE_FORMAT;
	public static BundleMessage LDAP_CLOUD_CONNECTION_SR_ERROR_FORMAT;

	static {
		MessageBundle.initializeMessages(RuntimeMessageBundle.class);
	}
	
	public static BundleMessage MESSAGE_ADDING_NEW_CONFIG;
	
	public static BundleMessage MESSAGE_DELETING_CONFIG;

}
