/*
 * Loads localized text for the Neo4j connection resource into the public static String fields
 * through Eclipse NLS when the class initializes, matching each field by name to a bundle key;
 * getBundle opens the same bundle name as a plain ResourceBundle.
 */
package com.tibco.bw.sharedresource.graphdb.model.helper;

import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	private static final String BUNDLE_NAME = "com.tibco.bw.sharedresource.graphdb.model.helper.messages"; //$NON-NLS-1$
	public static String GRAPHDBCONNECTIONRESOURCE_JDBCDRIVER;
	public static String GRAPHDBCONNECTIONRESOURCE_DBURL;
	public static String GRAPHDBCONNECTIONRESOURCE_LOGINTIMEOUT;
	public static String SHAREDRESOURCE_PARAMETER_VALUE_INVALID;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * Gets a bundle from the resources.
	 * 
	 * @return the relevant bundle
	 */
	public static ResourceBundle getBundle() {
		return ResourceBundle.getBundle(BUNDLE_NAME);
	}
}
