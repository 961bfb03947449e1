package com.tibco.bw.sharedresource.cassandra.model.helper;

import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

/**
 * 
 * @generated
 */
public class Messages extends NLS {
	
	/**
	 * BUNDLE_NAME
	 * 
	 * @generated
	 */
	private static final String BUNDLE_NAME = "com.tibco.bw.sharedresource.cassandra.model.helper.messages";//$NON-NLS-1$

	/**
	 * CASSANDRACONNECTION_KEYSPACE
	 * 
	 * @generated
	 */
	public static String CASSANDRACONNECTION_KEYSPACE;

	/**
	 * CASSANDRACONNECTION_NODES
	 * 
	 * @generated
	 */
	public static String CASSANDRACONNECTION_NODES;

	/**
	 * CASSANDRACONNECTION_COMPRESSION
	 * 
	 * @generated
	 */
	public static String CASSANDRACONNECTION_COMPRESSION;

	/**
	 * CASSANDRACONNECTION_RETRYPOLICY
	 * 
	 * @generated
	 */
	public static String CASSANDRACONNECTION_RETRYPOLICY;

	/**
	 * CASSANDRACONNECTION_POOLTIMEOUT
	 * 
	 * @generated
	 */
	public static String CASSANDRACONNECTION_POOLTIMEOUT;

	/**
	 * CASSANDRACONNECTION_CONSISTENCYLEVEL
	 * 
	 * @generated
	 */
	public static String CASSANDRACONNECTION_CONSISTENCYLEVEL;

	/**
	 * CASSANDRACONNECTION_SERIALCONSISTENCYLEVEL
	 * 
	 * @generated
	 */
	public static String CASSANDRACONNECTION_SERIALCONSISTENCYLEVEL;

	/**
	 * CASSANDRACONNECTION_FETCHSIZE
	 * 
	 * @generated
	 */
	public static String CASSANDRACONNECTION_FETCHSIZE;

	/**
	 * CASSANDRACONNECTION_CONNECTIONTIMEOUT
	 * 
	 * @generated
	 */
	public static String CASSANDRACONNECTION_CONNECTIONTIMEOUT;

	/**
	 * CASSANDRACONNECTION_READTIMEOUT
	 * 
	 * @generated
	 */
	public static String CASSANDRACONNECTION_READTIMEOUT;

	/**
	 * CASSANDRACONNECTION_AUTHENTICATION
	 * 
	 * @generated
	 */
	public static String CASSANDRACONNECTION_AUTHENTICATION;

	/**
	 * CASSANDRACONNECTION_USERNAME
	 * 
	 * @generated
	 */
	public static String CASSANDRACONNECTION_USERNAME;

	/**
	 * CASSANDRACONNECTION_PASSWORD
	 * 
	 * @generated
	 */
	public static String CASSANDRACONNECTION_PASSWORD;

	/**
	 * CASSANDRACONNECTION_SSL
	 * 
	 * @generated
	 */
	public static String CASSANDRACONNECTION_SSL;

	/**
	 * CASSANDRACONNECTION_CREDENTIAL
	 * 
	 * @generated
	 */
	public static String CASSANDRACONNECTION_CREDENTIAL;
	
	/**
	 * SHAREDRESOURCE_PARAMETER_VALUE_INVALID
	 * 
	 * @generated
	 */
	public static String SHAREDRESOURCE_PARAMETER_VALUE_INVALID;
	
	/**
	 * SHAREDRESOURCE_NODE_PARAMETER_VALUE_INVALID
	 * 
	 * @generated
	 */
	public static String SHAREDRESOURCE_NODE_PARAMETER_VALUE_INVALID;
    
	public static String CASSANDRACONNECTION_LOADBALANCE;
    
	public static String CASSANDRACONNECTION_LOGGINGRETRYPOLICY;
    
	public static String CASSANDRACONNECTION_TOKENAWARE;

	public static String TEST_CONNECTION_LABEL_TEXT;
    
	public static String CONNECT_BUTTON_TEXT;
	
	public static String CONNECT_BEGIN;
	
	public static String CONNECT_START_TASK_TEXT;
	
	public static String CONNECT_CANCEL_TASK_TEXT;
	
	public static String ELAPSED_TIME;
	
	public static String PROBLEM_OCCURRED;
	
	public static String CONNECT_SUCCESS;
	
	public static String CONNECT_FAILED;



	
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * Method getBundle
	 * 
	 * @generated
	 */
	public static ResourceBundle getBundle() {
		return ResourceBundle.getBundle(BUNDLE_NAME);
	}
}
