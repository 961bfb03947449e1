/*
 * Runs each execution of an asynchronous activity on a thread pool and turns the posted result
 * back into the activity output. execute marks the activity pending and wraps the input in an
 * ActivityRunnable inside a FutureTask. It records that task in activeFutures under a key built
 * from the execution id and activity name; the task removes its own entry when it finishes, and
 * cancel removes and interrupts it. init must run before execute because it creates the executor.
 * postExecute either rethrows a posted ActivityFault or reads a SerializableXMLDocument as the
 * output node, and subclasses plug in through the customize hooks, with customizeRun receiving the
 * completion notifier.
 */
package com.tibco.bw.palette.smpp.runtime;

import com.tibco.bw.palette.smpp.runtime.resource.RuntimeMessageBundle;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.AsyncActivity;
import com.tibco.bw.runtime.AsyncActivityCompletionNotifier;
import com.tibco.bw.runtime.AsyncActivityController;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.util.SerializableXMLDocument;
import com.tibco.bw.runtime.util.XMLUtils;
import com.tibco.neo.localized.LocalizedMessage;

import java.io.IOException;
import java.io.Serializable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.io.FragmentBuilder;

public abstract class BaseAsyncActivity<N> extends AsyncActivity<N> {
	
	
	/**
	 * Tasks still running, keyed by getActivityKey; written by execute and cancel and by pool
	 * threads in done(), so the map must be concurrent.
	 */
	private final ConcurrentHashMap<String, Future<?>> activeFutures = new ConcurrentHashMap<String, Future<?>>();	
	
	private ExecutorService executorService = null;

	@Override
	public void init() throws ActivityLifecycleFault {
		
		super.init();
		
		// A cached pool creates threads on demand with no fixed limit, so each pending execution
		// can get its own thread; the field stays null until init runs.
		executorService = Executors.newCachedThreadPool();
		
		customizeInit();
	}

	protected abstract void customizeInit() throws ActivityLifecycleFault;
	
	

	@SuppressWarnings("rawtypes")
	@Override
	public void cancel(ProcessContext<N> pCtx) {
		
		// Removing first means a later done() finds no entry; if the task already finished, remove
		// returns null and only customizeCancel runs.
		Future future = activeFutures.remove(getActivityKey(pCtx, getActivityContext()));
		if(future!=null)
		{
			// true interrupts the pool thread if customizeRun is still running.
			future.cancel(true);
		}
		
		customizeCancel();
	}

	protected abstract void customizeCancel();

	
    @Override
    public void execute(N iNode, ProcessContext<N> pCtx, AsyncActivityController asyncController)
            throws ActivityFault {
    	// The notifier returned here is what the worker thread later uses to deliver a result;
    	// until then the activity stays pending.
    	AsyncActivityCompletionNotifier completionNotifier = asyncController.setPending(0L);

        ActivityRunnable<N> activityRunnable = new ActivityRunnable<N>(completionNotifier,iNode,pCtx);
        final String executionID = getActivityKey(pCtx, getActivityContext());
        // done() runs on normal completion, exception or cancellation; the two-argument remove
        // drops the entry only while it still maps to this task, so a newer task under the same
        // key survives.
        FutureTask<Object> future = new FutureTask<Object>(activityRunnable, null) {
            @Override
            protected void done() {
                activeFutures.remove(executionID, this);
            }
        };
        // Stored before submission so cancel can find the task even before a pool thread picks it
        // up.
        activeFutures.put(executionID, future);
        executorService.execute(future);

        customizeExecute();
       
    }

	// Key identifying one execution of this activity: execution id followed by activity name
	private String getActivityKey(ProcessContext<N> pCtx, ActivityContext<N> actCtx) {
		
		// Example: execution id 42 and activity name SendSM give the key 42SendSM, with no
		// separator between the parts.
		return new StringBuilder(String.valueOf(pCtx.getActivityExecutionId()))
		.append(actCtx.getActivityName()).toString();
		
	}

	protected abstract void customizeExecute();

    @SuppressWarnings("unchecked")
    @Override
    public N postExecute(java.io.Serializable aVal, ProcessContext<N> pCtx)
            throws ActivityFault {
        N output = null;

        // A fault posted by the worker is rethrown here, so it surfaces as this activity's
        // failure.
        if (aVal instanceof ActivityFault) {
            throw (ActivityFault)aVal;
        } else {
            try {
                SerializableXMLDocument response = (SerializableXMLDocument)aVal;


                output = (N)response.getXMLDocument(pCtx.getXMLProcessingContext());

                if(getActivityLogger().isDebugEnabled()){
                       	 String outputString = XMLUtils.serializeNode(output, pCtx.getXMLProcessingContext());
           			  activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_OUTPUT,
           	         			new Object[]{activityContext.getActivityName(),outputString,activityContext.getActivityName()});
           		 }
                customizePostExecute(aVal, pCtx);
                
            } catch (IOException e) {
                // An IOException while rebuilding the document becomes an ActivityFault that names
                // the activity.
                throw new ActivityFault(activityContext, new LocalizedMessage(RuntimeMessageBundle.ERROR_OCCURED_RETRIEVE_RESULT, new Object[]{activityContext.getActivityName()}));
            }
        }

        return output;
    }


	protected abstract void customizePostExecute(Serializable aVal,
			ProcessContext<N> pCtx);
	
	


	
    /**
     * Runs on a pool thread and carries one execution's notifier, input and context into
     * customizeRun; the type parameter A is not used.
     */
    private class ActivityRunnable<A> implements Runnable {

        private AsyncActivityCompletionNotifier notifier = null;

        private N input = null;
        private ProcessContext<N> context = null;
        
        public ActivityRunnable(AsyncActivityCompletionNotifier notifier, N input, ProcessContext<N> context) {
            super();
            
            this.notifier = notifier;
    		
        	this.input = input;
        	this.context = context;
            
        }

		@Override
        public void run() {
        	
        	  // The input is serialized only when debug is on, because serialization walks the
        	  // whole tree.
        	  if(getActivityLogger().isDebugEnabled()){
              	String inputString = XMLUtils.serializeNode(input, context.getXMLProcessingContext());
              	activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_INPUT,
	         			new Object[]{activityContext.getActivityName(),inputString});
        	  }
        	  
        	  customizeRun(input, context, notifier);
        	  
        }
    }

	
	protected abstract void customizeRun(N input, ProcessContext<N> context,
			AsyncActivityCompletionNotifier notifier);
	
	
	 
	
	@SuppressWarnings("unchecked")
	protected <N> N getOutputRootElement(ProcessingContext<N> pCtx) {
		 FragmentBuilder builder = pCtx.newFragmentBuilder();
		 Model m = pCtx.getModel();
		 builder.startDocument(null,"xml");
		 builder.startElement(activityContext.getActivityOutputType().getTargetNamespace(),getActivityOutputType(),"ns0");
		 builder.endElement();
		 builder.endDocument();
		 Object document = builder.getNode();
		 return (N) m.getFirstChild(document);
	}
	 
	protected abstract String getActivityOutputType();
	
	protected abstract <N,A> N evalOutput(N input,ProcessingContext<N> ctx) throws Exception;

}
