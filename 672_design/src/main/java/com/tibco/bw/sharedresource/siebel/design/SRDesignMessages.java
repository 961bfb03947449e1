/*
 * Supplies the localized UI strings for the Siebel shared-resource design screens: the static
 * initializer has NLS fill each public static String field from the messages bundle, matching each
 * field name to a property key. getBundle gives callers a plain ResourceBundle over the same
 * bundle for direct key lookups.
 */
package com.tibco.bw.sharedresource.siebel.design;

import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

public class SRDesignMessages extends NLS {

	/**
	 * Base name of the properties bundle; NLS and ResourceBundle both resolve locale-specific
	 * variants from it.
	 */
	private static final String BUNDLE_NAME = "com.tibco.bw.sharedresource.siebel.design.messages"; //$NON-NLS-1$

	/**
	 * Each field is assigned only by NLS.initializeMessages, so renaming a field also requires
	 * renaming its key in the properties file, or the label shows an NLS missing-message
	 * placeholder.
	 */
	public static String SIEBELCONNECTIONCONFIG_CONNECTIONTYPE;
	public static String SIEBELCONNECTIONCONFIG_CONNECTION_POOL_SIZE;
	public static String SIEBELCONNECTIONCONFIG_NUMBER_OF_THREADS;
	public static String SIEBELSERVERCONFIG_NUMBER_OF_CONNECTION_TO_SIEBEL;
	public static String SIEBEL_ADVANCECONFIG_DATA_BEAN_EXPIRATION;
	public static String SIEBELCONNECTIONCONFIG_HOST;
	public static String SIEBELCONNECTIONCONFIG_ENTERPRISESERVER;
	public static String SIEBELCONNECTIONCONFIG_SIEBELSERVER;
	public static String SIEBELCONNECTIONCONFIG_OBJECTMANAGER;
	public static String SIEBELCONNECTIONCONFIG_LANGUAGE;
	public static String SIEBELCONNECTIONCONFIG_TRANSPORT;
	public static String SIEBELCONNECTIONCONFIG_ENCRYPTION;
	public static String SIEBELCONNECTIONCONFIG_COMPRESSION;
	public static String SIEBELCONNECTIONCONFIG_LOGIN;
	public static String SIEBELCONNECTIONCONFIG_SIEBELPASSWORD;
	public static String SIEBELCONNECTIONCONFIG_RECONNECT_ATTEMPTS;
	public static String SIEBELCONNECTIONCONFIG_RECONNECT_INTERVAL;
	public static String SIEBELCONNECTIONCONFIG_TRACE;
	public static String SIEBELCONNECTIONCONFIG_TRACEFILE;
	public static String SIEBELSERVERCONFIG_SIEBEL_PORT;
	public static String SIEBELSERVERCONFIG_SIEBEL_SSL_SERVER_CONFIG;
	public static String SIEBELSERVERCONFIG_SIEBEL_SSL_SERVER_CONFIG_TOOLTIP;
	public static String SIEBELSERVERCONFIG_SIEBEL_USE_SSL;
	public static String SIEBELSERVERCONFIG_SIEBEL_HTTP_ENCODING;
	
	/**
	 * Labels and validator texts for the Kafka connection settings follow.
	 */
	public static String SIEBEL_KAFKACONNECTION_BOOTSTRAPSERVERS;
	public static String SIEBEL_KAFKACONNECTION_RECONNECTBACKOFFMS;
	public static String SIEBEL_KAFKACONNECTION_RETRYBACKOFFMS;
	public static String SIEBEL_KAFKACONNECTION_REQUESTTIMEOUTMS;
	public static String SIEBEL_KAFKACONNECTION_MESSAGINSRC;
	public static String SIEBEL_KAFKACONNECTION_KPRODUCERPROPERTIES;
	public static String SIEBEL_KAFKACONNECTION_KCONSUMERPROPERTIES;
	public static String SIEBEL_KAFKA_VALIDATOR_BOOTSTRAP_SERVERS_LABEL_TEXT;
	public static String SIEBEL_KAFKA_VALIDATOR_SUCCESS;
	public static String SIEBEL_KAFKA_VALIDATOR_ERROR;
	public static String SIEBEL_KAFKACONNECTION_PARTITIONNOS;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, SRDesignMessages.class);
	}

	/**
	 * Performs a standard ResourceBundle lookup on each call, separate from the values NLS has
	 * already copied into the fields.
	 */
	protected static ResourceBundle getBundle() {
		return ResourceBundle.getBundle(BUNDLE_NAME);
	}

	/**
	 * Only static access is intended, so instances cannot be created.
	 */
	private SRDesignMessages() {
	}

    
}
