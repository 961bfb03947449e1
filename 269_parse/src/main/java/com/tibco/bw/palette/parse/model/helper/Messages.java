/*
 * Holds localized label strings through Eclipse NLS, which fills the public static fields from the
 * messages bundle when the class is initialized.
 */
package com.tibco.bw.palette.parse.model.helper;

import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {

	private static final String BUNDLE_NAME = "com.tibco.bw.palette.parse.model.helper.messages"; //$NON-NLS-1$

	public static String SoapModelHelper_text_label;
	public static String SoapModelHelper_binary_label;
	public static String SoapModelHelper_mtom_label;
	
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * Looks the same bundle name up through the standard ResourceBundle lookup, for callers that
	 * read keys by name instead of through the static fields.
	 */
	public static ResourceBundle getBundle() {

		return ResourceBundle.getBundle(BUNDLE_NAME);
	}

}
