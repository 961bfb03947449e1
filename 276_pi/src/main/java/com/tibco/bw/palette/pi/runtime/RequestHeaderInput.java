package com.tibco.bw.palette.pi.runtime;

/**
 * The request header of a PI activity's input (consumer, provider, timestamp, message and
 * correlation ids), echoed in the response header of its output.
 */
public class RequestHeaderInput {

	private String consumer;
	private String provider;
	private String timestamp;
	private String messageId;
	private String correlationId;

	public String getConsumer() {
		return consumer;
	}

	public void setConsumer(String consumer) {
		this.consumer = consumer;
	}

	public String getProvider() {
		return provider;
	}

	public void setProvider(String provider) {
		this.provider = provider;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	public String getMessageId() {
		return messageId;
	}

	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}

	public String getCorrelationId() {
		return correlationId;
	}

	public void setCorrelationId(String correlationId) {
		this.correlationId = correlationId;
	}
}
