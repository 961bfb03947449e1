/*
 * Declares the runtime's log messages as static BundleMessage fields. Nothing in this class
 * assigns them, so their values come from the initializeMessages call in the static block, which
 * runs once when the class loads.
 */
package com.tibco.bw.sharedresource.mqtt.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

/**
 * Messages that the MQTT shared resource's runtime logs.
 */
public class RuntimeMessageBundle extends MessageBundle {
	public static final String BUNDLE_NAME = "com.tibco.bw.sharedresource.mqtt.runtime.Resources"; //$NON-NLS-1$

	public static BundleMessage INFO_MQTTEXCEPTION;
	public static BundleMessage INFO_MQTTSECURITYEXCEPTION;
	public static BundleMessage INFO_RECONNECTION;
	public static BundleMessage INFO_RECONNECTIONSERVER;
	public static BundleMessage INFO_RECONNECTIONSUCCESS;

	static {
		MessageBundle.initializeMessages(RuntimeMessageBundle.class);
	}
}
