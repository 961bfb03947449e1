/*
 * Loads localized strings for the helper package. When the class loads, the static block runs NLS
 * initialization for the bundle name, and getBundle looks the same name up through ResourceBundle.
 */
package com.tibco.bw.palette.sp.model.helper;

import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
    private static final String BUNDLE_NAME = "com.tibco.bw.palette.sp.model.helper.messages"; //$NON-NLS-1$



    static {
        // initialize resource bundle
        NLS.initializeMessages(BUNDLE_NAME, Messages.class);
    }


    public static ResourceBundle getBundle()
    {
        return ResourceBundle.getBundle(BUNDLE_NAME);
    }
}
