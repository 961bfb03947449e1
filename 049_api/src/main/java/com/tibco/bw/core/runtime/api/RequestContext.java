/*
 * Per-request data: operation QName, context id, security Subject and timeout, plus tracing
 * accessors that implementations may override.
 */
package com.tibco.bw.core.runtime.api;

import io.opentracing.Span;
import io.opentracing.SpanContext;

import java.util.Map;

import javax.security.auth.Subject;
import javax.xml.namespace.QName;

public interface RequestContext {

    public QName getOperationName();

    public String getContextID();

    public Subject getSecuritySubject();

    public long getTimeout();
    
    /**
     * Every OpenTracing accessor is deprecated and by default returns null, so callers must check
     * for null.
     */
    @Deprecated
    default SpanContext getParentSpan() {
    	return null;
    }
    
    @Deprecated
    default Span getSpan() {
    	return null;
    }
    
    @Deprecated
    default Map<String, String> getOpenTracingTags() {
    	return null;
    }

    /**
     * The OpenTelemetry accessors below also return null unless an implementation overrides them.
     */
    default io.opentelemetry.api.trace.SpanContext getOtlpParentSpan() {
        return null;
    }

    default io.opentelemetry.api.trace.Span getOtlpSpan() {
        return null;
    }

    default Map<String, String> getOtlpTags() {
        return null;
    }
}
