package com.tibco.bw.palette.siebel.runtime.kafka;

import java.nio.charset.StandardCharsets;

import org.apache.kafka.common.serialization.Deserializer;

/**
 * Reads a reply record as SiebelDataSerializer writes a request: UTF-8 text of the unique data, a
 * line feed, then the reply's text. A record without line feed has no unique data (""), which no
 * request waits under.
 */
public class ReplyDataToListenerDeserializer implements Deserializer<ReplyDataToListener> {

	@Override
	public ReplyDataToListener deserialize(String topic, byte[] data) {
		if (data == null) {
			return null;
		}
		String text = new String(data, StandardCharsets.UTF_8);
		int end = text.indexOf('\n');
		return end < 0 ? new ReplyDataToListener("", text) : new ReplyDataToListener(text.substring(0, end), text.substring(end + 1));
	}
}
