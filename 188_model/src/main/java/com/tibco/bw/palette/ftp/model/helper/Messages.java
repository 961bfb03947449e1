/*
 * Binds the messages bundle through NLS once, when the class is first loaded, and also returns
 * that bundle as a plain ResourceBundle on request.
 */
package com.tibco.bw.palette.ftp.model.helper;

import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

/**
 * Utility class for resource bundles
 */

public class Messages extends NLS {
	private static final String BUNDLE_NAME = "com.tibco.bw.palette.ftp.model.helper.messages"; //$NON-NLS-1$

	static {
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}
	
	  
	  public static ResourceBundle getBundle()
	  {
		  // This literal matches BUNDLE_NAME, so both must change together to keep pointing at one
		  // bundle.
		  return ResourceBundle.getBundle("com.tibco.bw.palette.ftp.model.helper.messages");
	  }
}
