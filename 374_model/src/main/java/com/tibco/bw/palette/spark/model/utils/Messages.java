/*
 * Loads localized text from the messages properties bundle into public static string fields once,
 * when the class is first initialized. Callers read the fields directly, and getBundle gives
 * key-based access under the same base name.
 */
package com.tibco.bw.palette.spark.model.utils;

import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

/**
 * The Class Messages.
 */
public class Messages extends NLS {

	/** The bundle name. */
	private static final String BUNDLE_NAME = "com.tibco.bw.palette.spark.model.utils.messages";

	/**
	 * Each field name must match a key in the bundle, because the static block fills these fields
	 * by name rather than by assignment here.
	 */
	public static String SPARKSQL_SPARKCONNECTION;
	public static String SPARKSQL_CODE;
	public static String SPARKEXECUTION_SPARKCONNECTION;
	public static String SPARKEXECUTION_CODE;
	public static String SPARKSQL_ISASYNC;

	public static String SPARKNOTEBOOK_SPARKCONNECTION;
	public static String SPARKNOTEBOOK_CODE;
	
	public static String WAITFORCOMPLETION_SPARKCONNECTION;
	public static String WAITFORCOMPLETION_STOP_SESSION;
	public static String WAITFORCOMPLETION_INTERNAL;
	public static String WAITFORCOMPLETION_TIMEOUT;
	public static String WAITFORCOMPLETION_WAITTYPE;
	
	public static String PALETTE_PARAMETER_VALUE_INVALID;
	public static String SPARKSQL_OUTPUTTYPE;
	public static String SPARKSQL_OUTPUT_PATH;
	public static String SPARKSQL_OUTPUT_TABLENAME;
	public static String SPARKSQL_OUTPUT_SAVE_MODEL;

	/** Init the message text based on the message property name value. */
	static {

		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * Get the property name value.
	 *
	 * @return the bundle
	 */
	public static ResourceBundle getBundle(){

		// Looks up the bundle by the same base name for the default locale on each call.
		return ResourceBundle.getBundle(BUNDLE_NAME);
	}

}
