/*
 * Holds localized strings for the eFTL connection fields and test-connection messages as static
 * fields that NLS fills from the messages bundle when the class loads.
 */
package com.tibco.bw.sharedresource.eftl.model.helper;

import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS{

	   private static final String BUNDLE_NAME = "com.tibco.bw.sharedresource.eftl.model.helper.messages"; //$NON-NLS-1$


	   static {
	       // initialize resource bundle
	       NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	   }

	   
	   /**
	    * Loads the same bundle again through ResourceBundle, apart from the NLS-filled fields; a
	    * missing bundle throws MissingResourceException.
	    */
	   public static ResourceBundle getBundle()
	   {
	      return ResourceBundle.getBundle(BUNDLE_NAME);
	   }


	   /**
	    * NLS sets each field from the bundle key of the same name, so renaming a field needs a
	    * matching key rename.
	    */
	   public static String EFTLCONNECTOR_CONNECTION_URL;
	   public static String EFTLCONNECTOR_AUTHENTICATION_KEY;
	   public static String EFTLCONNECTOR_TIMEOUT;
	   public static String EFTLCONNECTOR_RECONNECT_ATTEMPTS;
	   public static String EFTLCONNECTOR_RECONNECT_DELAY;
	   public static String EFTLCONNECTOR_CLIENT_ID;
	   public static String EFTLCONNECTOR_TEST_BUTTON;
	   public static String SHAREDCONNECTION_DIALOGTITLE_INFO;
	   public static String SHAREDCONNECTION_TESTCONNECTION_GETTINGCONFIGURATION_INFO;
	   public static String SHAREDCONNECTION_TESTCONNECTION_CONNECTTOSERVER_INFO;
	   public static String SHAREDRESOURCE_CONNECT_SUCCESS;
	   public static String SHAREDRESOURCE_CONNECT_FAILED;
	   public static String CONNECT_BEGIN;
}
