/*
 * Declares the MQTT runtime's localized messages as static BundleMessage fields, which the static
 * block passes to MessageBundle.initializeMessages.
 */
package com.tibco.bw.palette.mqtt.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

/**
 * Messages that the MQTT palette's runtime logs and puts in its faults.
 */
public class RuntimeMessageBundle extends MessageBundle {
	/**
	 * Base name of the resource bundle that holds the message texts.
	 */
	public static final String BUNDLE_NAME = "com.tibco.bw.palette.mqtt.runtime.Resources"; //$NON-NLS-1$

	public static BundleMessage DEBUG_COMMON;
	public static BundleMessage ERROR_CLIENTID_DUPLICATED;
	public static BundleMessage ERROR_CONNECT_CLIENTID_LENGTH;
	public static BundleMessage ERROR_CONNECT_MQTTSERVER;
	public static BundleMessage ERROR_CONNECT_SECURITY;
	public static BundleMessage ERROR_INPUT_PUB_NULL;
	public static BundleMessage ERROR_INPUT_PUB_QOS_INVALID;
	public static BundleMessage ERROR_INPUT_PUB_TOPIC_NAME_INVALID;
	public static BundleMessage ERROR_OCCURED_RETRIEVE_RESULT;
	public static BundleMessage ERROR_PUBLISH;
	public static BundleMessage ERROR_SUBSCRIBE;

	static {
		// The fields have no initializers, so nothing that runs after this call overwrites what it
		// assigns.
		MessageBundle.initializeMessages(RuntimeMessageBundle.class);
	}
}
