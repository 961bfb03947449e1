/*
 * Holds the validation message texts in public static String fields that NLS fills once, when the
 * class is first loaded, so every later read sees the loaded text.
 */
package com.tibco.bw.sharedresource.fileplugin.model.helper;

import org.eclipse.osgi.util.NLS;

/**
 * Texts of the file shared resource's validation messages, read by NLS from the bundle beside
 * this class.
 */
public class Messages extends NLS {
	private static final String BUNDLE_NAME = "com.tibco.bw.sharedresource.fileplugin.model.helper.messages";

	public static String SHAREDRESOURCE_CONFIGURATION_EMPTY;
	public static String SHAREDRESOURCE_PARAMETER_VALUE_INVALID;
	public static String SHAREDRESOURCE_BO_NAME;
	public static String SHAREDRESOURCE_BO_NAME_EMPTY;
	public static String SHAREDRESOURCE_BO_NAME_INVALID;
	public static String SHAREDRESOURCE_DELIMITED_OTHER_INVALID;
	public static String SHAREDRESOURCE_DELIMITED_POSITIONAL_CONSTANT;
	public static String SHAREDRESOURCE_POSITIONAL_ATTRIBUTE_LENGTH;
	public static String SHAREDRESOURCE_POSITIONAL_RECORD_LENGTH;
	public static String SHAREDRESOURCE_WRITE_POSITIONAL_WIDTH;

	static {
		// NLS.initializeMessages sets each public static String field from the bundle key with the
		// same name, so renaming a field means renaming its key too.
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}
}
