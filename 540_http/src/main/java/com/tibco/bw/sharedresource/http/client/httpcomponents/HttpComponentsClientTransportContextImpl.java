/*
 * Client-side transport context for the HTTP components client; both constructors pass the driver
 * and endpoint, plus an optional parent tracing span, straight to the shared context base.
 */
package com.tibco.bw.sharedresource.http.client.httpcomponents;

import com.tibco.bw.sharedresource.http.api.TransportDriver;
import com.tibco.bw.sharedresource.http.impl.HTTPTransportContextImpl;

import io.opentracing.SpanContext;

import java.net.URI;

public class HttpComponentsClientTransportContextImpl extends HTTPTransportContextImpl {

	public HttpComponentsClientTransportContextImpl(TransportDriver transportDriver,URI endpoint, SpanContext parentActivitySpan) {
		super(transportDriver, endpoint,parentActivitySpan);
	}

    public HttpComponentsClientTransportContextImpl(final TransportDriver transportDriver, final URI endpoint) {
		super(transportDriver, endpoint);
	}
	
	
}
