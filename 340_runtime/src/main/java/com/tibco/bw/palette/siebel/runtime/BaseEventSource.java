package com.tibco.bw.palette.siebel.runtime;

import com.tibco.bw.palette.siebel.runtime.utils.SiebelLogger;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.EventSource;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.io.FragmentBuilder;

/**
 * The <code>BaseEventSource</code> class is a base class of event source classes
 *
 */
public abstract class BaseEventSource<N> extends EventSource<N> {

	private SiebelLogger logger;

	/**
	 * The event source's logger, wrapped on first use.
	 */
	protected SiebelLogger getSiebelLogger() {
		if (logger == null) {
			logger = new SiebelLogger(getActivityLogger());
		}
		return logger;
	}

	
	// -----------------------------------------------------------------------
    //  Public Methods
    // -----------------------------------------------------------------------
	
    /**
     * Destroy the event source
     * see also <code>customizeDestroy()</code>
     */
    public synchronized void destroy(){
        // Runs while holding this instance's monitor, so it can never overlap start(), stop() or
        // isStarted() on the same event source.
        customizeDestroy();
    }
    protected abstract void customizeDestroy();
    
    /**
     * Check if the event source is started
     * @return a boolean value to indicate the event source is started (true) or not (false)
     * It will call <code>customizeIsStarted()</code> to determine the result
     * see also <code>customizeIsStarted()</code>
     */
    public synchronized boolean isStarted(){
        // Holds the same lock as start() and stop(), so the answer is never read while a start or
        // stop is in progress.
        return customizeIsStarted();
    }
    protected abstract boolean customizeIsStarted();
    
    /**
     * It will call <code>customizeStart()</code> to start the event source
     * see also <code>customizeStart()</code>
     */
    public synchronized void start(){
        // Serialized with stop() and destroy() through the instance monitor.
        customizeStart();
    }
    protected abstract void customizeStart();
    
	/**
	 * Create an output node with the root be the output element. This output node will consumed by the downstream activities
	 * @param pcx
	 * 			It's the ProcessingContext for xml handling, it will be used to create xml data.
	 * @return
	 * 			an output node that will consumed by the downstream activities
	 */
	protected <N> N getOutputSchema(ProcessingContext<N> pcx){
		 // Builds a document that holds one empty element, named by getActivityOutputType() in the
		 // output type's target namespace and prefixed "ns0".
		 FragmentBuilder<N> b = pcx.newFragmentBuilder();
		 Model<N> model = pcx.getModel();
			// endDocument runs in the finally block, so the builder is closed even when
			// startElement throws.
			b.startDocument(null, "xml");
			try {
				b.startElement(eventSourceContext.getEventSourceOutputType().getTargetNamespace(), getActivityOutputType(), "ns0");
				 b.endElement(); 
			 } finally {
			     b.endDocument();
			 }
		 N root=b.getNode();
		 // Returns the element itself, the first child of the document node, not the document.
		 N outputroot=model.getFirstChild(root);
		 return outputroot;
	}
	protected abstract String getActivityOutputType();
	
	/**
	 * Stop the event source runtime
	 * see also <code>customizeStop()</code>
	 */
	public synchronized void stop(){
        customizeStop();
	}
	protected abstract void customizeStop();
	

	
	/**
	 * This will be called during initialization of the event source
	 * @param eventSourceKind
	 * 			the event source kind, refer to EventSourceKind
	 * @throws ActivityLifecycleFault
	 * see also <code>customizeInit(EventSourceKind eventSourceKind)</code>
	 */
	@Override
	public void init(EventSource.EventSourceKind eventSourceKind) throws ActivityLifecycleFault {
		// Unlike start, stop and destroy, this is not synchronized.
		customizeInit(eventSourceKind);
	}	
	
	protected abstract void customizeInit(EventSource.EventSourceKind eventSourceKind) throws ActivityLifecycleFault;
	
}
