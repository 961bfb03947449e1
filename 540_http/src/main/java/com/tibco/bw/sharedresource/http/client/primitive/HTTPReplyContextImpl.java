/*
 * Builds a client context from another context's URI, leaving the host configuration and parent
 * span null, and keeps the source context so it can be read back later.
 */
package com.tibco.bw.sharedresource.http.client.primitive;

import com.tibco.bw.sharedresource.http.api.TransportContext;
import com.tibco.bw.sharedresource.http.api.TransportDriver;

public class	HTTPReplyContextImpl
	extends HTTPClientTransportContextImpl
{
	private final TransportContext m_originalContext;
	
	public HTTPReplyContextImpl(TransportDriver driver, TransportContext originalContext) 
	{
		super(driver, originalContext.getURI());
		this.m_originalContext = originalContext;
	}
	
	public TransportContext getOriginalContext() {
		return m_originalContext;
	}
}
