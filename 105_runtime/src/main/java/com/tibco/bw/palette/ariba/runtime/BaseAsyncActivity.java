/*
 * Base for asynchronous palette activities. execute marks the activity pending, submits a runnable
 * to a pool built by the subclass, and records the runnable's Future under the execution id joined
 * with the activity name. The runnable logs a masked copy of the input and then calls
 * customizeRun, which receives the notifier used to report the result. postExecute takes the
 * reported value, drops the Future, and either rethrows a fault or unwraps the XML output. cancel
 * uses the same key to interrupt a running task, and init must run first because it builds the
 * pool before calling customizeInit.
 */
package com.tibco.bw.palette.ariba.runtime;

import com.tibco.bw.palette.ariba.runtime.fault.AribaPluginFault;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.AsyncActivity;
import com.tibco.bw.runtime.AsyncActivityCompletionNotifier;
import com.tibco.bw.runtime.AsyncActivityController;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.util.SerializableXMLDocument;
import com.tibco.bw.runtime.util.XMLUtils;

import java.io.Serializable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;

public abstract class BaseAsyncActivity<N> extends AsyncActivity<N> {
	// Executor service.
    protected ExecutorService threadPool;
    /**
     * The key is the activity execution id concatenated with the activity name. cancel and
     * postExecute both remove entries by this key.
     */
    private final ConcurrentHashMap<String, Future> executingTasks=new ConcurrentHashMap();
    
    // Service Connection Details
    protected String serviceDisplayName;
    protected String httpMethod;

	@Override
	public void init() throws ActivityLifecycleFault {
		super.init();
		AribaLoggingHelper.setActivityLogger(getActivityLogger());
        // The pool is created before customizeInit runs. createThreadPool can therefore rely only
        // on injected properties, not on anything customizeInit sets up.
        threadPool = createThreadPool();
        
		customizeInit();
	}
	
	protected abstract ExecutorService createThreadPool();
	protected abstract void customizeInit();
	
	@Override
	public void cancel(ProcessContext<N> processContext) {
        // The entry is removed rather than read, so a later postExecute finds nothing to drop.
        // cancel(true) interrupts the worker thread if the task has already started.
        Future<?> future = executingTasks.remove(processContext.getActivityExecutionId() + this.activityContext.getActivityName());
        if (future != null)
            future.cancel(true);
        
        // custom activity specific cancel
        customizeCancel();		
	}
	protected abstract void customizeCancel();

	@Override
	public void execute(N input, ProcessContext<N> processContext, AsyncActivityController asyncActivityController)
			throws ActivityFault {
        // 50 * 60 * 1000 = 3,000,000 ms, which is the pending timeout given to the engine for this
        // execution.
        AsyncActivityCompletionNotifier notifier = asyncActivityController.setPending(50 * 60 * 1000 /* 50 minutes */);
        @SuppressWarnings({ "unchecked", "rawtypes" })
        BaseAsyncActivityExecutor<N> runnable = new BaseAsyncActivityExecutor(notifier, input, processContext);
        Future<?> task = threadPool.submit(runnable);
        String taskId = processContext.getActivityExecutionId() + getActivityContext().getActivityName();
        executingTasks.put(taskId, task);		
        customizeExecute();
	}
	protected abstract void customizeExecute();
	
	@Override
	public N postExecute(Serializable value, ProcessContext<N> processContext) throws ActivityFault {
        executingTasks.remove(processContext.getActivityExecutionId() + getActivityContext().getActivityName());
        // A failure reported through setReady arrives here as the value. An ActivityFault is
        // rethrown unchanged. Any other exception fails the cast below and is reported as
        // OUTPUT_CREATE_FAILED.
        if (value instanceof ActivityFault)
            throw (ActivityFault) value;
        try{
            @SuppressWarnings({ "unchecked", "rawtypes", "deprecation" })
			SerializableXMLDocument<N> serializableXMLDocument = (SerializableXMLDocument) value;
			N output = serializableXMLDocument.getXMLDocument(processContext.getXMLProcessingContext());
            // The XML is pretty-printed only when debug logging is on. The message gets the
            // activity name twice, both before and after the service name, method and XML.
            if(getActivityLogger().isDebugEnabled()) {
            	String serializedNode = XMLUtils.prettyPrintXml(output, processContext.getXMLProcessingContext());
                 activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_OUTPUT,
                new Object[] {activityContext.getActivityName(),
                            	serviceDisplayName, httpMethod, serializedNode, activityContext.getActivityName()});
            }
            customizePostExecute(value, processContext);
            return output;
        }catch (Exception e) {
            // An exception with no message adds nothing to the text. Otherwise its message is
            // prefixed by a newline and "Error Message: ".
            final String errorMessage = (e.getMessage() == null) ? "" : "\nError Message: "+e.getMessage();
            Object[] param  = {errorMessage};
        	AribaLoggingHelper.activityLogger.error(RuntimeMessageBundle.OUTPUT_CREATE_FAILED,param);
            throw new AribaPluginFault(activityContext, String.valueOf(RuntimeMessageBundle.OUTPUT_CREATE_FAILED.getErrorCode()),
            		RuntimeMessageBundle.OUTPUT_CREATE_FAILED.format(param));
        }
	}

	protected abstract void customizePostExecute(Serializable value, ProcessContext<N> processContext);

	/**
	 * Runs one execution on a pool thread, holding that execution's notifier, input and process
	 * context.
	 */
	class BaseAsyncActivityExecutor<A> implements Runnable{
		 private AsyncActivityCompletionNotifier notifier = null;
	     private N inputData = null;
	     private ProcessContext<N> processContext = null;
	     
	     public BaseAsyncActivityExecutor(final AsyncActivityCompletionNotifier notifier, final N input, final ProcessContext<N> processContext) {
	            this.notifier = notifier;
	            this.inputData = input;
	            this.processContext = processContext;
	     }

		@Override
		public void run() {
	        if(BaseAsyncActivity.this.getActivityLogger().isDebugEnabled()) {
	        	// The copy is deep, so the masking below changes only the logged copy and not the
	        	// input passed to customizeRun.
	        	N printableInput = activityContext.getXMLProcessingContext().getMutableContext().getModel().copyNode(inputData, true);
	            printableInput = createInputXMLWithoutConfidentialInfo(printableInput);
	            String serializedNode = XMLUtils.prettyPrintXml(printableInput, processContext.getXMLProcessingContext());
	            activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_INPUT,
	            new Object[] {activityContext.getActivityName(),
	            	serviceDisplayName, httpMethod, serializedNode});
	        }
			customizeRun(inputData, processContext, notifier);
		}
	}
    /**
     * Replaces the value of the first child element named apiKey, of base64ClientSecret and of
     * realm, each only if present, with twenty asterisks. Other elements are left unchanged, and
     * the same node is returned.
     */
    private N createInputXMLWithoutConfidentialInfo(N printableInput) {
    	ProcessingContext<N> processingContext = activityContext.getXMLProcessingContext();
    	MutableModel<N> model = processingContext.getMutableContext().getModel();
    	N apiKeyNode = model.getFirstChildElementByName(printableInput, null,"apiKey");
    	if(apiKeyNode!=null)
    	model.replaceValue(apiKeyNode, "********************");
    	N base64ClientSecret = model.getFirstChildElementByName(printableInput, null,"base64ClientSecret");
    	if(base64ClientSecret!=null)
    	model.replaceValue(base64ClientSecret, "********************");
    	N  realmNode = model.getFirstChildElementByName(printableInput, null,"realm");
       	if(realmNode!=null)
        	model.replaceValue(realmNode, "********************");
    	return printableInput;
    }

	/**
	 * Does the work for one execution on a pool thread and reports the outcome through the
	 * notifier.
	 */
	protected abstract void customizeRun(N inputData, ProcessContext<N> processContext,
			AsyncActivityCompletionNotifier notifier);

	protected abstract String getActivityOutputType();

	protected abstract N evalOutput(final N inputData, final ProcessingContext<N> processingContext) throws Exception;
}
