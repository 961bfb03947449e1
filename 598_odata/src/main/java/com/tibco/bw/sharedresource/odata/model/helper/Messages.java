/*
 * Exposes localized labels and tooltips for the connection editor as public static fields, which
 * Eclipse NLS fills from a properties bundle when the class is first loaded. NLS matches each
 * field to a bundle key of the same name, so a field renamed without its key no longer receives
 * its text.
 */
package com.tibco.bw.sharedresource.odata.model.helper;

import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	/**
	 * Base name of the properties file, resolved on the class path; the static initializer and
	 * getBundle both use it, so both read the same file.
	 */
	private static final String BUNDLE_NAME = "com.tibco.bw.sharedresource.odata.model.helper.messages"; //$NON-NLS-1$

	public static String ODATACONNECTION_URL;
	public static String ODATACONNECTION_TIMEOUT;
	public static String ODataConnection_useCSRFProtection_label;
	public static String ODataConnection_useCSRFProtection_tooltip;
	public static String ODATACONNECTION_LOADMETADATA;
	public static String ODATACONNECTION_RELOADMETADATA;
	public static String ODATACONNECTION_EXPORTSCHEMA;
	public static String ODATACONNECTION_CONFIGURATION_LABEL;
	public static String ODATACONNECTION_AUTHENTICATION_LABEL;
	public static String ODATACONNECTION_SSL_LABEL;
	public static String ODATACONNECTION_OUTPUTIDENTITYPROVIDER_LABEL;
	public static String ODATACONNECTION_ENABLEAUTHENTICATION_LABEL;
	public static String ODATACONNECTION_ODATASERVERPROVIDER_LABEL;
	public static String ODATACONNECTION_ENABLECONFIDENTIALITY_LABEL;
	
	public static String AdvancedODataClientSection_acceptRedirect;
	public static String AdvancedODataClientSection_retryCount;
	public static String AdvancedODataClientSection_useSingleCookieHeader;
	public static String Label_ODataProxy;
	
	public static String AdvancedODataClientSection_sectionTitle;
	public static String Label_ThreadPool;
	public static String AdvancedHTTPClientSection_0;
	public static String AdvancedHTTPClientSection_2;
	public static String AdvancedHTTPClientSection_3;
	public static String AdvancedHTTPClientSection_4;
	public static String AdvancedHTTPClientSection_stateCheck;
	
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * Returns a standard ResourceBundle over the same base name, for callers that look keys up by
	 * string instead of reading the static fields.
	 */
	public static ResourceBundle getBundle(){
		return ResourceBundle.getBundle(Messages.BUNDLE_NAME);
	}
	
}
