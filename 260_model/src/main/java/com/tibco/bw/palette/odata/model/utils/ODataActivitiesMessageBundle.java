/*
 * Declares BundleMessage fields for OData activity validation messages and hands the class once to
 * MessageBundle.initializeMessages, when the class loads.
 */
package com.tibco.bw.palette.odata.model.utils;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class ODataActivitiesMessageBundle extends MessageBundle{

	public static final String BUNDLE_NAME = "com.tibco.bw.palette.odata.model.source.Resources";
	
	static
	{
		MessageBundle.initializeMessages(ODataActivitiesMessageBundle.class);
	}
	
	/**
	 * Private, so the class is used only through its static fields.
	 */
	private ODataActivitiesMessageBundle() {
		/*
		 * Default Constructor.
		 */

	}
	
	@SuppressWarnings("unused")
	
	public static BundleMessage ODATA_CONNECTION_NOT_SPECIFIED; 
	
	public static BundleMessage ODATA_URI_NOT_SPECIFIED;
	
	public static BundleMessage ODATA_OPERATION_SPECIFIED;
}
