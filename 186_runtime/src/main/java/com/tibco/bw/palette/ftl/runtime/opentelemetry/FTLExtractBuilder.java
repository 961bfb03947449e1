package com.tibco.bw.palette.ftl.runtime.opentelemetry;

import io.opentelemetry.context.propagation.TextMapGetter;

import java.util.Map;

/**
 * Reads trace headers back from the carrier that the subscriber collects from a received message,
 * the counterpart of FTLInjectBuilder.
 */
public class FTLExtractBuilder implements TextMapGetter<Map<String, String>> {

	@Override
	public Iterable<String> keys(Map<String, String> carrier) {
		return carrier.keySet();
	}

	@Override
	public String get(Map<String, String> carrier, String key) {
		return carrier == null ? null : carrier.get(key);
	}
}
