/*
 * Carries one event from a BW event source into the Bx plugin layer. The source name is the key,
 * and the wrapped BW event context supplies release and tracking info. An activity resource can
 * travel with the event until releaseResource drops it. The OpenTracing span and tags are set
 * after construction and kept only in memory.
 */
package com.tibco.bw.core.runtime.bx;

import com.tibco.bx.plugin.EventContext;

import io.opentracing.Span;

import java.io.Serializable;
import java.util.Map;

public class BWBxEventContextImpl implements EventContext {

	private String mEventSourceName;

	private com.tibco.bw.runtime.EventContext mBwEventContext;

	private String mActivityResourceKey;

	private Serializable mActivityResource;
	
	/* OpenTracing root span and tags */
	private transient Span rootSpan;
	/**
	 * Both tracing fields are transient, so Java serialization leaves them out and they read back
	 * as null after deserialization.
	 */
	private transient Map<String,String> openTracingTags;

	public BWBxEventContextImpl(String eventSourceName,
			com.tibco.bw.runtime.EventContext bwEventContext,
			String activityResourceKey, Serializable activityResource) {
		mEventSourceName = eventSourceName;
		mBwEventContext = bwEventContext;
		mActivityResourceKey = activityResourceKey;
		mActivityResource = activityResource;
	}

	public String getKey() {
		return mEventSourceName;
	}

	public void release() {
		// A null BW context makes release a no-op.
		if (mBwEventContext != null)
			mBwEventContext.release();
	}

	public com.tibco.bw.runtime.EventContext getBWEventContext() {
		return mBwEventContext;
	}

	public String getResourceId() {
		return mActivityResourceKey;
	}

	public Serializable getResource() {
		return mActivityResource;
	}

	/**
	 * Only the resource key and resource are cleared; the BW event context stays, so release and
	 * getTrackingInfo still work afterwards.
	 */
	public void releaseResource() {
		mActivityResourceKey = null;
		mActivityResource = null;
	}

	public String[] getTrackingInfo() {
		if (mBwEventContext != null)
			return mBwEventContext.getTrackingInfo();
		return null;
	}
	
	public Span getRootSpan() {
		return this.rootSpan;
	}

	@Override
	public void setRootSpan(Span rootSpan) {
		this.rootSpan = rootSpan;
	}
	
	@Override
	public void setOpenTracingTags(Map<String,String> openTracingTags) {
		this.openTracingTags = openTracingTags;
	}

	public Map<String,String> getOpentracingTags() {
		return this.openTracingTags;
	}


	/**
	 * Serial version UID of this class
	 */
	private static final long serialVersionUID = -3533279533699848921L;
}
