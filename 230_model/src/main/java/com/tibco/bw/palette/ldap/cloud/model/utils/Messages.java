/*
 * Supplies localized strings from this package's messages bundle: at class load the static block
 * runs NLS.initializeMessages, which fills each public static String field from the bundle entry
 * with the same name.
 */
package com.tibco.bw.palette.ldap.cloud.model.utils;

import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS{
	
	private static final String BUNDLE_NAME = "com.tibco.bw.palette.ldap.cloud.model.utils.messages";
	
	public static String CLOUD_SHARED_RESOURCE;
	
	public static String AZURE_SELECT_RESOURCE;
	
	public static String AZURE_CRUD_OPERATION;
	
	public static String PALETTE_PARAMETER_VALUE_EMPTY;
	
	/**
	 * Returns the same bundle as a plain ResourceBundle, for lookups by key outside the bound
	 * fields.
	 */
	public static ResourceBundle getBundle() {
		return ResourceBundle.getBundle(BUNDLE_NAME);
	}
	
	static {
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
		
	}

}
