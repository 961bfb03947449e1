/*
 * Base for asynchronous process activities: init creates a cached thread pool and destroy shuts it
 * down. execute marks the activity pending and submits a task that runs customizeRun on the pool
 * with the completion notifier. It records the task's Future under a key made of the execution id
 * followed by the activity name, then runs customizeExecute on the caller thread and hands its
 * wrapped output to the notifier. cancel and postExecute remove that key, and cancel also
 * interrupts the task; postExecute rethrows a returned fault or unwraps the XML result. The
 * remaining helpers build an empty output root, read input parameters and find schema children.
 */
package com.tibco.bw.palette.pijdbc.runtime;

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
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.io.FragmentBuilder;
import org.genxdm.xs.components.ElementDefinition;
import org.genxdm.xs.components.SchemaParticle;
import org.genxdm.xs.types.ComplexType;

public abstract class BaseAsyncActivity<N> extends AsyncActivity<N> {

	// Customized attributes
	private ExecutorService threadPool = null;
	// Running tasks keyed by activity execution id + activity name
	private final ConcurrentHashMap<String, Future> executingTasks = new ConcurrentHashMap<String, Future>();
	
	
	@Override
	public void init() throws ActivityLifecycleFault {
		super.init();
		// Created before customizeInit so subclass initialization already has the pool; a cached
		// pool adds threads on demand and reuses idle ones, so concurrent executions are not
		// capped.
		threadPool = Executors.newCachedThreadPool();
		customizeInit();
	}
	
	/**
	 * Customized initialization
	 */
	protected abstract void customizeInit();
	
	@Override
	public void destroy() {
		// Null when init never ran, so destroy still completes; shutdown lets submitted tasks
		// finish but rejects new ones.
		if (threadPool != null) {
			threadPool.shutdown();
		}
		super.destroy();
	}
	
	public void cancel(ProcessContext<N> processContext) {
		// The key must match the one built in execute, e.g. execution id 42 and activity name
		// Query give 42Query; cancel(true) interrupts a running pool thread, and a key already
		// removed by postExecute skips straight to customizeCancel.
		Future future=executingTasks.remove(new StringBuilder(String.valueOf(processContext.getActivityExecutionId()))
                .append(activityContext.getActivityName()).toString());
		if(future!=null)
			future.cancel(true);
		customizeCancel();
	}
	
	/**
	 * Customized Cancel method
	 */
	protected abstract void customizeCancel();

	public void execute(N input, ProcessContext<N> processContext, AsyncActivityController asyncActivityController)
			throws ActivityFault {
		// The returned notifier is shared with the pool task and is also used below to deliver
		// this method's own result.
		AsyncActivityCompletionNotifier notifier = asyncActivityController.setPending(0);
		BaseAsyncActivityExecutor<N> runnable=  new BaseAsyncActivityExecutor<N>(notifier, input,
                processContext);
		Future task=threadPool.submit(runnable);
		final String taskId=new StringBuilder(String.valueOf(processContext.getActivityExecutionId()))
                .append(getActivityContext().getActivityName()).toString();
		// Cancel or postExecute removes the entry from this map.
		executingTasks.put(taskId,task);
		// Runs on the calling thread while the submitted task may still be running on the pool;
		// its output, not the pool task's, is what this method passes to setReady.
		N outPut = customizeExecute(input, processContext, asyncActivityController);
		final SerializableXMLDocument<N> wrapper = new SerializableXMLDocument<N>(processContext.getXMLProcessingContext(),
                outPut);
        notifier.setReady(wrapper);                        
	}
	
	/**
	 * Customized execution method
	 * 
	 * @param input
	 * @param processContext
	 * @param asyncActivityController
	 * @return
	 * @throws ActivityFault
	 */
	protected abstract N customizeExecute(N input, ProcessContext<N> processContext, AsyncActivityController asyncActivityController) throws ActivityFault;
	
	public N postExecute(Serializable serializable, ProcessContext<N> processContext) throws ActivityFault {
		executingTasks.remove(new StringBuilder(String.valueOf(processContext.getActivityExecutionId()))
                .append(activityContext.getActivityName()).toString());
		// A fault delivered through the notifier arrives here instead of a document and is
		// rethrown unchanged, before customizePostExecute runs.
		if (serializable instanceof ActivityFault) {
			throw (ActivityFault)serializable;
		}
		customizePostExecute(serializable, processContext);
		// Retrieve serializable result into outputRoot.
		try {
			// Any non-fault value is cast to SerializableXMLDocument; an IOException while
			// rebuilding the node becomes an ActivityFault naming the activity.
			N output = ((SerializableXMLDocument<N>)serializable).getXMLDocument(processContext.getXMLProcessingContext());
			if (getActivityLogger().isDebugEnabled()) {
				final String serializedNode = XMLUtils.serializeNode(output, processContext.getXMLProcessingContext());
				activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_OUTPUT,
						activityContext.getActivityName(), serializedNode, activityContext.getActivityName());
			}
			return output;
		} catch (IOException e) {
			throw new ActivityFault(activityContext, new LocalizedMessage(RuntimeMessageBundle.ERROR_OCCURED_RETRIEVE_RESULT, activityContext.getActivityName()));
		}
	}
	
	/**
	 * Customized postExecution method
	 * 
	 * @param serializable
	 * @param processContext
	 */
	protected abstract void customizePostExecute(Serializable serializable, ProcessContext<N> processContext);
	
	
	/**
	 * Task executor that runs the customized part on the thread pool
	 *
	 */
	class BaseAsyncActivityExecutor<A> implements Runnable {
		
		/**
		 * Captured at submission so the pool thread works on the same notifier, input and context
		 * as the execute call that created it.
		 */
		private AsyncActivityCompletionNotifier notifier = null;
		private N inputData = null;	// Refer to input data of activity
		private ProcessContext<N> processContext = null;
		
		public BaseAsyncActivityExecutor(AsyncActivityCompletionNotifier notifier, N input,
                ProcessContext<N> processContext) {
			this.notifier = notifier;
			this.inputData = input;
			this.processContext = processContext;
		}
		
		@Override
		public void run() {
			// Input is serialized only when debug logging is enabled, so the serialization cost is
			// skipped otherwise.
			if (getActivityLogger().isDebugEnabled()) {
				final String serializedNode = XMLUtils.serializeNode(inputData, processContext.getXMLProcessingContext());
				activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_INPUT,
						activityContext.getActivityName(), serializedNode);
			}
			customizeRun(inputData, processContext, notifier);
		}
	}
	
	/**
	 * Customized execution code run on the thread pool
	 * @param inputData
	 * @param processContext
	 * @param notifier
	 */
	protected abstract void customizeRun(N inputData, ProcessContext<N> processContext, AsyncActivityCompletionNotifier notifier);
	
	/**
	 * Utility method to obtain node of output root
	 *
	 * @param processContext Processing context
	 * @return Output root node
	 */
	protected <N> N getOutputRootElement(ProcessingContext<N> processContext) {
		// Builds a one-element document, an empty element named by getActivityOutputType in the
		// output type's target namespace with prefix tns; endDocument runs in finally even if
		// startElement throws, and the document node's first child, that element, is returned.
		final FragmentBuilder<N> builder = processContext.newFragmentBuilder();
		final Model<N> model = processContext.getModel();
		builder.startDocument(null, "xml");
		try {
			
			builder.startElement(activityContext.getActivityOutputType().getTargetNamespace(), getActivityOutputType(),
					"tns");
			builder.endElement();
		} finally {
			builder.endDocument();
		}
		final N output = builder.getNode();
		final N resultList = model.getFirstChild(output);
		return resultList;
	}
	
	/**
	 * Get the name of activity output type.
	 *
	 * @return Name of activity output type
	 */
	protected abstract String getActivityOutputType();
	
	/**
	 * Method utility to output results from activity
	 * @param processContext
	 * @return
	 * @throws Exception 
	 */
	protected abstract <N, A> N evalOutput(N output, ProcessingContext<N> processContext) throws Exception;
	
	public <N> String getInputParameterStringValueByName(N inputData, ProcessingContext<N> processContext,
			String parameterName) {
		final Model<N> model = processContext.getMutableContext().getModel();
		final N parameter = model.getFirstChildElementByName(inputData, null, parameterName);
		// Lookup uses a null namespace and takes the first matching child; a missing parameter
		// yields an empty string rather than null.
		if (parameter == null) {
			return "";
		} else {
			return model.getStringValue(parameter);
		}
	}
	
	public <N> boolean getInputParameterBooleanValueByName(N inputData, ProcessingContext<N> processContext,
			String parameterName) {
		final Model<N> model = processContext.getMutableContext().getModel();
		final N parameter = model.getFirstChildElementByName(inputData, null, parameterName);
		if (parameter == null) {
			return false;
		} else {
			final String valueStr = model.getStringValue(parameter);
			// parseBoolean is true only for "true" in any letter case, so "TRUE" gives true while
			// "yes" or "1" gives false; a missing parameter is also false.
			return Boolean.parseBoolean(valueStr);
		}
	}
	
	protected ElementDefinition getComplexElement(ElementDefinition eDef, String name) {
		ElementDefinition definition = null;
		// Both casts are unchecked, so eDef must have a complex type whose content model lists
		// only element particles.
		final ComplexType parentComplexType = (ComplexType)eDef.getType();
		final List<SchemaParticle> childDefinitions = parentComplexType.getContentType().getContentModel().getTerm().getParticles();
		for (SchemaParticle sp : childDefinitions) {
			ElementDefinition childDef = (ElementDefinition)sp.getTerm();
			if (childDef.getType() instanceof ComplexType) {
				// Without a break, when two complex children share the local name the later one
				// wins; simple-typed children with that name are ignored, and null is returned
				// when nothing matches.
				if (name.equals(childDef.getName().getLocalPart())) {
					definition = childDef;
				}
			}
		}
		return definition;
	}
}
