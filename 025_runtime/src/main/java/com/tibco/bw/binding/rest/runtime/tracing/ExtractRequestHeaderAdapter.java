package com.tibco.bw.binding.rest.runtime.tracing;

import io.opentracing.propagation.TextMap;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.ws.rs.container.ContainerRequestContext;

/**
 * Reads the trace headers of an incoming HTTP request (each header with its first value), so that a tracer can
 * extract the caller's span context from them.
 */
public class ExtractRequestHeaderAdapter implements TextMap {

	private final List<Map.Entry<String, String>> headers = new ArrayList<Map.Entry<String, String>>();

	public ExtractRequestHeaderAdapter(ContainerRequestContext request) {
		for (Map.Entry<String, List<String>> header : request.getHeaders().entrySet()) {
			if (header.getValue() != null && !header.getValue().isEmpty()) {
				headers.add(new AbstractMap.SimpleEntry<String, String>(header.getKey(), header.getValue().get(0)));
			}
		}
	}

	@Override
	public Iterator<Map.Entry<String, String>> iterator() {
		return headers.iterator();
	}

	@Override
	public void put(String key, String value) {
		throw new UnsupportedOperationException("ExtractRequestHeaderAdapter only reads the request's headers");
	}
}
