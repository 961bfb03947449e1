/*
 * Loads localized dialog labels and tooltips for the IBMi connection page into public static
 * String fields. When the class is first used, its static block has Eclipse NLS fill each field
 * from the properties bundle named by BUNDLE_NAME. getBundle gives a plain ResourceBundle for
 * callers that look texts up by key.
 */
package com.tibco.bw.sharedresource.as400.model.helper;

import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

/**
 * Class is specify the Dialog Page messages
 *
 */
public class Messages extends NLS  {

    /**
     * Base name for the lookup: NLS looks for messages.properties, or a locale variant of it, in
     * this package.
     */
    private static final String BUNDLE_NAME = "com.tibco.bw.sharedresource.as400.model.helper.messages"; //$NON-NLS-1$

    public static String  FIRST_PAGE_DESCRIPTION_LABEL;

    /**
     * NLS matches each field to the bundle key with the same name, so renaming a field needs the
     * same rename in the properties file.
     */
    public static String  AS400CONNECT_SERVERNAME;
    public static String  AS400CONNECT_SERVERNAME_TOOLTIP;
    public static String  AS400CONNECT_USER;
    public static String  AS400CONNECT_USER_TOOLTIP;
    public static String  AS400CONNECT_PASSWORD;
    public static String  AS400CONNECT_PASSWORD_TOOLTIP;
    public static String  AS400CONNECT_USESSL;
    public static String  AS400CONNECT_USESSL_TOOLTIP;
    public static String  AS400CONNECT_CAFILENAME;
    public static String  AS400CONNECT_CAFILENAME_TOOLTIP;
    public static String  AS400CONNECT_PASSWORDFORCA;
    public static String  AS400CONNECT_PASSWORDFORCA_TOOLTIP;
    public static String  AS400CONNECT_WORKLIBRARY;
    public static String  AS400CONNECT_WORKLIBRARY_TOOLTIP;
    public static String  AS400CONNECT_LIBRARYLIST;
    public static String  AS400CONNECT_LIBRARYLIST_TOOLTIP;
    public static String  AS400CONNECT_GENUTILPRAG;
    public static String  AS400CONNECT_TESTBUTTON;
    public static String  AS400CONNECT_TESTBUTTON_TOOLTIP;
    public static String  AS400CONNECT_CCSID;
    public static String  AS400CONNECT_CCSID_TOOLTIP;
    public static String  AS400CONNECT_CONMAX;
    public static String  AS400CONNECT_CONMAXUNUSED;
    public static String  AS400CONNECT_CONMAXAGE;
    public static String  AS400CONNECT_CONMAX_TOOLTIP;
    public static String  AS400CONNECT_CONMAXUNUSED_TOOLTIP;
    public static String  AS400CONNECT_CONMAXAGE_TOOLTIP;


    static {
        // initialize resource bundle
        NLS.initializeMessages(BUNDLE_NAME, Messages.class);
    }

    /**
     * Get the bundle
     * @return the messages resource bundle
     */
    public static ResourceBundle getBundle() {
        // Looks the bundle up again through the JDK and does not reuse the NLS fields; if the
        // bundle is missing, this throws MissingResourceException.
        return ResourceBundle.getBundle(BUNDLE_NAME);
    }
}
