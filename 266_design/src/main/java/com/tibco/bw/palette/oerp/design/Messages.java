package com.tibco.bw.palette.oerp.design;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

/**
 * Keys are loaded from the messages properties file under BUNDLE_NAME; each public static String
 * field is filled from the key with the same name.
 */
public class Messages extends NLS {
	private static final String BUNDLE_NAME = "com.tibco.bw.palette.oerp.design.messages"; //$NON-NLS-1$

	public static String Oerp_Batch_Size;

	public static String Oerp_enableBatchProcessing;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {
	}

	/**
	 * Get the resource bundle.
	 */
	protected static ResourceBundle getBundle() {
		return ResourceBundle.getBundle(BUNDLE_NAME);
	}

	/**
	 * get string value from resource bundle according to key.
	 * 
	 * @param key
	 * @return string
	 */
	public static String getString(String key) {
		try {
			// get resource bundle
			ResourceBundle bundle = getBundle();
			// get string value from bundle with key
			return bundle.getString(key);

		} catch (MissingResourceException e) {
			e.printStackTrace();
			// A missing key returns the key itself, so callers still get a non-null label.
			return key;
		}
	}

}
