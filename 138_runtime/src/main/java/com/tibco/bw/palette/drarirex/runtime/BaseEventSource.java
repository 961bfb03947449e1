/*
 * Routes each event-source lifecycle callback to an abstract customize hook that a subclass
 * implements. Start, stop, destroy and isStarted are synchronized on the instance, so these
 * transitions never interleave. A static flag, read once at class load from a system property,
 * decides whether output is validated. A helper builds an empty output element named by the
 * subclass.
 */
package com.tibco.bw.palette.drarirex.runtime;

import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.EventSource;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.io.FragmentBuilder;

public abstract class BaseEventSource<N> extends EventSource<N> {
	
	@Override
	public void init(EventSourceKind eventSourceKind) throws ActivityLifecycleFault {
		customizeInit(eventSourceKind);
	}
	
	protected abstract void customizeInit(EventSourceKind eventSourceKind) throws ActivityLifecycleFault ;

    @Override
    public synchronized boolean isStarted() {
        return customizeIsStarted();
    }
	
	protected abstract boolean customizeIsStarted();
	
    @Override
    public synchronized void start() {
        // This is set before customizeStart, so the subclass's start code on this thread resolves
        // classes through the loader of the concrete subclass.
        Thread.currentThread().setContextClassLoader(BaseEventSource.this.getClass().getClassLoader());
        customizeStart();
    }
	
	protected abstract void customizeStart() ;
	
	/**
	 * This N shadows the class's N, so the node type follows the given context.
	 */
	protected <N> N getOutputSchema(ProcessingContext<N> pcx) {
        FragmentBuilder<N> domFragmentBuilder = pcx.newFragmentBuilder();
        Model<N> model = pcx.getModel();

        domFragmentBuilder.startDocument(null, "xml");

        try {
            // The namespace comes from the event source's output type, the local name from the
            // subclass, and the prefix is fixed as ns0.
            domFragmentBuilder.startElement(eventSourceContext.getEventSourceOutputType().getTargetNamespace(), getActivityOutputType(), "ns0");
            domFragmentBuilder.endElement();
        } finally {
            // Closing the document in finally keeps the builder balanced even if startElement
            // throws.
            domFragmentBuilder.endDocument();
        }

        N document = domFragmentBuilder.getNode();
        // The built node is the document, so its first child is the single element created above.
        N activityOutput = model.getFirstChild(document);
        return activityOutput;
    }
	
	protected abstract String getActivityOutputType();
	
    @Override
    public synchronized void destroy() {
        customizeDestroy();       
    }
	
	protected abstract void customizeDestroy() ;
	
    @Override
    public  synchronized  void stop() {
        customizeStop();
    }
	
	protected abstract void customizeStop() ;
	
    /**
     * Property accessed via system property to enable or disable output validation.
     */
    private static boolean outputValidationThruSysProp = true;
    static {
        

        String prop = System.getProperty("com.tibco.bw.palette.drarirex.enableOutputValidation");
      // Validation stays true unless the property is set; parseBoolean turns any value other than
      // a case-insensitive "true" into false.
      if(prop != null) {
        	boolean val =Boolean.parseBoolean(prop);
        	outputValidationThruSysProp = val;
        }

    }

    @Override
    public boolean isActivityOutputValidationRequired() {
        return outputValidationThruSysProp;
    }

}
