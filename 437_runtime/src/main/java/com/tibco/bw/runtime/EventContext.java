package com.tibco.bw.runtime;

import java.io.Serializable;
import java.util.Map;

public abstract class EventContext<N> implements Serializable {

	private static final long serialVersionUID = 600L;

	/**
	 * Confirm and reply are no-ops by default; override them when the event source supports them.
	 */
	public void confirm() throws EventContextFault {}

	public void reply(N mesgIn) throws EventContextFault {}
	
	/**
	 * Subclasses must implement release.
	 */
	public abstract void release();
	
	/**
	 * The defaults return null, not an empty array or map, so callers must handle null.
	 */
	public String[] getTrackingInfo() {
		return null;
	};
	
	/**
	 * Returns the span for the event.
	 * 
	 * @see BWTracingContext
	 * @return returns a BWTracingContext with the span for the event
	 */
	public BWTracingContext getEventSpan() {
		return null;
	}
	
	/**
	 * A map containing additional OpenTracing tags/values for the event span.
	 * 
	 * @return A map containing additional OpenTracing tags/values to add to the event span.
	 */
	public Map<String,String> getOpentracingTags() {
		return null;
	}

	/** Sets the span of the event: a context that keeps one overrides it. */
	public void setEventSpan(BWTracingContext spanContext) {
	}

	/** Adds an OpenTracing tag to the event span: a context that keeps tags overrides it. */
	public void setOpenTracingTag(String key, String value) {
	}
}
