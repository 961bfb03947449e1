/*
 * Loads localized strings from the messages resource bundle into static fields when the class is
 * first initialized, using Eclipse NLS.
 */
package com.tibco.bw.palette.salesforce.composite.model.utils;

import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
    
    private static final String BUNDLE_NAME = "com.tibco.bw.palette.salesforce.composite.model.utils.messages"; //$NON-NLS-1$
    static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
    }
	
	/**
	 * NLS sets each of these fields from the bundle key with the same name.
	 */
	public static String PALETTE_PARAMETER_VALUE_INVALID;
	public static String COMPOSITETREE_ROOT_OBJECT;
	public static String COMPOSITETREE_ROOT_OBJECT_TOOLTIP;
	
	public static ResourceBundle getBundle() {
        return ResourceBundle.getBundle(BUNDLE_NAME);
    }
}
