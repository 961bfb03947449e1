/*
 * Holds the localized messages that the validators format into error text, with one static
 * BundleMessage field per message code name.
 */
package com.tibco.bw.palette.rv.model.rv;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class RVActivitiesMessageBundle extends MessageBundle {
	
	public static final String BUNDLE_NAME = "com.tibco.bw.palette.rv.model.rv.Resources";
	
	public static BundleMessage RV_SHAREDCONFIG_NOT_SPECIFIED;
	public static BundleMessage RV_SHAREDCONFIG_PROPERTY_NOT_CONFIGURED;
	public static BundleMessage RV_SUBJECT_NOT_SPECIFIED;
	public static BundleMessage RV_REPLY_TO_NOT_SPECIFIED;
	
	/**
	 * Runs once when the class loads and hands the class to initializeMessages before any
	 * validator calls format on a field.
	 */
	static
	{
		MessageBundle.initializeMessages(RVActivitiesMessageBundle.class);
	}
	
	private RVActivitiesMessageBundle()
	{
		
	}
	
	

}
