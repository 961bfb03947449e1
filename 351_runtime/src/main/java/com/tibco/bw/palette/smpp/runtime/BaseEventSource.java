/*
 * Template for the event-source lifecycle. start, stop, isStarted and destroy are synchronized on
 * the instance and only delegate to their customize hooks, so those four calls never overlap on
 * one instance. init delegates without taking the lock. getOutputRootElement gives subclasses an
 * empty root element to fill with event data.
 */
package com.tibco.bw.palette.smpp.runtime;

import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.EventSource;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.io.FragmentBuilder;

public abstract class BaseEventSource<N> extends EventSource<N> {

	@Override
	public synchronized void destroy() {
		customizeDestroy();
	}
	
	protected abstract void customizeDestroy(); 	

	@Override
	public synchronized boolean isStarted() {
		return customizeIsStarted();
	}
	
	protected abstract boolean customizeIsStarted(); 	

	@Override
	public synchronized void start() {
		customizeStart();
	}
	
	protected abstract void customizeStart();

	/**
	 * Returns the single element under a new document node, named by getActivityOutputType in the
	 * namespace of the event source's output type, with prefix ns0.
	 */
	protected <N> N getOutputRootElement(ProcessingContext<N> context) {
		FragmentBuilder builder = context.newFragmentBuilder();
		Model m = context.getModel();
		builder.startDocument(null, "xml");
		
		builder.startElement(eventSourceContext.getEventSourceOutputType().getTargetNamespace(), getActivityOutputType(), "ns0"); 
		builder.endElement();
		builder.endDocument();
		return (N) m.getFirstChild(builder.getNode());
	}

	protected abstract String getActivityOutputType();

	@Override
	public synchronized void stop() {
		customizeStop();
	}
	
	protected abstract void customizeStop();

	@Override
	public void init(EventSourceKind eventSourceKind) throws ActivityLifecycleFault {
		customizeInit(eventSourceKind);
	}
	
	protected abstract void customizeInit(EventSourceKind eventSourceKind) throws ActivityLifecycleFault; 	
	
}
