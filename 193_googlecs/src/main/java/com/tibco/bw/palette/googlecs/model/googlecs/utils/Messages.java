/*
 * Loads localized strings from a properties bundle into the static fields and also exposes that
 * bundle.
 */
package com.tibco.bw.palette.googlecs.model.googlecs.utils;

import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {

    private static final String BUNDLE_NAME = "com.tibco.bw.palette.googlecs.model.utils.messages";
    
    public static String EXCELMETADATA_OPERATIONTYPE;
    public static String EXCELDATA_OPERATIONTYPE;
    public static String EXCELDATA_CHOOSEMODE;    
    public static String PALETTE_PARAMETER_VALUE_INVALID;
    public static String EXCELDATA_FORMULA_HANDLE_TYPE;
    
    public static String EXCELDATA_IF_CREATE_NEW_FILE; 
    public static String EXCELDATA_IF_ACCEPT_PROCESS_DATA;
    public static String EXCELDATA_CHOOSEDIRECTORY;
    public static String EXCELDATA_FILENAME;
    
       
    static {
        // NLS fills each public static String field from the bundle key of the same name when the
        // class loads.
        NLS.initializeMessages(BUNDLE_NAME, Messages.class);
    }

    /**
     * Looks the same bundle up through ResourceBundle, for keys that have no matching field.
     */
    public static ResourceBundle getBundle() {
        return ResourceBundle.getBundle(BUNDLE_NAME);
    }
}
