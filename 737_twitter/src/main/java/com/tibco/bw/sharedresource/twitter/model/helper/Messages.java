/*
 * Loads localized OAuth labels: the static initializer has NLS set each public static String field
 * from the bundle key of the same name.
 */
package com.tibco.bw.sharedresource.twitter.model.helper;

import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {

	private static final String BUNDLE_NAME = "com.tibco.bw.sharedresource.twitter.model.helper.messages"; //$NON-NLS-1$

	public static String OAUTH_CONSUMERKEY;
	
	public static String OAUTH_CONSUMERSECRET;
	
	public static String OAUTH_ACCESSTOKEN;
	
	public static String OAUTH_ACCESSTOKENSECRET;
 
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}
	
	/**
	 * Gives raw access to the same bundle.
	 */
	public static ResourceBundle getBundle(){
		return ResourceBundle.getBundle(BUNDLE_NAME);
	}
}
