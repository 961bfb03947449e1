/*
 * Holds the message keys for the JDE shared resource, backed by the resource bundle named in
 * BUNDLE_NAME.
 */
package com.tibco.bw.sharedresource.jde.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class RuntimeMessageBundle extends MessageBundle {
	public static final String BUNDLE_NAME = "com.tibco.bw.sharedresource.jde.runtime.Resources";
	/**
	 * The factory uses the first six keys for lifecycle logging; the connection pool uses the rest
	 * for login, retry and session-timeout messages.
	 */
	public static BundleMessage DEBUG_CREATE_SHAREDRESOURCE; 
	public static BundleMessage DEBUG_UPDATE_SHAREDRESOURCE; 
	public static BundleMessage DEBUG_DELETE_SHAREDRESOURCE;
	public static BundleMessage DEBUG_STOP_SHAREDRESOURCE; 
	public static BundleMessage DEBUG_START_SHAREDRESOURCE; 
	public static BundleMessage ERROR_CREATE_SHAREDRESOURCE_FAILED; 
	
	public static BundleMessage DEBUG_BEGIN_JDECONNECTION;
	public static BundleMessage DEBUG_END_JDECONNECTION;
	public static BundleMessage DEBUG_CONTINUTE_JDECONNECTION;
	public static BundleMessage DEBUG_RETRYNUM_JDECONNECTION;
	public static BundleMessage DEBUG_INBOUNDTIMEOUT_JDECONNECTION;
	public static BundleMessage DEBUG_OUTBOUNDTIMEOUT_JDECONNECTION;
	public static BundleMessage ERROR_INBOUNDTIMEOUT_JDECONNECTION;
	public static BundleMessage ERROR_OUTBOUNDTIMEOUT_JDECONNECTION;

	static {
        MessageBundle.initializeMessages(RuntimeMessageBundle.class);
	}
}
