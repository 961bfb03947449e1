/*
 * Exposes localized messages as public static BundleMessage fields that are declared without
 * values. When the class loads, its static initializer hands the class to
 * MessageBundle.initializeMessages, which handles those fields and works against the resource
 * bundle named by BUNDLE_NAME.
 */
package com.tibco.bw.frwk.bootstrap.spi.impl;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class HandlerMessageBundle extends MessageBundle {

	public static final String BUNDLE_NAME = "com.tibco.bw.frwk.bootstrap.spi.impl.Resources";

	public static BundleMessage BW6_INFR_DEBUG_FORMAT1;

	public static BundleMessage BW6_INFR_ERROR_FORMAT;

	public static BundleMessage BW6_INFR_EXCP_FORMAT;

	public static BundleMessage BW6_INFR_READ_CFG;

	public static BundleMessage BW6_INFR_TRACE_FORMAT1;

	public static BundleMessage BW6_INFR_UNEXP_EXCP_FORMAT;

	public static BundleMessage BW6_INFR_WARN_FORMAT;

	static {
		MessageBundle.initializeMessages(HandlerMessageBundle.class);
	}

}
