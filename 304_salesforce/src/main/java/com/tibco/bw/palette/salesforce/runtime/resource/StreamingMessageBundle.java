/*
 * Declares message keys for streaming errors, warnings, info and debug output, and turns a key
 * plus string arguments into localized text; the static block passes this class to
 * MessageBundle.initializeMessages once, when the class loads.
 */
package com.tibco.bw.palette.salesforce.runtime.resource;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.LocalizedMessage;
import com.tibco.neo.localized.MessageBundle;

public class StreamingMessageBundle extends MessageBundle {
	
	/**
	 * Package name plus ".Resource", so here it is
	 * com.tibco.bw.palette.salesforce.runtime.resource.Resource.
	 */
	public static final String BUNDLE_NAME = StreamingMessageBundle.class.getPackage().getName() + ".Resource";

    static {
    	MessageBundle.initializeMessages(StreamingMessageBundle.class);
   }
    
	public static BundleMessage GENERIC_ERROR;
	public static BundleMessage LOGIN_ERROR;
	public static BundleMessage START_ERROR;
	public static BundleMessage STOP_ERROR;
	public static BundleMessage PARSE_ERROR;
	public static BundleMessage HANDSHAKE_ERROR;
	public static BundleMessage BUFFERING_ERROR;
	
	public static BundleMessage GENERIC_WARN;
	public static BundleMessage GENERIC_INFO;
	public static BundleMessage GENERIC_DEBUG;
	
	/**
	 * Wraps the key and its arguments in a LocalizedMessage and returns that message's localized
	 * text.
	 */
	public static String getLocalMessage(BundleMessage bundleMsg, String... args) {
		LocalizedMessage locMsg = new LocalizedMessage(bundleMsg, args);
		return locMsg.getLocalizedMessage();
	}
}
