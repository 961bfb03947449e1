package com.tibco.bw.palette.kafka.runtime.opentelemetry;

import io.opentelemetry.context.propagation.TextMapSetter;

import java.util.Map;

/**
 * Writes trace headers into the map that the Send activity copies onto its records; each key is prefixed with
 * '_', so "traceparent" is kept as "_traceparent".
 */
public class KafkaInjectBuilder implements TextMapSetter<Map<String, String>> {

	private final Map<String, String> context;

	public KafkaInjectBuilder(Map<String, String> context) {
		this.context = context;
	}

	@Override
	public void set(Map<String, String> carrier, String key, String value) {
		Map<String, String> target = carrier == null ? context : carrier;
		if (target != null && key != null && !key.isEmpty()) {
			target.put("_" + key, value);
		}
	}
}
