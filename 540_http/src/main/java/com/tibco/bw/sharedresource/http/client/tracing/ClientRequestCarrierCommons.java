/*
 * Adapts a Commons HttpClient request as an OpenTracing TextMap carrier, so each entry a tracer
 * injects becomes a request header; the carrier is write-only.
 */
package com.tibco.bw.sharedresource.http.client.tracing;

import io.opentracing.propagation.TextMap;

import java.util.Iterator;
import java.util.Map;

import org.apache.commons.httpclient.HttpMethod;

public class ClientRequestCarrierCommons implements TextMap{
	  private final HttpMethod  request;

	  public ClientRequestCarrierCommons(HttpMethod request) {
	    this.request = request;
	  }

	  @Override
	  public Iterator<Map.Entry<String, String>> iterator() {
	    // Reading entries back is unsupported, so this carrier works for injection only, not
	    // extraction.
	    throw new UnsupportedOperationException();
	  }

	  @Override
	  public void put(String key, String value) {
	    request.addRequestHeader(key, value);
	  }
	
}
