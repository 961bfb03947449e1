/*
 * Holds the palette's user-facing message strings. When the class loads, the static block calls
 * NLS.initializeMessages, which fills each public static String field from the messages bundle by
 * matching the field name to a key. getString looks up any key at call time instead. If that key
 * is absent, it hands back the key itself.
 */
package com.tibco.bw.palette.adbplugin.design.util;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

public class ADBDesignConstants extends NLS{

	/**
	 * Base name of the properties bundle. Both the static initializer and getBundle resolve it, so
	 * the two lookups read the same file.
	 */
	private static final String BUNDLE_NAME = "com.tibco.bw.palette.adbplugin.design.util.messages";
	
	/**
	 * These fields are non-final so that NLS can assign them when the class loads. Each field's
	 * name must equal a key in the bundle for it to receive text from there.
	 */
	public static String SCHEMA_NOT_CONFIGURED_TITLE;
	public static String SCHEMA_NOT_CONFIGURED_MESSAGE;

	public static String SCHEMA_NOT_SPECIFIED_MESSAGE;
	
	public static String SERVICE_NOT_CONFIGURED_TITLE;
	public static String SERVICE_NOT_CONFIGURED_MESSAGE;
	
	public static String JDBC_CONN_ERROR_TITLE;
	public static String JDBC_CONN_ERROR_MESSAGE;
	
	public static String SERVICE_ERROR_TITLE;
	public static String SERVICE_ERROR_MSG;
	
	public static String APPLY_TRIGGER_CONFIRM_TITLE;
	public static String APPLY_TRIGGER_CONFIRM_MSG;
	
	public static String OVERWRITE_TRIGGERFILE_CONFIRM_TITLE;
	public static String OVERWRITE_TRIGGERFILE_CONFIRM_MSG;
	
	public static String APPLY_TRIGGER_COMPLETE_TITLE;
	public static String APPLY_TRIGGER_COMPLETE_MSG;

	public static String APPLY_EXCEPTION_TABLE_COMPLETE_TITLE;
	public static String APPLY_EXCEPTION_TABLE_COMPLETE_MSG;

	public static String GENERATE_TRIGGER_COMPLETE_TITLE;
	public static String GENERATE_TRIGGER_COMPLETE_MSG;

	public static String GENERATE_EXCEPTION_TABLE_COMPLETE_MSG;
	public static String GENERATE_EXCEPTION_TABLE_COMPLETE_TITLE;

	public static String ADB_DBPOLLER_CONFIGURATION_ERROR_TITLE;
	public static String ADB_DBPOLLER_CONFIGURATION_DATABASE_ERROR;
	public static String ADB_DBPOLLER_CONFIGURATION_TABLESPACE_ERROR;
	public static String ADB_DBPOLLER_CONFIGURATION_INDEXSUFFIX_ERROR;
	public static String ADB_DBPOLLER_CONFIGURATION_TRIGGERSUFFIX_ERROR;
	
	public static String APPLY_SCRIPT_CONFIRM_TITLE;
	public static String APPLY_SCRIPT_CONFIRM_MSG;
	
	public static String OVERWRITE_SCRIPTFILE_CONFIRM_TITLE;
	public static String OVERWRITE_SCRIPTFILE_CONFIRM_MSG;
	
	public static String APPLY_SCRIPT_COMPLETE_TITLE;
	public static String APPLY_SCRIPT_COMPLETE_MSG;
	
	public static String GENERATE_SCRIPT_COMPLETE_TITLE;
	public static String GENERATE_SCRIPT_COMPLETE_MSG;
	/**
	 * The constructor is private, so no instances are made and everything is reached through
	 * static members.
	 */
	private 
	
	ADBDesignConstants(){
		
	}
	
	static{
		// Runs once when the class is first used, so every message field is filled before any code
		// can read it.
		NLS.initializeMessages(BUNDLE_NAME, ADBDesignConstants.class);
	}
	
	protected static ResourceBundle getBundle() {
		return ResourceBundle.getBundle(BUNDLE_NAME);
	}

	/**
	 * Looks up a key not tied to a field, for example getString("X"). If the bundle has no "X",
	 * the MissingResourceException is caught and "X" is returned, so a missing entry shows its key
	 * instead of throwing.
	 */
	public static String getString(final String key) {
		try {
			return getBundle().getString(key);
		} catch (final MissingResourceException e) {
			return key;
		}
	}
}
