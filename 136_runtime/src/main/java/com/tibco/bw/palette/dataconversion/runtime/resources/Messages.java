/*
 * Exposes the data conversion runtime's message texts as static BundleMessage fields, set up
 * through MessageBundle.initializeMessages when the class loads; BUNDLE_NAME names the Resources
 * bundle in the resources package.
 */
package com.tibco.bw.palette.dataconversion.runtime.resources;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

/**
 * The data conversion palette's runtime messages.
 */
public class Messages extends MessageBundle {

	public static final String BUNDLE_NAME = "com.tibco.bw.palette.dataconversion.runtime.resources.Resources";

	static {
		// No field below has an initializer, so this block, run once when the class loads, is the
		// only code shown that can give them values.
		initializeMessages(Messages.class);
	}

	public static BundleMessage INVALID_PARAMETER;
	public static BundleMessage INVALID_ENCODING;
	public static BundleMessage INPUT_FILE_NOT_SPECIFIED;
	public static BundleMessage IO_READ_ERROR;
	public static BundleMessage INVALID_XML_CHAR;
	public static BundleMessage NOT_AVAILABLE;
	public static BundleMessage NA;
	public static BundleMessage PARSE_ERROR_ENVELOPE;
	public static BundleMessage RENDER_ERROR_ENVELOPE;
	public static BundleMessage UNEXPECTED_END_OF_DATA;
	public static BundleMessage INVALID_NUMBER;
	public static BundleMessage INVALID_DELIMITER;
	public static BundleMessage VALUE_TOO_LONG;
}
