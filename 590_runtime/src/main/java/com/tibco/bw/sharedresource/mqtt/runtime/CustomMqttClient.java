package com.tibco.bw.sharedresource.mqtt.runtime;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttClientPersistence;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;

/**
 * The blocking MQTT client, with a publish that reports its outcome to a listener instead of
 * waiting for the delivery.
 */
public class CustomMqttClient extends MqttClient {

	public CustomMqttClient(String serverURI, String clientId, MqttClientPersistence persistence) throws MqttException {
		super(serverURI, clientId, persistence);
	}

	public IMqttDeliveryToken publish(String topic, MqttMessage message, Object userContext, IMqttActionListener callback)
			throws MqttException {
		return aClient.publish(topic, message, userContext, callback);
	}
}
