/*
 * Loads the localized message strings for the PI shared resource from a properties bundle. The
 * static initializer calls NLS.initializeMessages, which gives each public static String field the
 * bundle value whose key matches the field name, so a field added here needs a matching key.
 */
package com.tibco.bw.sharedresource.pi.model.helper;

import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {

	
	    private static final String BUNDLE_NAME = "com.tibco.bw.sharedresource.pi.model.helper.messages"; //$NON-NLS-1$

	     public static String PISERVERCONNECTION_SERVERNAME;
	     public static String PISERVERCONNECTION_NETWORKNODE;
	     public static String PISERVERCONNECTION_SECURITYTYPE;
	     public static String PISERVERCONNECTION_USERNAME;
	     public static String PISERVERCONNECTION_PASSWORD;
	     public static String PISERVERCONNECTION_SERVERROLE;
	     public static String PISERVERCONNECTION_TESTPIPOINT;
	     public static String PISERVERCONNECTION_MAXRETRIES;
	     public static String PISERVERCONNECTION_RETRIESBEFORESUSPEND;
	     public static String PISERVERCONNECTION_RETRYINTERVAL;
	     public static String SHAREDRESOURCE_PARAMETER_VALUE_INVALID;


	     static {
	             // initialize resource bundle
	             NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	     }


	     /**
	      * Returns the same bundle through the standard ResourceBundle lookup.
	      */
	     public static ResourceBundle getBundle() {
	             return ResourceBundle.getBundle(BUNDLE_NAME);
	     }
}
