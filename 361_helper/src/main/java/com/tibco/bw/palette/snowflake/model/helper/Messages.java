/*
 * Loads localized text from one properties bundle: the static initializer has Eclipse NLS fill
 * each public static String field from the bundle key with the same name, and getBundle exposes
 * that bundle for key lookups.
 */
package com.tibco.bw.palette.snowflake.model.helper;

import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
    private static final String BUNDLE_NAME = "com.tibco.bw.palette.snowflake.model.helper.messages"; //$NON-NLS-1$
    /**
     * Each field name must match a bundle key exactly, or NLS cannot fill it.
     */
    public static String JDBC_CONNECTION; 
	public static String ENTITY;
	public static String MAX_ROWS;
    public static String METADATA;
    public static String BATCH_SIZE;
    public static String TIME_OUT;
    public static String EMPTY_VALUE;
    public static String NO_SELECTED_COLUMN;
    public static String ACTIVITY_CONFIGURATION_ERROR;
    public static String NO_SHAREDRESOURCE_ERROR_MESSAGE;

    public static String BLANK_ENTITYLIST_ERROR_MESSAGE;

    static {
        // Initialize the messages
        NLS.initializeMessages(BUNDLE_NAME, Messages.class);
    }

    /**
     * Uses standard ResourceBundle lookup for the default locale, independent of the NLS-filled
     * fields.
     */
    public static ResourceBundle getBundle(){
        return ResourceBundle.getBundle(BUNDLE_NAME);
    }
}
