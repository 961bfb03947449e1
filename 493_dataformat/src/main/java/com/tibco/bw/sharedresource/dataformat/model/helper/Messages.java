/*
 * Loads localized label and error texts into the public static String fields through Eclipse NLS.
 * When the class is first initialized, NLS fills each field from the bundle entry whose key equals
 * the field's name.
 */
package com.tibco.bw.sharedresource.dataformat.model.helper;

import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	private static final String bundleName = "com.tibco.bw.sharedresource.dataformat.model.helper.messages";

	public static String InputHeaderLabelProvider_dataFormat_label;
	public static String InputHeaderSelectTypeAction_tooltip;
	public static String InputHeaderRemoveTypeAction_tooltip;
	public static String DataFormatInputEditorSection_tree_label;
	public static String DataFormatSchema_inputHeader_sourceError_label;
	public static String DataFormatSchema_inputHeader_elementValidationError_label;
	public static String DataFormatSchema_inputHeader_typeValidationError_label;

	static {
		// initialize resource bundle
		NLS.initializeMessages(bundleName, Messages.class);
	}

	/**
	 * Opens the same bundle directly through ResourceBundle for lookups by key.
	 */
	public static ResourceBundle getBundle() {
		return ResourceBundle.getBundle(bundleName);
	}

}
