/*
 * Holds the localized message keys for the Kerberos shared resource runtime.
 */
package com.tibco.bw.sharedresource.trinity.authn.kerberos.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class KerberosAuthenticationResourceMessages extends MessageBundle {
	public static final String BUNDLE_NAME = "com.tibco.bw.sharedresource.trinity.authn.kerberos.runtime.KerberosAuthenticationResourceMessages";//$NON-NLS-1$
	
	/**
	 * The factory formats this with two arguments: the operation name (create, start, stop or
	 * delete) and the shared resource name, for example {"start", name}.
	 */
	public static BundleMessage KERBEROS_AUTH_SR_LIFECYCLE_ERROR_FORMAT;
	public static BundleMessage KERBEROS_AUTH_SR_DEBUG_FORMAT1;
	public static BundleMessage KERBEROS_AUTH_SR_INFO_FORMAT1;
	public static BundleMessage KERBEROS_AUTH_SR_TRACE_FORMAT1;
	public static BundleMessage KERBEROS_AUTH_SR_WARN_FORMAT1;
	
	static {
		// Runs once when the class loads, so it has run before any caller reads the message
		// fields.
		MessageBundle.initializeMessages(KerberosAuthenticationResourceMessages.class); 
	}
}
