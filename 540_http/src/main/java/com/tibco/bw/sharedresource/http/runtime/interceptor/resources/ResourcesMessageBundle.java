/*
 * Holds the localized message keys that the HTTP interceptor filter uses for its error, trace and
 * debug log entries, set up once when the class loads.
 */
package com.tibco.bw.sharedresource.http.runtime.interceptor.resources;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class ResourcesMessageBundle extends MessageBundle {
	
	
	public static final String BUNDLE_NAME = "com.tibco.bw.sharedresource.http.runtime.interceptor.resources.Resources";

	static {
		// Runs before any field below is read; the fields carry no initializer, since one would
		// run after this block in textual order.
		initializeMessages(ResourcesMessageBundle.class);
	}
	
	public static BundleMessage SERVER_INTERCEPTOR_ERROR;
	public static BundleMessage CLIENT_INTERCEPTOR_ERROR;
	public static BundleMessage CLIENT_REQUEST_INTERRUPTED_ERROR;
	public static BundleMessage CLIENT_RESPONSE_INTERRUPTED_ERROR;
	public static BundleMessage SERVER_REQUEST_INTERRUPTED_ERROR;
	public static BundleMessage SERVER_INTERCEPTOR_TRACE;
	public static BundleMessage CLIENT_INTERCEPTOR_TRACE;
	public static BundleMessage ERROR_FORMAT1;
	public static BundleMessage TRACE_FORMAT1;
	public static BundleMessage DEBUG_FORMAT1;

}
