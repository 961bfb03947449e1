/*
 * Message bundle for this package; the public static fields are the message keys used in logging
 * and faults, and the static block runs initializeMessages on this class when it first loads.
 */
package com.tibco.bw.sharedresource.http.client.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class Resources extends MessageBundle {
	
	/**
	 * Resolves to com.tibco.bw.sharedresource.http.client.runtime.Resources, the package name plus
	 * the class name.
	 */
	public static final String BUNDLE_NAME = Resources.class.getPackage().getName() + ".Resources";

	public static BundleMessage HTTP_DEBUG_FORMAT1;
	public static BundleMessage HTTP_INFO_FORMAT1;
	public static BundleMessage HTTP_WARN_FORMAT1;
	public static BundleMessage HTTP_TRACE_FORMAT1;
	public static BundleMessage HTTP_ERROR_FORMAT1;
	
	public static BundleMessage BW6_EXCP_SR_FAILED;
	
	public static BundleMessage EX_INIT_IDENTITY_NOT_SPECIFIED;
	public static BundleMessage EX_INIT_BASIC_AUTH_IDENTITY;
	
	static {
		// The BundleMessage fields are never assigned in this class itself; this call is the only
		// step that touches them.
		initializeMessages(Resources.class);
	}
}
