package com.tibco.bw.palette.mqtt.model.constants;

/**
 * The MQTT quality of service levels, by the names the options are shown and kept under.
 */
public enum MqttQosOptions {

	zero("At most once"), one("At least once"), two("Exactly once");

	private final String name;

	MqttQosOptions(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
