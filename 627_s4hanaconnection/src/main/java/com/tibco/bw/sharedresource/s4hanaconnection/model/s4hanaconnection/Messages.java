package com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection;

import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

/**
 * Static String fields are filled by NLS.initializeMessages from bundle keys of the same name when
 * the class loads.
 */
public class Messages extends NLS {
	private static final String BUNDLE_NAME = "com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.messages"; //$NON-NLS-1$

	 /**
	  * Pattern with three arguments: field label, section and connection title.
	  */
	 public static String EMPTY_VALUE;
	
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	   /**
     * Get the messages resources bundle used to externalize strings in this class.
     *
     * @return the messages resources bundle
     */
    public static ResourceBundle getBundle()
    {
        return ResourceBundle.getBundle(BUNDLE_NAME);
    }
}
