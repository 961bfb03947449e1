/*
 * Holds the localized labels used by the mapping classes, loaded into static fields from a message
 * bundle through the Eclipse NLS mechanism.
 */
package com.tibco.bw.palette.file.model.helper;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	private static final String BUNDLE_NAME = "com.tibco.bw.palette.file.model.helper.messages";
	
	/**
	 * Each field name must match a key in the bundle; NLS assigns the value by name when the class
	 * loads.
	 */
	public static String FileModelHelper_text_label;
	public static String FileModelHelper_binary_label;
	public static String FileModelHelper_filesAndDirectories_label;
	public static String FileModelHelper_onlyDirectories_label;
	public static String FileModelHelper_onlyFiles_label;
	public static String FileModelHelper_compress_none_label;
	public static String FileModelHelper_compress_gzip_label;
	
	public static String FilePollerModelHelper_sortByDateModified_label;
	public static String FilePollerModelHelper_sortByFileName_label;
	public static String FilePollerModelHelper_sortByNone_label;
	public static String FilePollerModelHelper_sortOrderAscending_label;
	public static String FilePollerModelHelper_sortOrderDescending_label;
	
	
	
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}
	
	/**
	 * Private, so no instances are made; all access is static.
	 */
	private Messages() {
	}

	
}
