package com.tibco.bw.sharedresource.googlecs.model.helper;

import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

/**
 * Utility class which externalizes the Message Strings.
 * <br/>
 *
 */

public class Messages extends NLS {

	private static final String BUNDLE_NAME = "com.tibco.bw.sharedresource.googlecs.model.helper.messages";//$NON-NLS-1$

	/**
	 * Return the resource bundle holding the messages
	 * 
	 * @return ResourceBundle
	 * 
	 */
	public static ResourceBundle getBundle() {
		return ResourceBundle.getBundle(BUNDLE_NAME);
	}

	static {
		// Fills each public static String field below from the bundle entry whose key matches the
		// field name.
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * Field names must equal the message keys in the bundle, or the field gets no message text.
	 */
	public static String GOOGLECS_PROJECT_ID_EMPTY;
	public static String GOOGLECS_JSON_FILE_PATH_EMPTY;
}
