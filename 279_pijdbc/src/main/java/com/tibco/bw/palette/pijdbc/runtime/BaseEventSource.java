/*
 * Base for event sources that routes each lifecycle call to a subclass hook. start, stop,
 * isStarted and destroy are synchronized on the instance, so their hooks never run concurrently
 * with one another, while init is not synchronized. getOutputRootElement builds an empty output
 * root element for event data.
 */
package com.tibco.bw.palette.pijdbc.runtime;

import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.EventSource;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.io.FragmentBuilder;

public abstract class BaseEventSource<N> extends EventSource<N> {

	public synchronized void destroy() {
		customizeDestroy();
	}

	protected abstract void customizeDestroy();

	public synchronized boolean isStarted() {
		return customizeIsStarted();
	}

	protected abstract boolean customizeIsStarted();

	public synchronized void start() {
		customizeStart();
	}

	protected abstract void customizeStart();

	/**
	 * Utility method to obtain node of output root
	 *
	 * @param pcx Processing context
	 * @return Output root node
	 */
	protected <N> N getOutputRootElement(ProcessingContext<N> pcx) {
		final FragmentBuilder<N> builder = pcx.newFragmentBuilder();
		final Model<N> model = pcx.getModel();
		builder.startDocument(null, "xml");
		try {
			// Same construction as the activity helper but with prefix ns0 and the event source
			// output type's namespace; endDocument runs in finally and the document's first child
			// is returned.
			builder.startElement(eventSourceContext.getEventSourceOutputType().getTargetNamespace(),
					getActivityOutputType(), "ns0");
			builder.endElement();
		} finally {
			builder.endDocument();
		}
		final N output = builder.getNode();
		final N activityOutput = model.getFirstChild(output);
		return activityOutput;
	}

	/**
	 * Get the name of activity output type.
	 *
	 * @return Name of activity output type
	 */
	protected abstract String getActivityOutputType();

	public synchronized void stop() {
		customizeStop();
	}

	protected abstract void customizeStop();

	public void init(EventSourceKind eventSourceKind) throws ActivityLifecycleFault {

		customizeInit(eventSourceKind);
	}

	protected abstract void customizeInit(EventSourceKind eventSourceKind) throws ActivityLifecycleFault;

}
