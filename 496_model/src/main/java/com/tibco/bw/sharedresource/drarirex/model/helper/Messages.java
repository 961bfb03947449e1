/*
 * Externalized text for the shared resource. When the class loads, NLS fills each public static
 * String from the messages bundle, matching field names to keys. The validator formats two of
 * these strings with NLS.bind.
 */
package com.tibco.bw.sharedresource.drarirex.model.helper;

import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	private static final String BUNDLE_NAME = "com.tibco.bw.sharedresource.drarirex.model.helper.messages"; //$NON-NLS-1$
	public static String PEOPLESOFTCONFIGURATION_APPLICATION_SERVER_NAME;
	public static String PEOPLESOFTCONFIGURATION_PORT;
	public static String PEOPLESOFTCONFIGURATION_LOGINNAME;
	public static String PEOPLESOFTCONFIGURATION_PASSWORD;
	public static String SHAREDRESOURCE_PARAMETER_VALUE_INVALID;
	public static String PEOPLESOFTCONFIGURATION_NUMBER_OF_CONNECTIONS;
	public static String PEOPLESOFTCONFIGURATION_MAXIMUM_RECONNECT_ATTEMPTS;
	public static String PEOPLESOFTCONFIGURATION_RECONNECT_INTERVAL;
	public static String SHAREDRESOURCE_INVALID_SERVER_DETAILS;
	public static String PEOPLESOFTCONFIGURATION_USE_DOMAIN_PASS;
	public static String PEOPLESOFTCONFIGURATION_DOMAIN_PASS;
	public static String PEOPLESOFTCONFIGURATION_OUTBOUND_POLLING_INTERVAL;
 
	static{
		// This must run before any field is read; fields with no matching key get NLS's
		// missing-message text.
		NLS.initializeMessages(BUNDLE_NAME , Messages.class);
	 }
	 /**
	  * Returns the same bundle through ResourceBundle for callers that need direct key lookup.
	  */
	 public static ResourceBundle getBundle() {
	 	return ResourceBundle.getBundle(BUNDLE_NAME);
	 }

}
