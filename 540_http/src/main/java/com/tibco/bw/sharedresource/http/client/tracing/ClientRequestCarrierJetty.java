/*
 * Adapts a Jetty client Request as an OpenTracing TextMap carrier, writing each injected
 * span-context entry as a request header; reading entries is unsupported.
 */
package com.tibco.bw.sharedresource.http.client.tracing;

import io.opentracing.propagation.TextMap;

import java.util.Iterator;
import java.util.Map;

import org.eclipse.jetty.client.api.Request;

public class ClientRequestCarrierJetty implements TextMap{
	private final Request request;

	  public ClientRequestCarrierJetty(Request method) {
	    this.request = method;
	  }

	  @Override
	  public Iterator<Map.Entry<String, String>> iterator() {
		    throw new UnsupportedOperationException();
		  }

	  @Override
	  public void put(String key, String value) {
	    // The constructor accepts null, in which case injected entries are dropped without error.
	    if (null != request) {
	      request.header(key, value);
	    }
	  }
	  
}
