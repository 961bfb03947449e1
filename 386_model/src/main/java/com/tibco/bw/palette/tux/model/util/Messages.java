/*
 * Loads localized message texts: when the class loads, NLS fills each public static String field
 * from the bundle entry whose key matches the field name.
 */
package com.tibco.bw.palette.tux.model.util;

import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	private static final String BUNDLE_NAME = "com.tibco.bw.palette.tux.model.util.messages";
	public static String PALETTE_PARAMETER_VALUE_EMPTY;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}
	
	public static ResourceBundle getBundle(){
		return ResourceBundle.getBundle(BUNDLE_NAME);
	}
}
