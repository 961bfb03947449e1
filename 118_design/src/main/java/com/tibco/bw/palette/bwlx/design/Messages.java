/*
 * Holds the palette's externalized UI strings. When the class loads, the static block has NLS fill
 * each public static String field from the properties bundle entry whose key matches the field
 * name. Field names must therefore stay in step with the bundle keys.
 */
package com.tibco.bw.palette.bwlx.design;

import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	private static final String BUNDLE_NAME = "com.tibco.bw.palette.bwlx.design.messages"; //$NON-NLS-1$

	public static String CreateNonExistingDir_createNonExistingDirectories;
	public static String GetFragment_dynamicInputSource;
	public static String GetFragment_readTimeout;
	public static String GetFragment_retryCount;
	public static String GetFragment_timeout;
	public static String FragmentConfiguration_fragmentCriteriaValue;
	public static String FragmentConfiguration_fragmentCriteria;
	public static String IOSource_inputXmlSource;
	public static String IOSource_outputSource;
	public static String InputSource_inputXmlSource;
	public static String XmlValidation_schema;
	public static String XmlTransform_stylesheet;
	
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {
	}

	/**
	 * Loads the same bundle through the standard ResourceBundle lookup, for callers that need
	 * entries by key string rather than as fields.
	 */
	public static ResourceBundle getBundle() {
		return ResourceBundle.getBundle(BUNDLE_NAME);
	}
}
