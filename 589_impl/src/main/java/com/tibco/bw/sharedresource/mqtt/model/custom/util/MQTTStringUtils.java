package com.tibco.bw.sharedresource.mqtt.model.custom.util;

/**
 * String checks shared by the MQTT connection's design and runtime code.
 */
public class MQTTStringUtils {

	/**
	 * True when the text holds at least one character; null and "" give false.
	 */
	public static boolean IsNotNullOrEmpty(String value) {
		return value != null && value.length() > 0;
	}
}
