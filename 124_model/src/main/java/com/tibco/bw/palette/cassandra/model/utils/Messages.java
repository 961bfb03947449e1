package com.tibco.bw.palette.cassandra.model.utils;

import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

/**
 * @generated
 */
public class Messages extends NLS {

	/**
	 * @generated
	 */
	private static final String BUNDLE_NAME = "com.tibco.bw.palette.cassandra.model.utils.messages";//$NON-NLS-1$

	/**
	 * @generated
	 */
	public static String UPDATE_LIGHTWEIGHTTRANSACTION;
	/**
	 * @generated
	 */
	public static String UPDATE_CONSISTENCYLEVEL;
	/**
	 * @generated
	 */
	public static String UPDATE_SERIALCONSISTENCYLEVEL;
	/**
	 * @generated
	 */
	public static String QUERY_CONSISTENCYLEVEL;
	/**
	 * @generated
	 */
	public static String CONNECTIONBASECLASS_CASSANDRACONNECTION;

	/**
	 * @generated
	 */
	public static String GENERALCONFIGBASECLASS_STATEMENT;

	/**
	 * @generated
	 */
	public static String GENERALCONFIGBASECLASS_INPUTPARAMETERS;

	/**
	 * @generated
	 */
	public static String GENERALCONFIGBASECLASS_OUTPUTPARAMETERS;

	/**
	 * @generated
	 */
	public static String ADVANCECONFIGBASECLASS_RETRYPOLICY;

	/**
	 * @generated
	 */
	public static String ADVANCECONFIGBASECLASS_QUERYTRACING;
	
	/**
	 * @generated
	 */
	public static String PALETTE_PARAMETER_VALUE_INVALID;
	
	/**
	 * @generated 
	 */
	public static String GENERALCONFIGBASECLASS_NESTEDCOLUMNS;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * @generated
	 */
	public static ResourceBundle getBundle() {
		return ResourceBundle.getBundle(BUNDLE_NAME);
	}

}
