/*
 * Adapts an HttpComponents HttpRequest as an OpenTracing TextMap carrier, turning each entry a
 * tracer injects into a request header; iterating entries throws.
 */
package com.tibco.bw.sharedresource.http.client.tracing;

import io.opentracing.propagation.TextMap;

import java.util.Iterator;
import java.util.Map;

import org.apache.http.HttpRequest;
import org.apache.http.message.BasicHeader;

public class ClientRequestCarrierComponents  implements TextMap {
	  private final HttpRequest request;

	  public ClientRequestCarrierComponents(HttpRequest request) {
	    this.request = request;
	  }

	  @Override
	  public Iterator<Map.Entry<String, String>> iterator() {
	    throw new UnsupportedOperationException();
	  }

	  @Override
	  public void put(String key, String value) {
	    // addHeader appends rather than replaces, so a key already present ends up with two
	    // headers.
	    request.addHeader(new BasicHeader(key, value));
	  }
	
}
