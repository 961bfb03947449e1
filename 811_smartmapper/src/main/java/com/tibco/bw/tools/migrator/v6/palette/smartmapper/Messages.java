package com.tibco.bw.tools.migrator.v6.palette.smartmapper;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages {
	
	private Messages() {
	}
	
	   private static final String BUNDLE_NAME = "com.tibco.bw.tools.migrator.v6.palette.smartmapper.messages"; //$NON-NLS-1$
	    /**
	     * The bundle is loaded once, when the class is first used. If it cannot be found,
	     * getBundle throws and the class fails to initialize.
	     */
	    private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

	    /**
	     * Returns the value in resource bundles represented by this <code>key</code>,
	     * or the key wrapped in '!' if it is missing.
	     */
	    public static String getString(String key) {
	        try {
	            return RESOURCE_BUNDLE.getString(key);
	        } catch (MissingResourceException e) {
	            // A missing key never throws. It comes back marked, so "foo" returns "!foo!" and
	            // the gap shows up in the output.
	            return new StringBuilder(String.valueOf('!')).append(key).append('!').toString();
	        }
	    }
}
