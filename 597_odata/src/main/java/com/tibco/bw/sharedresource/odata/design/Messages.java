/*
 * Binds the public static String fields to entries of the message bundle named by BUNDLE_NAME. The
 * static block runs once when the class loads, and NLS fills each field from the bundle key that
 * has the same name.
 */
package com.tibco.bw.sharedresource.odata.design;

import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	private static final String BUNDLE_NAME = "com.tibco.bw.sharedresource.odata.design.messages"; //$NON-NLS-1$

	public static String Error_msg_loadMetadata_404NotFound;

	public static String Error_msg_loadMetadata_401Unauthorized;

	public static String Error_msg_loadMetadata_unknown;

	public static String Error_msg_parseMetadata_unknown;

	public static String Error_msg_parseMetadata_v4NotSupported;

	// success msg of Initial load of Metadata
	public static String LoadMetadataDialog_text;

	public static String LoadMetadataDialog_successMsg;

	// success msg of Parse Metadata
	public static String ParseMetadataDialog_text;

	public static String ParseMetadataDialog_successMsg;

	// Metadata Dialog
	public static String MetadataDialog_unknownErrorMsg;

	public static String MetadataDialog_errorTitle;

	public static String MetadataDialog_successTitle;

	/**
	 * ODataClientProxy.loadMetaData uses this as a MessageFormat pattern with one argument, the
	 * error detail text.
	 */
	public static String MetadataDialog_errorMsg;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * Looks up the same bundle through the standard ResourceBundle API, separately from the fields
	 * filled by NLS.
	 */
	public static ResourceBundle getBundle() {
		return ResourceBundle.getBundle(BUNDLE_NAME);
	}


}
