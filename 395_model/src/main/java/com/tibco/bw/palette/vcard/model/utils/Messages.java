/*
 * The static block uses Eclipse NLS to fill public static String fields from the same-named keys
 * in the messages bundle; getBundle gives the raw ResourceBundle.
 */
package com.tibco.bw.palette.vcard.model.utils;

import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

public class Messages 
	extends NLS
{

    // message bundle for this project
    private static final String BUNDLE_NAME = "com.tibco.bw.palette.vcard.model.utils.messages"; //$NON-NLS-1$

    static {
        // initialize resource bundle
        NLS.initializeMessages(BUNDLE_NAME, Messages.class);
    }


    public static ResourceBundle getBundle() {
        return ResourceBundle.getBundle(BUNDLE_NAME);
    }


    

    public static String PALETTE_PARAMETER_VALUE_INVALID;
    
}
