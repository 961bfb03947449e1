/*
 * Holds localized labels in public static String fields; the static block has NLS load the bundle
 * and fill each field from the entry keyed by its name.
 */
package com.tibco.bw.palette.xml.model.helper;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {

	private static final String BUNDLE_NAME = "com.tibco.bw.palette.xml.model.helper.messages";

	public static String XmlModelHelper_dynamic_label;

	public static String XmlModelHelper_tree_label;

	public static String XmlModelHelper_binary_label;

	public static String XmlModelHelper_text_label;

	public static String XmlModelHelper_xslttibco_label;
	
	static {
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {

	}
 

	
}
