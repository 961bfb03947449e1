/*
 * Runs an activity's work on a worker thread. execute marks the activity pending, wraps the input
 * in a Runnable and submits it to threadPool, then records the returned Future. The Runnable
 * optionally logs the input and passes the input, context and completion notifier to customizeRun.
 * When the result comes back, postExecute turns it into the output node or a fault. cancel
 * interrupts the recorded task, and threadPool starts null, so it must be assigned before execute
 * is called.
 */
package com.tibco.bw.palette.s4hana.runtime;

import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.AsyncActivity;
import com.tibco.bw.runtime.AsyncActivityCompletionNotifier;
import com.tibco.bw.runtime.AsyncActivityController;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.util.SerializableXMLDocument;
import com.tibco.bw.runtime.util.XMLUtils;
import com.tibco.neo.localized.LocalizedMessage;

import java.io.Serializable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.io.FragmentBuilder;

@SuppressWarnings({ "unchecked" })
public abstract class BaseAsyncActivity<N> extends AsyncActivity<N> {

	protected ExecutorService threadPool = null;
	// Holds each running task under the key execution id + activity name: execute adds it, and
	// cancel or postExecute removes it. ConcurrentHashMap lets these calls run on different
	// threads.
	private final ConcurrentHashMap<String, Future> executingTasks = new ConcurrentHashMap<String, Future>();
	
	// Used only in the debug messages for input and output; it stays null unless a subclass sets
	// it.
	protected String nodeName = null;
		
	@Override
	public void init() throws ActivityLifecycleFault
	{
		super.init();
		customizeInit();
	}

	protected abstract void customizeInit();	
	
	@Override
	public void cancel(ProcessContext<N> processContext)
	{
		// The task is removed before it is cancelled, so a later postExecute for the same key
		// finds nothing to remove; cancel(true) also interrupts the worker if it is already
		// running.
		Future task = executingTasks.remove(processContext.getActivityExecutionId() + activityContext.getActivityName());
		if(task!=null)
			task.cancel(true);
		customizeCancel();
	}

	protected abstract void customizeCancel();	
	
	@Override
	public void execute(N input, ProcessContext<N> processContext, AsyncActivityController asynActivityController) throws ActivityFault
	{
		// The returned notifier is handed to the worker, which uses it to finish the pending
		// activity from its own thread.
		AsyncActivityCompletionNotifier completionNotifier = asynActivityController.setPending(0);
		BaseAsyncActivityExecutor<N> executor = new BaseAsyncActivityExecutor<N>(completionNotifier, input, processContext);
		Future task = threadPool.submit(executor);
		// Add the task in the map.
		String taskId = processContext.getActivityExecutionId() + getActivityContext().getActivityName();
		executingTasks.put(taskId, task);	

		customizeExecute();
	}
			
	class BaseAsyncActivityExecutor<A> implements Runnable
	{
		ProcessContext<N> processContext = null;  
		N inputData = null;
		private AsyncActivityCompletionNotifier	notifier = null;
		
		public BaseAsyncActivityExecutor(AsyncActivityCompletionNotifier notifier, N input, ProcessContext<N> processContext)
		{
			this.notifier = notifier;
			this.inputData = input;
			this.processContext = processContext;
		}
								
		@Override
		public void run() {
			
			// The input is serialized only when debug logging is on, so its cost is not paid
			// otherwise.
			if(getActivityLogger().isDebugEnabled())
			{
				String debugInput = XMLUtils.serializeNode(inputData, processContext.getXMLProcessingContext());
				activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_INPUT, new Object[] { 
						BaseAsyncActivity.this.activityContext.getActivityName(), nodeName, debugInput });
			}
			customizeRun(inputData, processContext, notifier);
		}
	}
	
	protected abstract void customizeExecute();	

	protected abstract void customizeRun(N input, ProcessContext<N> processContext, AsyncActivityCompletionNotifier notifier);
	
	@Override
	public N postExecute(Serializable object, ProcessContext<N> processContext) throws ActivityFault 
	{
		executingTasks.remove(processContext.getActivityExecutionId() + activityContext.getActivityName());
		// A fault returned by the worker is rethrown unchanged; it sits outside the try, so it is
		// not wrapped as OUTPUT_CREATE_FAILED.
		if (object instanceof ActivityFault) {
			ActivityFault error = (ActivityFault) object;
			throw error;
		}
		N output;
		try {
			// Any other result must be a SerializableXMLDocument; a null or other type throws
			// here, and the catch turns it into an S4HanaPluginFault.
			output = (N) ((SerializableXMLDocument) object).getXMLDocument(processContext.getXMLProcessingContext());
			if(getActivityLogger().isDebugEnabled()) {
				String debugOutput = XMLUtils.serializeNode(output, processContext.getXMLProcessingContext());
				activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_OUTPUT, new Object[] { 
						BaseAsyncActivity.this.activityContext.getActivityName(), nodeName, debugOutput, activityContext.getActivityName() });
			}
			// An exception from the subclass hook also becomes OUTPUT_CREATE_FAILED, and no output
			// is returned.
			customizePostExecute(object, processContext);
		} catch (Exception ex) {
			Object[] param = { ex.getMessage() };
			LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.OUTPUT_CREATE_FAILED, param);
			throw new S4HanaPluginFault(activityContext, locMsg);
		}
		return output;
	}
	
	protected abstract void customizePostExecute(Serializable object, ProcessContext<N> processContext);

	// Builds a document holding one empty element, named by getActivityOutputType in the output
	// type's target namespace with prefix ns0, and returns that element rather than the document;
	// endDocument runs in finally even if startElement fails.
	protected <N> N getOutputRootElement(ProcessingContext<N> processContext)
	{
		FragmentBuilder<N> fragmentBuilder = processContext.newFragmentBuilder();
		Model<N> model = processContext.getModel();
		fragmentBuilder.startDocument((String) null, "xml");
		try {
			fragmentBuilder.startElement(activityContext.getActivityOutputType().getTargetNamespace(), this.getActivityOutputType(), "ns0");
			fragmentBuilder.endElement();
		} finally {
			fragmentBuilder.endDocument();
		}
		
		N doc = fragmentBuilder.getNode();
		N output = model.getFirstChild(doc);
		
		return output;
	}

	
	protected abstract String getActivityOutputType();
	
	protected abstract <N, A> N evalOutput(N inputData, ProcessingContext<N> processContext) throws Exception;
	
	// Looks up the first child element with the given name, passing a null namespace, and returns
	// its string value; a missing element gives "", not null.
	public <N> String getInputParameterStringValueByName(N inputData, ProcessingContext<N> processContext, String xpath)
	{
		Model<N> model = processContext.getMutableContext().getModel();
		N node = model.getFirstChildElementByName(inputData, null, xpath);
		
		if(node==null)
		{
			return "";
		}
		else
			return model.getStringValue(node);
	}
	
	// A missing element gives false; Boolean.parseBoolean accepts only "true" in any case, so "1"
	// or "yes" also give false.
	public <N> boolean getInputParameterBooleanValueByName(N inputData, ProcessingContext<N> processContext, String xpath){
		Model<N> model = processContext.getMutableContext().getModel();
		N node = model.getFirstChildElementByName(inputData, null, xpath);
		
		if(node==null)
			return false;
		else{
			String sValue = model.getStringValue(node);
			return Boolean.parseBoolean(sValue);
		}
	}
	
}
