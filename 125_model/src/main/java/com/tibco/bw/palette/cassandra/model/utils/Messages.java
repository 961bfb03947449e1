/*
 * Supplies localized message strings for the Cassandra palette model. A static initializer fills
 * each public String field from the properties bundle, and getBundle exposes that same bundle for
 * lookups by key.
 */
package com.tibco.bw.palette.cassandra.model.utils;

import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS{
	private static final String BUNDLE_NAME = "com.tibco.bw.palette.cassandra.model.utils.messages"; //$NON-NLS-1$
	static {
		// NLS matches each public static String field to the bundle key with the same name, so
		// renaming a field requires renaming its key.
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}
	public static String UPDATE_LIGHTWEIGHTTRANSACTION; 
	public static String UPDATE_CONSISTENCYLEVEL;
	public static String UPDATE_SERIALCONSISTENCYLEVEL;
	public static String QUERY_CONSISTENCYLEVEL;
	public static String CONNECTIONBASECLASS_CASSANDRACONNECTION;
	public static String GENERALCONFIGBASECLASS_STATEMENT;
	public static String GENERALCONFIGBASECLASS_INPUTPARAMETERS;
	public static String GENERALCONFIGBASECLASS_OUTPUTPARAMETERS;
	public static String ADVANCECONFIGBASECLASS_RETRYPOLICY;
	public static String ADVANCECONFIGBASECLASS_QUERYTRACING;
	public static String PALETTE_PARAMETER_VALUE_INVALID;
	public static String GENERALCONFIGBASECLASS_NESTEDCOLUMNS;
	/** @return ResourceBundle for palette */
	public static ResourceBundle getBundle() {
	        // Returns a standard ResourceBundle, which throws MissingResourceException if the
	        // bundle cannot be found.
	        return ResourceBundle.getBundle(BUNDLE_NAME);
	    }
}
