/*
 * Localized strings for the realm server connection editor. When the class loads,
 * NLS.initializeMessages fills each public static String field from the properties bundle named by
 * BUNDLE_NAME, matching each key to a field name. getBundle returns the same bundle as a plain
 * ResourceBundle, for code that looks keys up by string.
 */
package com.tibco.bw.sharedresource.ftl.design;

import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
    private static final String BUNDLE_NAME = "com.tibco.bw.sharedresource.ftl.design.messages"; //$NON-NLS-1$
    /**
     * Each field name is also its key in the bundle. A field with no matching key is given NLS's
     * missing-message text instead of a real label.
     */
    public static String FTLREALMSERVERCONNECTION_REALMSERVERURL;
    
    public static String FTLREALMSERVERCONNECTION_SECONDARYREALMSERVERURL;
    
    public static String FTLREALMSERVERCONNECTION_APPLICATIONNAME;
    
    public static String FTLREALMSERVERCONNECTION_APPLICATIONINSTANCE_IDENTIFIER;
    
    public static String FTLREALMSERVERCONNECTION_USERNAME;
    
    public static String FTLREALMSERVERCONNECTION_PASSWORD;
    
    public static String FTLREALMSERVERCONNECTION_REALMSERVERTRUSTFILE;

    public static String FTLREALMSERVERCONNECTION_TEST_BUTTON;
    
    public static String FTLREALMSERVERCONNECTION_TEST_LABEL;
    
    public static String FTLREALMSERVERCONNECTION_BROWSE_BUTTON;
    
    public static String SHAREDRESOURCE_PARAMETER_VALUE_INVALID;
    
    public static String FTLREALMSERVERCONNECTION_CLIENT_LABEL;
    
    public static String FTLREALMSERVERCONNECTION_TRUSTFILE_BROWSE_BUTTON;

    static {
        // initialize resource bundle
        NLS.initializeMessages(BUNDLE_NAME, Messages.class);
    }

    public static ResourceBundle getBundle() {
        return ResourceBundle.getBundle(BUNDLE_NAME);
    }
}
