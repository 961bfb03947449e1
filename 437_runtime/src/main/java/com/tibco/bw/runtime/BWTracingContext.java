/*
 * Holds tracing state for an event as an OpenTracing SpanContext, an OpenTracing Span, both, or an
 * OpenTelemetry Span. Each constructor fills only its own fields and leaves the rest null, and the
 * getters return them as given.
 */
package com.tibco.bw.runtime;

import io.opentracing.Span;
import io.opentracing.SpanContext;

public final class BWTracingContext {

    private final SpanContext tracingContext;
    /**
     * Both spans are transient, so Java serialization of this object would carry only
     * tracingContext.
     */
    private final transient Span tracingSpan;

    /**
     * Not final because only the OpenTelemetry constructor sets it; the others leave it null.
     */
    private transient io.opentelemetry.api.trace.Span otlpSpan;

    public BWTracingContext(SpanContext tracingContext) {
        this.tracingContext = tracingContext;
        tracingSpan = null;

    }

    public BWTracingContext(Span tracingSpan) {
        this.tracingSpan = tracingSpan;
        tracingContext = null;

    }

    /** An event's OpenTelemetry span; both OpenTracing fields stay null. */
    public BWTracingContext(io.opentelemetry.api.trace.Span otlpSpan) {
        this.otlpSpan = otlpSpan;
        tracingSpan = null;
        tracingContext = null;
    }

    /**
     * Only constructor that sets both OpenTracing fields together.
     */
    public BWTracingContext(Span tracingSpan, SpanContext tracingContext) {
        this.tracingSpan = tracingSpan;
        this.tracingContext = tracingContext;
    }

    public SpanContext getTracingContext() {
        return tracingContext;
    }

    public Span getTracingSpan() {
        return tracingSpan;
    }

    public io.opentelemetry.api.trace.Span getOtlpSpan() {
        return otlpSpan;
    }
}
