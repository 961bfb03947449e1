/*
 * Exposes localized warning texts as public static String fields that NLS fills when the class
 * loads, from the properties bundle named by BUNDLE_NAME. Each field gets the value of the
 * property key equal to its own name, so renaming a field also means renaming its key in the
 * bundle.
 */
package com.tibco.bw.core.model;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
    private static final String BUNDLE_NAME = "com.tibco.bw.core.model.messages"; //$NON-NLS-1$

    public static String WARN_INVALID_PLUGIN_EXTENSION;
    public static String WARN_BLANK_PLUGIN_ID;
    public static String WARN_BLANK_PLUGIN_NAME;
    public static String WARN_INVALID_ACTIVITY_EXTENSION;
    public static String WARN_BLANK_ACTIVITY_ID;
    public static String WARN_BLANK_ACTIVITY_NAME;
    public static String WARN_INVALID_ACTIVITYMODELEMF_EXTENSION;
    public static String WARN_BLANK_ACTIVITYMODELEMF_ID;
    public static String WARN_ACTIVITYMODELEMF_REFERENCED_ACTIVITY_DOES_NOT_EXIST;
    public static String WARN_BLANK_ACTIVITYMODELEMF_NAME;
    public static String WARN_BLANK_ACTIVITYMODELEMF_EPACKAGENSURI;
    public static String WARN_BLANK_ACTIVITYMODELEMF_ECLASSNAME;
    public static String WARN_BLANK_ACTIVITYMODELEMF_INSTANCENAME;
    public static String WARN_ACTIVITYMODELEMF_ERROR_LOADING_ECLASS_FROM_EPACKAGE;
    public static String WARN_ACTIVITYMODELEMF_ERROR_LOADING_MODELHELPER;

    static {
        // initialize resource bundle
        NLS.initializeMessages(BUNDLE_NAME, Messages.class);
    }

    /**
     * Private, so the class is used only through its static fields.
     */
    private Messages() {
    }
}
