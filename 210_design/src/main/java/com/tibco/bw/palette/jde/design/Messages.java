/*
 * Holds the localized texts for this palette's design-time UI: loading the class fills each public
 * static String field from the message bundle, and sections, dialogs and fields then read those
 * fields directly.
 */
package com.tibco.bw.palette.jde.design;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
    
	/**
	 * Base name of the bundle, which is messages.properties and its locale variants in this
	 * package; the fields can only be filled if the bundle is found there.
	 */
	private static final String BUNDLE_NAME = "com.tibco.bw.palette.jde.design.messages";//$NON-NLS-1$
    
    public static String CALLBUSINESSFUNCTION_CONNECTION;
    public static String CALLBUSINESSFUNCTION_REFRESH;
    public static String CALLBUSINESSFUNCTION_GROUP;
    public static String CALLBUSINESSFUNCTION_GROUPNAME;
    public static String CALLBUSINESSFUNCTION_BUSINESSFUNCTION;
    public static String CALLBUSINESSFUNCTION_BYXML;
    
    public static String QUERYXMLLIST_CONNECTION;
    public static String QUERYXMLLIST_REFRESH;
    public static String QUERYXMLLIST_TABLETYPE;
    public static String QUERYXMLLIST_TABLENAME;
    public static String QUERYXMLLIST_LISTTYPE;
    
    public static String MONITORREALTIME_CONNECTION;
    public static String MONITORREALTIME_REFRESH;
    public static String MONITORREALTIME_REALTIMEEVENT;

    
    public static String ABSTRACTOBJECT_CONNECTION;
    public static String ABSTRACTOBJECT_REFRESH;
    
    
    // Schema
    public static String SCHEMA_ATTRIBUTENAME;
    public static String SCHEMA_LOOP;
    public static String SCHEMA_USE_ATTRIBUTE;
    public static String SCHEMA_USE_BINDING;
    public static String SCHEMA_BIND_NAME;

    
    //Error Message
    public static String INIT_SCHEMA_WAIT_MESSAGE;
    public static String ERROR;
    public static String INFO;
    public static String INIT_SCHEMA_ERROR;
    public static String SHARED_RESOURCE_NULL;
    /**
     * Field names are the bundle keys, so this mixed-case name must match its key exactly;
     * renaming any field means renaming its key too.
     */
    public static String JDEObjectPickerField_PICKOBJECT_ERROR;
    
    public static String OBJECTLIST_NULL;
    
    public static String JDEObjectPickerField_TITLE;
    public static String JDEObjectPickerField_MESSAGE;
    
    public static String JDEObjectPickerField_CONN_REFUSE;
    public static String JDEObjectPickerField_CONN_MESS;
    
    public static String JDEObjectPickerField_SHELL_TITLE;
    public static String JDEObjectPickerField_PROCESS_MESS;
    
    public static String JDETCVersionSelectionDialog_LABLE;
    
    public static String SchemaComposite_INIT_SCHEMA;
    public static String SchemaComposite_REFRESH_BUTTON;


    static {
        // Runs once when the class loads, before any field is read, and copies each key's value
        // into the field of the same name.
        NLS.initializeMessages(BUNDLE_NAME, Messages.class);
    }

    /**
     * Private, so the class only holds static texts and is never instantiated.
     */
    private Messages() {
    }
}
