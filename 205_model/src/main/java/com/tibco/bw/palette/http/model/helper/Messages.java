/*
 * Exposes localized UI and schema strings as static String fields. When the class loads,
 * NLS.initializeMessages fills each field from the properties bundle named by BUNDLE_NAME,
 * matching bundle keys to field names.
 */
package com.tibco.bw.palette.http.model.helper;

import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {

	/**
	 * Base name of the properties bundle. The static initializer and getBundle both read it, so
	 * the fields and the returned bundle come from the same files.
	 */
	private static final String BUNDLE_NAME = "com.tibco.bw.palette.http.model.helper.messages"; //$NON-NLS-1$

	public static String InputEditorSection_tree_label;
	public static String OutputEditorSection_tree_label;
	public static String InputHeaderLabelProvider_inputHeader_label;
	public static String InputHeaderLabelProvider_outputHeader_label;
	public static String InputHeaderSelectTypeAction_tooltip;
	public static String InputHeaderRemoveTypeAction_tooltip;
	public static String HTTPSchema_inputOutputHeader_tns_prefix;
	public static String HTTPSchema_inputOutputHeader_elementValidationError_label;
	public static String HTTPSchema_inputOutputHeader_typeValidationError_label;
	public static String HTTPSchema_inputOutputHeader_sourceError_label;
	public static String SendHTTPRequestSchema_inputOutputHeader_tns;
	public static String SendHTTPResponseSchema_inputHeader_tns;
	public static String HTTPReceiverSchema_outputHeader_tns;
	public static String WaitForHTTPRequestSchema_outputHeader_tns;
	public static String HTTPSecurityContextSchema_securityContext_tns;
	public static String SetInlineSchemaAction_tooltip;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * Loads the bundle again through ResourceBundle for callers that need it directly. Each call
	 * goes through ResourceBundle's own lookup and cache, separately from the fields filled at
	 * class load.
	 */
	public static ResourceBundle getBundle() {
		return ResourceBundle.getBundle(BUNDLE_NAME);
	}
}
