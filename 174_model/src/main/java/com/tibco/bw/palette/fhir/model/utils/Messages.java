/*
 * Binds localized strings to the public static fields through Eclipse NLS, which fills each field
 * from the bundle key of the same name when the class loads.
 */
package com.tibco.bw.palette.fhir.model.utils;

import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
    private static final String BUNDLE_NAME = "com.tibco.bw.palette.fhir.model.utils.messages"; //$NON-NLS-1$

    public static String FHIR_SHARED_RESOURCE;
    public static String FHIR_SELECT_RESOURCE;
    public static String FHIR_CRUD_OPERATION;
    public static String FHIR_VALIDATOR_VALIDATION;
    
    public static String PALETTE_PARAMETER_VALUE_EMPTY;
    
    static {
        // initialize resource bundle
        NLS.initializeMessages(BUNDLE_NAME, Messages.class);
    }
    /**
     * Loads the same bundle through the standard ResourceBundle lookup, separately from the
     * NLS-filled fields.
     */
    public static ResourceBundle getBundle() {
        return ResourceBundle.getBundle(BUNDLE_NAME);
    }
}
