/*
 * Provides a base for event sources in which start, stop, destroy and isStarted are synchronized
 * on the instance and forwarded to subclass hooks, so only one of them runs at a time on a given
 * source. init forwards without locking. getOutputRootElement builds an empty output element for
 * subclasses to fill.
 */
package com.tibco.bw.palette.pi.runtime;

import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.EventSource;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.io.FragmentBuilder;

public abstract class BaseEventSource<N> extends EventSource<N> {

	public BaseEventSource() {}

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
	 * Unlike the activity helper, this one takes the element's local name from the subclass's
	 * getActivityOutputType and only the namespace from the event source output type; it returns
	 * the document's first child.
	 */
	protected<N> N getOutputRootElement(ProcessingContext<N> pcx)
	  {
	    final FragmentBuilder<N> fb = pcx.newFragmentBuilder();
	    final Model<N> model = pcx.getModel();
	    fb.startDocument(null, "xml");
	    try
	    {
	      fb.startElement(eventSourceContext
	        .getEventSourceOutputType().getTargetNamespace(), getActivityOutputType(), "ns0");
	      fb.endElement();
	    }
	    finally
	    {
	      fb.endDocument();
	    }
	    final N out = fb.getNode();
	    final N result = model.getFirstChild(out);
	    return result;
	  }
	
	protected abstract String getActivityOutputType();
	
	
	
	@Override
	public synchronized void stop() {
		customizeStop();
	}
	
	protected abstract void customizeStop();
	
	@Override
	public void init(EventSourceKind eventKind) throws ActivityLifecycleFault {
		customizeInit(eventKind);
	}
	
	protected abstract void customizeInit(EventSourceKind eventKind) throws ActivityLifecycleFault;

}
