/*
 * Holds the localized messages that the JMS palette runtime reports, one public static field for
 * each. None of the fields is assigned anywhere in this class: their values come only from the
 * initializeMessages call in the static block, which runs once when the class is first loaded.
 * Until then every field is null, so code that reads a message depends on this class having been
 * initialized first.
 */
package com.tibco.bw.palette.jms.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

/**
 * The JMS palette runtime's messages: the faults that its activities and event sources raise and
 * the lines that they log.
 */
public class RuntimeMessageBundle extends MessageBundle {
	/**
	 * Fully qualified name of the resource bundle that holds the message texts.
	 */
	public static final String BUNDLE_NAME = "com.tibco.bw.palette.jms.runtime.Resources";

	public static BundleMessage INFO_FORMAT1;
	public static BundleMessage CONSUMER_CREATE_ERROR;
	public static BundleMessage DURABLE_SUBSCRIBER_CREATE;
	public static BundleMessage JMS_ACTIVITY_RESOURCE_RELEASE_ERROR;
	public static BundleMessage JMS_CONFIRM_ERROR;
	public static BundleMessage JMS_CONNECTION_CREATE_ERROR;
	public static BundleMessage JMS_CONNECTION_EXCEPTION_ERROR;
	public static BundleMessage JMS_ES_MSG_RECEIVE_ERROR;
	public static BundleMessage JMS_GET_MSG_QUEUE_RECONNECTION_ERROR;
	public static BundleMessage JMS_MSG_SEND_ERROR;
	public static BundleMessage JMS_NO_CONNECTION_REF_ERROR;
	public static BundleMessage JMS_NO_DESTINATION_ERROR;
	public static BundleMessage JMS_QUEUE_LOOKUP_ERROR1;
	public static BundleMessage JMS_RECONNECTION_ERROR;
	public static BundleMessage JMS_REPLY_DESTINATION_NOT_SPECIFIED;
	public static BundleMessage JMS_REPLY_DESTINATION_RESOLVE_ERROR;
	public static BundleMessage JMS_REQUEST_REPLY_RECONNECTION_ERROR;
	public static BundleMessage JMS_RESOURCE_RELEASE_ERROR;
	public static BundleMessage RECOVERED_JOB_ERROR;

	static {
		// Receives this class itself, so the messages it fills in are this class's static fields.
		initializeMessages(RuntimeMessageBundle.class);
	}
}
