/*
 * Holds the shared JMS error and logging messages as static BundleMessage fields, next to the
 * resource bundle name in BUNDLE_NAME. Callers such as JMSMessageCreateException read a field and
 * call format() and getErrorCode() on it. Under Java class-initialisation rules, the first use of
 * any field runs the static block before the value is read.
 */
package com.tibco.bw.jms.shared;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class SharedMessageBundle extends MessageBundle {
	public static final String BUNDLE_NAME = "com.tibco.bw.jms.shared.Resources";
	public static BundleMessage CONNECTION_CREATION_FAILED;
	public static BundleMessage CREATING_PRODUCER_FAILED;
	public static BundleMessage DESTINATION_IS_NULL;
	public static BundleMessage DURABLE_SUBSCRIBER_VALIDATE;
	public static BundleMessage MESSAGE_CREATE_EXCEPTION;
	public static BundleMessage SESSION_CREATE_FAILED;
	public static BundleMessage WRONG_CONN_FACTORY;
	

	// Logging Message Resources
	public static BundleMessage INFO_FORMAT1;
	public static BundleMessage TRACE_FORMAT1;
	public static BundleMessage WARN_FORMAT1;
	public static BundleMessage DEBUG_FORMAT1;
	public static BundleMessage ERROR_FORMAT1;
	public static BundleMessage JMS_RECEIVER_RETRY_TRIGGER_ERROR;
	public static BundleMessage JMS_RESOURCE_RELEASE_ERROR;
	public static BundleMessage JMS_EVENTSOURCE_CONNECTION_EXCEPTION_ERROR;
	public static BundleMessage JMS_RECONNECTION_ERROR;
	public static BundleMessage JMS_RECEIVER_RECONNECTION_ERROR;
	public static BundleMessage JMS_CONNECTION_EXCEPTION_ERROR;
	public static BundleMessage JMS_REQUEST_REPLY_RECONNECTION_ERROR;
	public static BundleMessage JMS_SCHEDULING_RECONNECTION_ERROR;

	static {
		// The fields are not final and have no initialisers, so they stay null unless this call
		// assigns them; it runs once, when the class is initialised.
		MessageBundle.initializeMessages(SharedMessageBundle.class);

	}
}
