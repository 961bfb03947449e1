/*
 * Loads the messages bundle into the public static String fields, matching keys to field names,
 * when the class is first used; getBundle returns the same bundle directly.
 */
package com.tibco.bw.sharedresource.saphanadb.odata.model.helper;

import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

public class Messages{
	
	private static final String BUNDLE_NAME = "com.tibco.bw.sharedresource.saphanadb.odata.model.helper.messages"; //$NON-NLS-1$
	public static String URL;
	public static String USERNAME;
	public static String PASSWORD;
	public static String NUM_OF_THREADS;
	public static String EMPTY_VALUE;
	
	static {
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	public static ResourceBundle getBundle() {
		return ResourceBundle.getBundle(BUNDLE_NAME);
	}

}
