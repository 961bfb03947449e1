/*
 * Holds an OpenTracing span as an activity resource and finishes that span when the resource is
 * released.
 */
package com.tibco.bw.core.runtime.tracing;

import com.tibco.bw.runtime.ActivityResource;
import com.tibco.bw.runtime.ActivityResourceFault;

import io.opentracing.Span;

public class TracingEventResource extends ActivityResource {

	Span startedSpan = null;
	
	public TracingEventResource(Span span) {
		this.startedSpan = span;
	}

	@Override
	public void release(boolean isNormalTermination)
			throws ActivityResourceFault {
		startedSpan.finish();
	}
	
	public Object getResource() {
		return startedSpan;
	}

	public void setResource(Object resource) {
		// A value that is not a Span is ignored, and the current span stays in place.
		if(resource instanceof Span) {
			startedSpan = (Span) resource;
		}
	}
}
