/*
 * Declares the PDF palette's messages as static BundleMessage fields that the static initializer
 * fills in once, when the class is first initialized.
 */
package com.tibco.bw.palette.pdf.model.resources;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

/**
 * Resource messages bundle for the PDF palette.
 */
public class SharedMessageBundle extends MessageBundle {

	/**
	 * Base name of the resource bundle the messages come from.
	 */
	public static final String BUNDLE_NAME = "com.tibco.bw.palette.pdf.model.resources.Resources";

	public static BundleMessage READER_INPUT_PATH_TEMPLATE_NOT_SPECIFIED;
	public static BundleMessage WRITER_INPUT_TEMPLATE_NOT_SPECIFIED;
	public static BundleMessage WRITER_OUTPUT_FILE_EMPTY;
	public static BundleMessage INFO_INPUT_PDF_PATH;
	public static BundleMessage INFO_INPUT_PDF_PASSWORD_DECRYPTED;
	public static BundleMessage INFO_OUTPUT_PDF_ENCRYPTED;
	public static BundleMessage INFO_OUTPUT_PDF_PATH;
	public static BundleMessage INFO_OUTPUT_PDF_NAME_PREFIX;

	static {
		// Hands this class to the inherited initializer; until it has run, each message field is
		// still null.
		SharedMessageBundle.initializeMessages(SharedMessageBundle.class);
	}
}
