package com.tibco.bw.sharedresource.http.api.client;

import com.tibco.bw.sharedresource.http.api.HTTPException;
import com.tibco.bw.sharedresource.http.api.TransportContext;
import com.tibco.bw.sharedresource.http.api.TransportDriver;
import com.tibco.bw.sharedresource.http.api.TransportMessage;

import io.opentracing.SpanContext;

import java.net.URI;

public interface HTTPClientTransportDriver extends TransportDriver {

    public void sendMessage( TransportMessage tcout) throws HTTPException;

    /**
     * The TransportApplication is told of the outcome, through processMessage for a reply or
     * processReplyException for a failure. The units of the timeout are up to the implementation.
     */
    public void sendMessage( TransportMessage tcout,  TransportApplication ta, int timeout) throws HTTPException;

    public void sendMessage( TransportMessage tcout,  TransportApplication ta, int timeout,  String serviceID) throws HTTPException;
    
    /**
     *  Create TransportContext object with input requestURI set
     * @param requestURI
     * @return TransportContext object
     * @throws HTTPException
     */
    public TransportContext createTransportContext(URI requestURI) throws HTTPException;
    
    /**
     * Create TransportContext object with input requestURI and parent Activity Span set
     * @param requestURI
     * @param m_parentActivitySpan
     * @return TransportContext object
     */

    public TransportContext createTransportContext(URI requestURI, SpanContext m_parentActivitySpan) throws HTTPException;

    /**
     * Matches a received context to the request context it answers, so replies can be paired with
     * their sends.
     */
    public boolean isInReplyTo(TransportContext sent, TransportContext received);

	public HTTPClientConfiguration getClientConfiguration();

}
