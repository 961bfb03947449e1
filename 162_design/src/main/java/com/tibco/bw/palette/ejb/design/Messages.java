/*
 * Loads the palette's localized strings. The static initializer fills each public static String
 * field from the messages bundle entry whose key equals the field name. getBundle exposes the same
 * bundle as a ResourceBundle, which the label provider uses. No instance is ever needed, so the
 * constructor is private.
 */
package com.tibco.bw.palette.ejb.design;

import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS  {
	
	

	private static final String BUNDLE_NAME = "com.tibco.bw.palette.ejb.design.messages";
	
	public static String EJBHOME_EJBGLOBALINSTANCE;
	public static String EJBHOME_JNDINAME;
	public static String EJBHOME_CLASSNAME;
	public static String EJBHOME_METHODNAME;
	public static String EJBHOME_CACHE_HOME;
	public static String EJBHOME_CACHE_STATELESS_REMOTE;
	public static String EJBREMOTE_HOMEACTIVITY;
	public static String EJBREMOTE_CLASSNAME;
	public static String EJBREMOTE_METHODNAME;
	public static String EJBREMOTE_RELEASE_EJB2_REMOTE;
	public static String EJB3_REMOTE_EJBGLOBALINSTANCE;
	public static String EJB3_REMOTE_JNDINAME;
	public static String EJB3_REMOTE_CLASSNAME;
	public static String EJB3_REMOTE_METHODNAME;
	public static String EJB3_REMOTE_CACHE;
	public static String EJB3_REMOTE_CACHERESOURCE;
	public static String EJB3_REMOTE_RELCONN;
	public static String EJB3_RELEASE_REMOTE;
	
	public static String ClassPicker_ChooseClass;
	public static String GotoClass_tooltip;
	public static String Create_NewClass_Tooltip;
	
	public static String ClassPicker_ClassDialog_title;
	public static String ClassPicker_ClassDialog_message;
	
	static {
		// NLS matches bundle keys to fields by name through reflection, so renaming a field needs
		// the same key renamed in the properties file, or the field receives a missing-message
		// placeholder instead of text.
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * Return the bundle for this plugin.
	 * 
	 * @return The bundle
	 */
	protected static ResourceBundle getBundle() {
		// Performs a fresh standard ResourceBundle lookup for the default locale, separate from
		// the values NLS copied into the fields.
		return ResourceBundle.getBundle(BUNDLE_NAME);
	}
	
	private Messages() {
	}
	
}
