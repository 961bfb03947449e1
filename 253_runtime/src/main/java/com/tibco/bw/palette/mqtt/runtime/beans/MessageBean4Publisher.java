package com.tibco.bw.palette.mqtt.runtime.beans;

import org.eclipse.paho.client.mqttv3.MqttMessage;

/**
 * One message to publish: the topic it goes to and the MQTT message made of its payload, QoS and
 * retained flag.
 */
public class MessageBean4Publisher {

	private final String topicName;

	private final MqttMessage mqttMessageToPublish;

	public MessageBean4Publisher(byte[] data, String topicName, int qos, Boolean isMessageRetained) {
		this.topicName = topicName;
		this.mqttMessageToPublish = new MqttMessage(data);
		this.mqttMessageToPublish.setQos(qos);
		this.mqttMessageToPublish.setRetained(isMessageRetained);
	}

	public String getTopicName() {
		return topicName;
	}

	public MqttMessage getMqttMessageToPublish() {
		return mqttMessageToPublish;
	}
}
