/*
 * Holds the localized UI strings for the Siebel palette design plugin. Eclipse NLS fills each
 * public static String field once, when the class loads, from the properties bundle named by
 * BUNDLE_NAME, matching each field name to a key of the same name. Callers read the fields
 * directly and never create an instance.
 */
package com.tibco.bw.palette.siebel.design;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	/**
	 * NLS resolves this base name to messages.properties in this package, plus any locale variants
	 * such as messages_de.properties.
	 */
	private static final String BUNDLE_NAME = "com.tibco.bw.palette.siebel.design.messages"; //$NON-NLS-1$
	/**
	 * Each field name must match a key in the bundle exactly. If a field has no matching key, NLS
	 * assigns it a "missing message" placeholder instead of leaving it null.
	 */
	public static String INSERTOBJECT_PROPERTYFIELD;
	public static String INSERTOBJECT_CHECKBOX;
	public static String INSERTOBJECT_TEXTBOX;
	public static String INSERTOBJECT_SPINNER;
	public static String INSERTOBJECT_COMBOVIEWER;	
	public static String UPDATEOBJECT_PROPERTYFIELD;
	public static String UPDATEOBJECT_CHECKBOX;
	public static String UPDATEOBJECT_TEXTBOX;
	public static String UPDATEOBJECT_SPINNER;
	public static String UPDATEOBJECT_COMBOVIEWER;	
	public static String UPSERTOBJECT_PROPERTYFIELD;
	public static String UPSERTOBJECT_CHECKBOX;
	public static String UPSERTOBJECT_TEXTBOX;
	public static String UPSERTOBJECT_SPINNER;
	public static String UPSERTOBJECT_COMBOVIEWER;	
	public static String GETOBJECT_PROPERTYFIELD;
	public static String GETOBJECT_CHECKBOX;
	public static String GETOBJECT_TEXTBOX;
	public static String GETOBJECT_SPINNER;
	public static String GETOBJECT_COMBOVIEWER;	
	public static String QUERYOBJECTS_PROPERTYFIELD;
	public static String QUERYOBJECTS_CHECKBOX;
	public static String QUERYOBJECTS_TEXTBOX;
	public static String QUERYOBJECTS_SPINNER;
	public static String QUERYOBJECTS_COMBOVIEWER;	
	public static String REPLYTOSIEBELEVENT_PROPERTYFIELD;
	public static String REPLYTOSIEBELEVENT_CHECKBOX;
	public static String REPLYTOSIEBELEVENT_TEXTBOX;
	public static String REPLYTOSIEBELEVENT_SPINNER;
	public static String REPLYTOSIEBELEVENT_COMBOVIEWER;	
	public static String SIEBELEVENTLISTENER_PROPERTYFIELD;
	public static String SIEBELEVENTLISTENER_CHECKBOX;
	public static String SIEBELEVENTLISTENER_TEXTBOX;
	public static String SIEBELEVENTLISTENER_SPINNER;
	public static String SIEBELEVENTLISTENER_COMBOVIEWER;	
	public static String CURD_PROPERTYFIELD;
	public static String CURD_OBJECTTYPE;
	public static String CURD_SIEBELOBJECT;
	public static String INVOKEWF_INTEGRATION_OBJECT;
	public static String MANIPULATE_OPERATION;
	public static String INVOKE_BUSINESS_SERVICE;
	public static String INVOKE_BUSINESS_SERVICE_METHOD;
	public static String INVOKE_BUSINESS_SERVICE_FETCH_BTN;
	public static String INVOKE_WORKFLOW_PROCESS;
	public static String MANIPULATEIO_SHOW_ADVANCED;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * The private constructor keeps the class a static holder only.
	 */
	private Messages() {
	}
}
