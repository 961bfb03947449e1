/*
 * Fills the public static String fields with localized text through Eclipse NLS: the static
 * initializer binds each field to the bundle key of the same name when the class is first loaded.
 * Callers read connection labels, test-connection results, connection error texts and
 * broker-specific option labels straight from these fields. For keys known only at runtime,
 * getString asks the same bundle through the standard ResourceBundle API. It marks a missing key
 * instead of failing.
 */
package com.tibco.bw.sharedresource.amqp.model.helper;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {

	/**
	 * Base name shared by NLS binding and getBundle, so both resolve the same messages properties
	 * file in this package.
	 */
	private static final String BUNDLE_NAME = "com.tibco.bw.sharedresource.amqp.model.helper.messages"; //$NON-NLS-1$

	public static String AMQPCONNECTION_BROKERTYPE;
	public static String AMQPCONNECTION_PLAINURL;
	public static String AMQPCONNECTION_CONNECTIONURL;
	public static String AMQPCONNECTION_HOST;
	public static String AMQPCONNECTION_VIRTUALHOST;
	public static String AMQPCONNECTION_USERNAME;
	public static String AMQPCONNECTION_PASSWORD;

	public static String SHAREDRESOURCE_PARAMETER_VALUE_INVALID;
	public static String SHAREDRESOURCE_TESTCONNECTION_LABEL_TEXT;
	public static String SHAREDRESOURCE_CONNECT_SUCCESS;
	public static String SHAREDRESOURCE_CONNECT_FAILED;
	public static String SHAREDRESOURCE_OPEN_CONNECTION_ERROR;
	public static String SHAREDRESOURCE_TEST_CONNECTION_ERROR;
	public static String SHAREDRESOURCE_CONNECTION_SETUP_FAIL_ERROR;
	public static String SHAREDRESOURCE_WRITE_QPID_CONNECTION_FILE_ERROR;
	public static String SHAREDRESOURCE_CONNECTION_VIRTUAL_HOST_NOT_EXIST;
	public static String SHAREDRESOURCE_CONNECTION_AUTHENTICATION_ERROR;
	public static String SHAREDRESOURCE_CONNECTION_NETWORK_ERROR;
	public static String SHAREDRESOURCE_CONNECTION_TIMEOUT_ERROR;
	public static String SHAREDRESOURCE_CONNECTION_SSL_CERTIFICATION_ERROR;
	public static String SHAREDRESOURCE_CONNECTION_NO_SUCH_ALGORITHM_ERROR;
	public static String SHAREDRESOURCE_CONNECTION_URI_SYNTAX_ERROR;

	/**
	 * NLS binds by exact field name, so renaming this or any other field needs the same change to
	 * its key in the bundle.
	 */
	public static String SHAREDRESORUCE_CONNECTION_VIRTUAL_HOST_ERROR;
	public static String AMQPSecuritySection_SSLClient_label;
	public static String AMQPSecuritySection_ConfidentialityGrop_label;
	public static String AMQPSecuritySection_label;
	public static String AMQP_RABBITMQ_REQUESTEDCHANNELMAX;
	public static String AMQP_RABBITMQ_CONNECTIONTIMEOUT;
	public static String AMQP_RABBITMQ_AUTOMATICRECOVERY;
	public static String AMQP_RABBITMQ_NETWORKRECOVERYINTERVAL;
	public static String AMQP_RABBITMQ_AUTOACK;
	public static String AMQP_RABBITMQ_QUEUE_DURABLE;
	public static String AMQP_QPID_ENABLE_RECONNECTION;
	public static String AMQP_QPID_RETRY_INTERVAL;
	public static String AMQP_QPID_RETRY_ATTEMPTES;
	public static String AMQP_ACTIVEMQ_MAXSESSIONS;
	public static String AMQP_ACTIVEMQ_SYNCPUBLISH;
	public static String AMQP_ACK_MODE;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}
	
	public static ResourceBundle getBundle(){
		// Uses the default locale on every call; ResourceBundle caches loaded bundles, so repeat
		// calls do not reread the file.
		return ResourceBundle.getBundle(BUNDLE_NAME);
	}
	
	public static String getString(final String key) {
		// getBundle runs inside the try, so a missing bundle is handled the same way as a missing
		// key.
		try {
			return getBundle().getString(key);
		} catch (MissingResourceException e) {
			// A missing key such as "FOO" yields "!FOO!", making absent entries visible in the UI
			// instead of throwing.
			return '!' + key + '!';
		}
		
	}
}
