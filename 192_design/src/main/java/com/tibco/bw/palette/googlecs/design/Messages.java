/*
 * Loads the palette's message bundle once, when the class is initialized, filling the public
 * static label fields from the bundle keys that match their names, and offers lookup by key.
 */
package com.tibco.bw.palette.googlecs.design;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {

    private static final String BUNDLE_NAME = "com.tibco.bw.palette.googlecs.design.messages"; //$NON-NLS-1$
    
    static {
        NLS.initializeMessages(BUNDLE_NAME, Messages.class);
    }

    private Messages() {
    }

	protected static ResourceBundle getBundle() {
		return ResourceBundle
				.getBundle(BUNDLE_NAME);
	}

	/**
	 * When the bundle lacks the key, the key itself is returned, so a missing label shows as its
	 * key instead of throwing.
	 */
	public static String getString(String key) {
		try {
			return getBundle().getString(key);
		} catch (MissingResourceException e) {
			return key;
		}
	}
   	
    public static String GCSPlugin_RESOURCE_LABEL;
    public static String GCSPlugin_OPERATION_LABEL;
 
}
