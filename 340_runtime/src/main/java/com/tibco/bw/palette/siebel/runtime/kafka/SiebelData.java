package com.tibco.bw.palette.siebel.runtime.kafka;

/**
 * The data of a Siebel server's event as the data listener publishes it to Kafka: the property set
 * the server sent, and the unique data under which the server's socket waits for the reply.
 */
public class SiebelData {

	private final String unique;
	private final String data;

	public SiebelData(String unique, String data) {
		this.unique = unique;
		this.data = data;
	}

	public String getUnique() {
		return unique;
	}

	public String getData() {
		return data;
	}

	@Override
	public String toString() {
		return "SiebelData (unique: " + unique + ", data: " + data + ")";
	}
}
