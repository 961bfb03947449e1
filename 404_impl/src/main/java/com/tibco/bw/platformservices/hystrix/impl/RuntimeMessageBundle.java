/*
 * Declares this bundle's localized log message keys as public static BundleMessage fields. Loading
 * the class runs the static initializer, which passes the class to
 * MessageBundle.initializeMessages before any field can be read.
 */
package com.tibco.bw.platformservices.hystrix.impl;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class RuntimeMessageBundle extends MessageBundle {

	public static final String BUNDLE_NAME = "com.tibco.bw.platformservices.hystrix.impl.Resources";

	public static BundleMessage BW6_HCH_TRACE_FORMAT;
	public static BundleMessage BW6_HCH_DEBUG_FORMAT;
	public static BundleMessage BW6_HCH_INFO_FORMAT;
	public static BundleMessage BW6_HCH_WARN_FORMAT;
	public static BundleMessage BW6_HCH_ERROR_FORMAT;
	public static BundleMessage BW6_HCH_EXCP_FORMAT;
	public static BundleMessage BW6_HCH_UNEXP_EXCP_FORMAT;
	public static BundleMessage BW6_HCH_HNDL_STATE;
	public static BundleMessage BW6_HCH_CREATION_FINISHED;
	public static BundleMessage BW6_HCH_DESTROY_FINISHED;
	public static BundleMessage BW6_HCH_DESTROY_FAILED;
	public static BundleMessage BW6_HCH_CREATION_ERROR;

	static {
		// The fields have no initializers of their own, so this call is the only code here that
		// can give them values.
		MessageBundle.initializeMessages(RuntimeMessageBundle.class);
	}

}
