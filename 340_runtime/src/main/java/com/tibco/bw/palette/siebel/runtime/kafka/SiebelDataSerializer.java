package com.tibco.bw.palette.siebel.runtime.kafka;

import java.nio.charset.StandardCharsets;

import org.apache.kafka.common.serialization.Serializer;

/**
 * Writes a record's SiebelData as UTF-8 text: its unique data, a line feed, then the property set.
 */
public class SiebelDataSerializer implements Serializer<SiebelData> {

	@Override
	public byte[] serialize(String topic, SiebelData data) {
		return data == null ? null : (data.getUnique() + "\n" + data.getData()).getBytes(StandardCharsets.UTF_8);
	}
}
