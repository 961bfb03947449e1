package com.tibco.bw.sharedresource.mqtt.runtime;

import com.tibco.bw.sharedresource.mqtt.runtime.api.MQTTConnectionHandler;
import com.tibco.bw.sharedresource.mqtt.runtime.model.creator.MQTTConfigurationModelCreator;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLogger;

import java.util.Map;

/**
 * The running MQTT shared resource that the palette's activities are given: its configuration,
 * read from the resource's properties, and the handler that makes its connections.
 */
public class MQTTSharedResourceResource {
	private final MQTTConnectionHandler mqttConnectionHandler;

	public MQTTSharedResourceResource(Map<String, ?> properties, SharedResourceLogger logger) {
		this.mqttConnectionHandler = new MQTTConnectionHandler(
				new MQTTConfigurationModelCreator().buildMQTTConfigModel(properties), logger);
	}

	public MQTTConnectionHandler getMqttConnectionHandler() {
		return mqttConnectionHandler;
	}
}
