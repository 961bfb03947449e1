/*
 * Carries tracing data from a TCP event into the job it starts: a span context when the source
 * starts the process, or a lazily built map of OpenTracing tags otherwise.
 */
package com.tibco.bw.palette.tcp.runtime;

import com.tibco.bw.runtime.BWTracingContext;
import com.tibco.bw.runtime.EventContext;

import java.util.HashMap;
import java.util.Map;

class TCPEventContext<N> extends EventContext<N> {
	private static final long serialVersionUID = -3226831315602127467L;

	/**
	 * Nothing here needs freeing, so release does nothing.
	 */
	@Override
	public void release() {
	}

	public BWTracingContext getEventSpan() {
		return spanContext;
	}

	public void setEventSpan(BWTracingContext spanContext) {
		this.spanContext = spanContext;
	}

	public void setOpenTracingTag(String tagName, String tagValue) {
		// Until the first tag is set, getOpentracingTags returns null.
		if (this.openTracingTags == null) {
			this.openTracingTags = new HashMap<String, String>();
		}
		this.openTracingTags.put(tagName, tagValue);
	}

	public Map<String, String> getOpentracingTags() {
		return this.openTracingTags;
	}

	/**
	 * Both fields are transient, so they are dropped if the context is serialized.
	 */
	transient BWTracingContext spanContext;
	private transient Map<String, String> openTracingTags;

}
