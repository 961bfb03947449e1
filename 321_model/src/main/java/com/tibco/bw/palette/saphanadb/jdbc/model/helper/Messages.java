/*
 * Holds localized labels and message patterns in public static fields that Eclipse NLS fills from
 * the named bundle when the class loads, matching each field to the bundle key of the same name;
 * the validators read them from here.
 */
package com.tibco.bw.palette.saphanadb.jdbc.model.helper;

import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

@SuppressWarnings("nls")
public class Messages extends NLS {

    private static final String BUNDLE_NAME = "com.tibco.bw.palette.saphanadb.jdbc.model.helper.messages";

    public static String JDBC_CONNECTION;
    public static String USE_IMPORT_FROM_STMT;
    public static String IMPORT_FILE_TYPE;
    public static String ENTITY;
    public static String MAX_ROWS;
    public static String METADATA;
    public static String BATCH_SIZE;
    public static String FAULT_ON_BATCH_FAILURE;
    public static String EMPTY_VALUE;
    public static String NO_SELECTED_COLUMN;

    static {
        NLS.initializeMessages(BUNDLE_NAME, Messages.class);
    }

    /**
     * Looks up the same bundle by name, for callers that want a ResourceBundle instead of fields.
     */
    public static ResourceBundle getBundle() {
        return ResourceBundle.getBundle(BUNDLE_NAME);
    }
}
