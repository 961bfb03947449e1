/*
 * Loads localized label and validation texts into the public static String fields, matching each
 * field name to a key in the named properties bundle. The static block runs once when the class is
 * first used, so every field is filled before any caller reads it; a field with no matching key
 * gets no real text.
 */
package com.tibco.bw.sharedresource.saphanadb.jdbc.model.helper;

import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

public class Messages {
    private static final String BUNDLE_NAME = "com.tibco.bw.sharedresource.saphanadb.jdbc.model.helper.messages"; //$NON-NLS-1$

    public static String DATABASE_URL;
    public static String USERNAME;
    public static String PASSWORD;
    public static String CONNECTION_TIMEOUT;
    public static String TEST_CONNECTION;
    public static String CATALOG;

    public static String NUM_OF_THREADS;
    public static String MAX_POOL_SIZE;
    public static String MIN_POOL_SIZE;

    public static String EMPTY_VALUE;
    public static String POOL_SIZE_VALIDATION;

    static {
        // initialize resource bundle
        NLS.initializeMessages(BUNDLE_NAME, Messages.class);
    }

    /**
     * Loads the same bundle again by name for callers that need key lookup instead of the prepared
     * fields.
     */
    public static ResourceBundle getBundle() {
        return ResourceBundle.getBundle(BUNDLE_NAME);
    }
}
