/*
 * Holds the localized label strings used by the Twitter activity property sections. The static
 * initializer has Eclipse NLS read the named properties bundle and assign each entry to the public
 * static String field whose name matches its key, so the fields hold no text until the class is
 * loaded.
 */
package com.tibco.bw.palette.twitter.design;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	/**
	 * Base name of the properties bundle; renaming the bundle or a field without its key breaks
	 * the match.
	 */
	private static final String BUNDLE_NAME = "com.tibco.bw.palette.twitter.design.messages"; //$NON-NLS-1$

	public static String OAUTHABSTRACTACTIVITY_OAUTH;
	
	public static String TWITTERSEARCH_OAUTH;
	
	public static String TWITTERSEARCH_SEARCHTYPE;
	
	public static String TWITTERSEARCH_SEARCHSUBTYPE;
	
	public static String TWITTERPUBLISH_OAUTH;
	
	public static String TWITTERPUBLISH_PUBLISHTYPE;
	
	public static String TWITTERQUERY_OAUTH;
	
	public static String TWITTERQUERY_QUERYTYPE;
	
	public static String TWITTERQUERY_QUERYSUBTYPE;
	
	public static String TWITTERSTREAMLISTENER_OAUTH;
	 
	public static String TWITTERSTREAMLISTENER_STREAMTYPE;
	
	public static String TWITTERSTREAMLISTENER_STREAMSUBTYPE;
	
	public static String TWITTERSTREAMLISTENER_STREAMCLOSINGLIMIT;
	
	public static String TWITTERSTREAMLISTENER_TRACK;
	
	public static String TWITTERSTREAMLISTENER_FOLLOW;
	
	public static String TWITTERSTREAMLISTENER_LOCATIONS;
	
	public static String TWITTERSTREAMLISTENER_REPLIES;
	

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {
	}
}
