/*
 * Public BundleMessage fields name the runtime's messages; the static block passes this class to
 * initializeMessages once, when the class loads, so the fields are in place before any caller
 * reads them.
 */
package com.tibco.bw.sharedresource.amazoncs.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

/**
 * Messages of the AWS connection's runtime, read from Resources.properties beside this class.
 */
public class RuntimeMessageBundle extends MessageBundle {

	public static final String BUNDLE_NAME = "com.tibco.bw.sharedresource.amazoncs.runtime.Resources";

	static {
		initializeMessages(RuntimeMessageBundle.class);
	}

	public static BundleMessage DEBUG_PLUGIN_CLIENT_CONFIGURATION;
	public static BundleMessage AMAZONCSCLIENTCREATEERROR;
	public static BundleMessage DEBUG;
	public static BundleMessage ERROR_CREATE_SHAREDRESOURCE_FAILED;
}
