package com.tibco.bw.sharedresource.mqtt.runtime.model;

/**
 * The last will and testament message that the broker publishes when the client drops: its
 * topic, text, QoS and retained flag.
 */
public class MQTTLWTConfiguration {
	private String topic;
	private String message;
	private int qos;
	private boolean retained;
	private boolean lwtHex;

	public String getTopic() {
		return topic;
	}

	public void setTopic(String topic) {
		this.topic = topic;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public int getQos() {
		return qos;
	}

	public void setQos(int qos) {
		this.qos = qos;
	}

	public boolean isRetained() {
		return retained;
	}

	public void setRetained(boolean retained) {
		this.retained = retained;
	}

	public void setLwtHex(boolean lwtHex) {
		this.lwtHex = lwtHex;
	}
}
