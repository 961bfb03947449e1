/*
 * Declares the messages of the palette's localized bundle as static BundleMessage fields, with
 * BUNDLE_NAME giving the bundle's name; the static block passes this class to initializeMessages
 * when the class loads.
 */
package com.tibco.bw.palette.bwlx.runtime.util;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

/**
 * 
 * This message bundle contains messages specific to logging exceptions and debugging
 * conditions
 * 
 */
public class BWLXPaletteMessageBundle extends MessageBundle {

	public  static final String BUNDLE_NAME = "com.tibco.bw.palette.bwlx.runtime.util.Resources";
	/**
	 * None of these fields is assigned in its declaration; initializeMessages, run from the static
	 * block, receives this class and is the only shown code that can fill them.
	 */
	public  static BundleMessage INVALID_SCHEMA_MSG;
	public  static BundleMessage VALIDATION_ERROR_MSG;
	public  static BundleMessage EX_FILE_NOT_FOUND_MSG;
	public  static BundleMessage EX_FILE_IO_MSG;
	public  static BundleMessage EX_GET_FRAGMENT_GENERIC_MSG;
	public  static BundleMessage EX_GET_FRAGMENT_LOOPGROUP_MSG;
	public  static BundleMessage SCHEMA_FILE_NOT_SET_MSG;
	public  static BundleMessage EX_SPLITTER_GENERIC_MSG;
	public  static BundleMessage EX_TRANSFORM_XSLT_NOT_SET_MSG;
	public  static BundleMessage EX_TRANSFORM_GENERIC_MSG;
	public  static BundleMessage ACTIVITY_CONFIG_ERROR_MSG;
	public  static BundleMessage EX_STREAM_TO_FILE_GENERIC_MSG;
	public  static BundleMessage EX_ERROR_WHILE_CREATING_MSG;
	public  static BundleMessage EX_CLOSESTREAM_MSG;
	public  static BundleMessage EX_INVALIDSTREAM_OBJ_MSG;

	static {                
		
		// Runs once during class initialization, which happens before code outside this class can
		// read any of these fields.
		initializeMessages(BWLXPaletteMessageBundle.class);
	}
	
}
