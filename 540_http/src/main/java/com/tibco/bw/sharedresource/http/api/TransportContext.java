package com.tibco.bw.sharedresource.http.api;

import io.opentracing.SpanContext;

import java.net.URI;
import java.util.Map;

import javax.security.auth.Subject;

public interface TransportContext {
	
    /**
     * Interface fields are implicitly public, static and final, so this single colon is shared by
     * every implementation.
     */
    static final String SYNTHETIC_MARKER = ":"; //$NON-NLS-1$
	
    public Map<String, Object> getFieldMap();

    public URI getURI();

    public TransportDriver getDriver();

    public TransportEntityStore getEntityStore();

    /**
     * The store can be replaced after creation, so read it through getEntityStore instead of
     * keeping an earlier reference.
     */
    public void setEntityStore(TransportEntityStore entityStore);
    
    public void setSubject(Subject subject);

	public Subject getSubject();
   /**
     * Get the OpenTracing Span Context containing the information for tracing the request 
     * at the parent activity in case of service provider context 
     * @return parent Span Context
     */
	public SpanContext getM_parentActivitySpan();

}
