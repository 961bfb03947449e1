/*
 * Declares the Workday palette's error-code prefix, its resource bundle name and one BundleMessage
 * field, and passes this class to MessageBundle's initializer when the class first loads.
 */
package com.tibco.bw.palette.workday.design.resources;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class SharedMessageBundle extends MessageBundle {
	
	public static final String ERRCODE_PREFIX = "BW-WorkdayPlugin-";
	public static final String BUNDLE_NAME = "com.tibco.bw.palette.workday.design.resources.Resources";
	public static BundleMessage WRITER_DOWNLOAD_WSDL_WARN_CODE;

	static{
		initializeMessages(SharedMessageBundle.class);
	}
}
