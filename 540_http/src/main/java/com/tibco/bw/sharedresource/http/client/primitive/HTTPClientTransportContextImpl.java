/*
 * Carries an Apache HttpClient HostConfiguration next to the driver, URI and optional parent
 * tracing span kept by the base transport context. The shorter constructors chain into the
 * four-argument one, which passes the span to the superclass and stores the host configuration;
 * the driver-and-URI form leaves both null.
 */
package com.tibco.bw.sharedresource.http.client.primitive;

import com.tibco.bw.sharedresource.http.api.TransportDriver;
import com.tibco.bw.sharedresource.http.impl.HTTPTransportContextImpl;

import io.opentracing.SpanContext;

import java.net.URI;

import org.apache.commons.httpclient.HostConfiguration;

public class	HTTPClientTransportContextImpl
		extends HTTPTransportContextImpl
{
	private HostConfiguration m_hostConfiguration;

	public HTTPClientTransportContextImpl(final TransportDriver driver, final URI uri,
	                                      final HostConfiguration hostConfiguration)
	{
		// This chains through the four-argument constructor, which stores a null host
		// configuration first; the next line then replaces it with the given value.
		this(driver, uri);
		this.m_hostConfiguration = hostConfiguration;
	}

	public HTTPClientTransportContextImpl(final TransportDriver driver, final URI uri,
	                                      final HostConfiguration hostConfiguration, final SpanContext parentActivitySpan)
	{
		super(driver, uri, parentActivitySpan);
		this.m_hostConfiguration = hostConfiguration;
	}

	public HTTPClientTransportContextImpl(final TransportDriver driver, final URI uri)
	{
		this(driver, uri, null, null);
	}

	public HostConfiguration getHostConfiguration()
	{
		return m_hostConfiguration;
	}
}
