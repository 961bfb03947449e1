package com.tibco.bw.sharedresource.mqtt.model.custom.mqtt;

import org.eclipse.osgi.util.NLS;

/**
 * The texts of the MQTT connection's screens; NLS fills each field from the key of the same name.
 */
public class Messages extends NLS {

	private static final String BUNDLE_NAME = "com.tibco.bw.sharedresource.mqtt.model.custom.mqtt.messages";

	public static String MQTTSHAREDRESOURCE_SECURITY_SECTION_AUTHENTICATION;

	public static String MQTTSHAREDRESOURCE_SECURITY_SECTION_AUTHENTICATION_IDENTITY_PROVIDER;

	public static String MQTTSHAREDRESOURCE_SECURITY_SECTION_CONFIDENTIALITY;

	public static String MQTTSHAREDRESOURCE_SECURITY_SECTION_CONFIDENTIALITY_SSL_CLIENT_CONFIG;

	static {
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {
	}
}
