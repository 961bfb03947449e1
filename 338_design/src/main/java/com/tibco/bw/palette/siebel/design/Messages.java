/*
 * Holds the localized UI labels of the Siebel palette's design sections as public static String
 * fields. NLS.initializeMessages fills them once, when the class is first loaded, from the bundle
 * named by BUNDLE_NAME. Each field is matched by name to a key in that bundle, so renaming a field
 * or a key alone breaks the pairing. The class only carries these values and cannot be
 * instantiated.
 */
package com.tibco.bw.palette.siebel.design;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	/**
	 * Base name of the bundle, found on the classpath as messages.properties in this package, with
	 * locale variants chosen by the NLS lookup.
	 */
	private static final String BUNDLE_NAME =
	    "com.tibco.bw.palette.siebel.design.messages"; //$NON-NLS-1$
	
	// insert object step
	public static String INSERTOBJECT_PROPERTYFIELD;
	/**
	 * The insert, update, upsert, get, query, reply and event-process groups share one suffix
	 * pattern, one key per kind of control.
	 */
	public static String INSERTOBJECT_CHECKBOX;
	public static String INSERTOBJECT_TEXTBOX;
	public static String INSERTOBJECT_SPINNER;
	public static String INSERTOBJECT_COMBOVIEWER;
	
	// update object step
	public static String UPDATEOBJECT_PROPERTYFIELD;
	public static String UPDATEOBJECT_CHECKBOX;
	public static String UPDATEOBJECT_TEXTBOX;
	public static String UPDATEOBJECT_SPINNER;
	public static String UPDATEOBJECT_COMBOVIEWER;
	
	// upsert object step
	public static String UPSERTOBJECT_PROPERTYFIELD;
	public static String UPSERTOBJECT_CHECKBOX;
	public static String UPSERTOBJECT_TEXTBOX;
	public static String UPSERTOBJECT_SPINNER;
	public static String UPSERTOBJECT_COMBOVIEWER;
	
	// get object step
	public static String GETOBJECT_PROPERTYFIELD;
	public static String GETOBJECT_CHECKBOX;
	public static String GETOBJECT_TEXTBOX;
	public static String GETOBJECT_SPINNER;
	public static String GETOBJECT_COMBOVIEWER;
	
	// query object step
	public static String QUERYOBJECTS_PROPERTYFIELD;
	public static String QUERYOBJECTS_CHECKBOX;
	public static String QUERYOBJECTS_TEXTBOX;
	public static String QUERYOBJECTS_SPINNER;
	public static String QUERYOBJECTS_COMBOVIEWER;
	
	// reply to siebel event step
	public static String REPLYTOSIEBELEVENT_PROPERTYFIELD;
	/**
	 * The reply step carries one key beyond the shared suffix pattern.
	 */
	public static String REPLYTOSIEBELEVENT_REPLYFOR;
	public static String REPLYTOSIEBELEVENT_CHECKBOX;
	public static String REPLYTOSIEBELEVENT_TEXTBOX;
	public static String REPLYTOSIEBELEVENT_SPINNER;
	public static String REPLYTOSIEBELEVENT_COMBOVIEWER;
	
	// siebel event process step
	public static String SIEBELEVENTPROCESS_PROPERTYFIELD;
	public static String SIEBELEVENTPROCESS_CHECKBOX;
	public static String SIEBELEVENTPROCESS_TEXTBOX;
	public static String SIEBELEVENTPROCESS_SPINNER;
	public static String SIEBELEVENTPROCESS_COMBOVIEWER;
	
	// CURD Event step
	public static String CURD_PROPERTYFIELD;
	public static String CURD_OBJECTTYPE;
	public static String CURD_SIEBELOBJECT;
	
	// InvokeWF Event step
	public static String INVOKEWF_INTEGRATION_OBJECT;
	
	public static String MANIPULATE_OPERATION;
	
	//invoke BS
	public static String INVOKE_BUSINESS_SERVICE;
	public static String INVOKE_BUSINESS_SERVICE_METHOD;
	public static String INVOKE_BUSINESS_SERVICE_FETCH_BTN;
	
	//invoke workflow
	public static String INVOKE_WORKFLOW_PROCESS;
	
	//manipulate io
	public static String MANIPULATEIO_SHOW_ADVANCED;
	
	//Parameters
	public static String SIEBEL_OBJECT_TYPE;
	public static String BUSINESS_EVENTNAME;
	public static String PUBLISH_AS_XML;
	public static String REPLY_OBJECT_NAME;
	public static String SERVER_REQUEST;
	public static String ASYNC_WORKFLOW_REQUEST;
	
	//Siebel Business Service
	public static String INTEGRATION_OBJECT;
	public static String INTEGRATION_OBJECT_NAME;
	public static String BS_REQUEST_SCHEMA_REFERENCE;
	public static String BS_REPLY_SCHEMA_REFERENCE;
	public static String BS_LOAD_REQUEST_SCHEMA;
	public static String BS_LOAD_REPLY_SCHEMA;
	
	public static String CLIENT_ACKNOWLEDGE;
	
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}
	
	/**
	 * Private so the class serves only as a holder of the static message fields.
	 */
	private Messages() {
		// Do Nothing
	}
}
