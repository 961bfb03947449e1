package com.tibco.bw.palette.mqtt.model.utils;

import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

/**
 * Strings defined and used for model.
 * 
 */

public class Messages extends NLS
{
	private static final String BUNDLE_NAME = "com.tibco.bw.palette.mqtt.model.utils.messages"; //$NON-NLS-1$

	
	/**
	 * Each field name must match a key in the messages bundle, since NLS fills these fields by
	 * name.
	 */
	public static String MQTTSUB_SHAREDCONNECTION;
	
	public static String MQTTSUB_TOPIC ;
	
	public static String MQTTSUB_QOS;
	
	public static String MQTTPUB_SHAREDCONNECTION;
	
	public static String MQTTPUB_TOPIC ;
	
	public static String MQTTPUB_QOS;
	
	public static String MQTTPUB_ISRETAINED;
	

	public static String PALETTE_PARAMETER_VALUE_INVALID;
	
	
	static
	{
		// Runs once when the class loads and assigns the bundle strings to the static fields
		// above.
		initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * <p> Return the resource bundle. </p>
	 * 
	 * @return The loaded resource bundle.
	 */
	public static ResourceBundle getBundle()
	{
		// Looks the bundle up directly, separate from the values NLS already assigned.
		return ResourceBundle.getBundle(BUNDLE_NAME);
	}

}
