/*
 * Supplies localized text for the SMPP palette model. Loading the class runs the static block,
 * where Eclipse NLS fills each public static String field from the messages properties bundle
 * whose key matches the field name. getBundle exposes that same bundle for lookups by key at run
 * time.
 */
package com.tibco.bw.palette.smpp.model.resource;

import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	
    /**
     * Base name of the properties bundle, shared by the NLS load and getBundle so both read the
     * same file.
     */
    private static final String BUNDLE_NAME = "com.tibco.bw.palette.smpp.model.resource.messages"; //$NON-NLS-1$
    /**
     * Field names must match the bundle's keys exactly, because NLS binds values by name.
     */
    public static String SENDSHORTMESSAGE_CONNECTION;
    public static String SENDSHORTMESSAGE_SERVICETYPE;
    public static String SENDSHORTMESSAGE_SOURCETYPEOFNUMBER;
    public static String SENDSHORTMESSAGE_SOURCENUMBERINGPLANINDICATOR;
    public static String SENDSHORTMESSAGE_DESTTYPEOFNUMBER;
    public static String SENDSHORTMESSAGE_DESTNUMBERINGPLANINDICATOR;
    public static String SENDSHORTMESSAGE_DELIVERYRECEIPT;
    public static String SENDSHORTMESSAGE_MESSAGECONTENTHOLDER;
    public static String SENDSHORTMESSAGE_MESSAGESEGMENTREFERENCE;
    public static String SENDSHORTMESSAGE_ALPHABET;
    public static String SENDSHORTMESSAGE_MESSAGECLASS;
    public static String SENDSHORTMESSAGE_COMPRESS;
    public static String SENDSHORTMESSAGE_MAXCHARACTERS;
    public static String RECEIVESHORTMESSAGE_CONNECTION;
    public static String RECEIVESHORTMESSAGE_EVENTTYPE;
    public static String RECEIVESHORTMESSAGE_MAX_CONCAT_STORAGE;
    public static String PALETTE_PARAMETER_VALUE_INVALID;
    public static String RECEIVESHORTMESSAGE_SERVICETYPE_OUTPUT;

    static {
        // initialize resource bundle
        NLS.initializeMessages(BUNDLE_NAME, Messages.class);
    }
    
    /**
     * Looks the bundle up by base name for the default locale and throws MissingResourceException
     * if none is found.
     */
    public static ResourceBundle getBundle() {
    	return ResourceBundle.getBundle(BUNDLE_NAME);
	} 
}
