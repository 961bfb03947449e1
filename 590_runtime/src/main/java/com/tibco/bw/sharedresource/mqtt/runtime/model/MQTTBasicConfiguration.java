package com.tibco.bw.sharedresource.mqtt.runtime.model;

/**
 * Holds the broker URL, the client id and the reconnection settings of an MQTT connection.
 */
public class MQTTBasicConfiguration {
	private String broker;
	private String clientId;
	/** Seconds to wait before each reconnection attempt. */
	private Integer retryInterval;
	private Integer retryTotalAttempts;

	public String getBroker() {
		return broker;
	}

	public void setBroker(String broker) {
		this.broker = broker;
	}

	public String getClientId() {
		return clientId;
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	public Integer getRetryInterval() {
		return retryInterval;
	}

	public void setRetryInterval(Integer retryInterval) {
		this.retryInterval = retryInterval;
	}

	public Integer getRetryTotalAttempts() {
		return retryTotalAttempts;
	}

	public void setRetryTotalAttempts(Integer retryTotalAttempts) {
		this.retryTotalAttempts = retryTotalAttempts;
	}
}
