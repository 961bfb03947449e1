package com.tibco.bw.palette.siebel.runtime.kafka;

/**
 * A reply that the data listener reads from its reply topic: the unique data of the request it
 * answers and the text that goes back to the Siebel server.
 */
public class ReplyDataToListener {

	private final String unique;
	private final String outboundData;

	public ReplyDataToListener(String unique, String outboundData) {
		this.unique = unique;
		this.outboundData = outboundData;
	}

	public String getUnique() {
		return unique;
	}

	public String getOutboundData() {
		return outboundData;
	}

	@Override
	public String toString() {
		return "ReplyDataToListener (unique: " + unique + ", outboundData: " + outboundData + ")";
	}
}
