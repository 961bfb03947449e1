package com.tibco.bw.palette.mqtt.runtime;

import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.EventSource;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.io.FragmentBuilder;

/**
 * A base <code>EventSource</code> that delegates its lifecycle calls to hooks implemented by subclasses.
 * 
 * @param <N> the node type
 */

public abstract class BaseEventSource<N> extends EventSource<N> {
    protected abstract void customizeInit(EventSourceKind kind) throws ActivityLifecycleFault;

    protected abstract void customizeStart() throws ActivityLifecycleFault;

    protected abstract void customizeStop();

    protected abstract void customizeDestroy();

    protected abstract boolean customizeIsStarted();

    /*
     * Local name of the activity output root element, supplied by subclasses.
     */
    protected abstract String getActivityOutputType();

    /**
     * Lifecycle calls synchronize on this instance, so destroy, isStarted, start and stop never
     * run at the same time as each other.
     */
    @Override
    public synchronized void destroy() {
        customizeDestroy();
    }

    @Override
    public synchronized boolean isStarted() {
        return customizeIsStarted();
    }

    @Override
    public synchronized void start() {
        customizeStart();
    }

    @Override
    public synchronized void stop() {
        customizeStop();
    }

    /**
     * Unlike the other lifecycle calls, init is not synchronized, so customizeInit gets no lock
     * from this class.
     */
    @Override
    public void init(EventSourceKind kind) throws ActivityLifecycleFault {
        customizeInit(kind);
    }

    /**
     * Builds an empty activity output root element in the event source output namespace.
     * 
     * @param pcx the processing context used to build the element
     * @return the activity output root element
     */
    protected <N> N getOutputRootElement(ProcessingContext<N> pcx) {
        FragmentBuilder<N> fb = pcx.newFragmentBuilder();
        Model<N> model = pcx.getModel();
        fb.startDocument(null, "xml");
        try {
            fb.startElement(this.eventSourceContext.getEventSourceOutputType().getTargetNamespace(),
                    this.getActivityOutputType(), "ns0");
            fb.endElement();
        } finally {
            // endDocument sits in finally so the builder's document is closed even when
            // startElement throws.
            fb.endDocument();
        }

        N output = fb.getNode();
        // The builder yields the document node, and its first child is the output root element.
        N activityOutput = model.getFirstChild(output);
        return activityOutput;
    }
}
