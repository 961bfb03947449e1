/*
 * Runs an activity's work off the engine thread on a cached pool and turns the result back into
 * process output. execute marks the activity pending, wraps the subclass's Runnable in a
 * FutureTask, records it under a key of execution id plus activity name, and submits it. The
 * Runnable reports through the notifier, and postExecute receives that Serializable value.
 * postExecute drops the task from the map, turns any Throwable into a plugin fault, registers
 * returned resources on the process context and rebuilds the XML output. cancel removes the same
 * key and interrupts the task. init must run before execute, since it creates the pool, and
 * destroy shuts the pool down.
 */
package com.tibco.bw.palette.amazoncs.runtime;

import com.amazonaws.AmazonClientException;
import com.amazonaws.AmazonServiceException;
import com.tibco.bw.palette.amazoncs.runtime.fault.AmazonCSClientException;
import com.tibco.bw.palette.amazoncs.runtime.fault.AmazonCSPluginException;
import com.tibco.bw.palette.amazoncs.runtime.fault.AmazonCSServiceException;
import com.tibco.bw.palette.amazoncs.runtime.resources.AWSCSSerializableXMLDocument;
import com.tibco.bw.palette.amazoncs.runtime.resources.JavaSerializableActivityResourceImpl;
import com.tibco.bw.palette.amazoncs.runtime.util.AmazonCSPluginLogger;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.AsyncActivity;
import com.tibco.bw.runtime.AsyncActivityCompletionNotifier;
import com.tibco.bw.runtime.AsyncActivityController;
import com.tibco.bw.runtime.ProcessContext;

import java.io.IOException;
import java.io.Serializable;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.io.FragmentBuilder;

public abstract class AWSCSBasedActivity<N> extends AsyncActivity<N> implements AmazonCSContants {
	
	/**
	 * Null until init runs, so execute depends on init having been called first.
	 */
	private ExecutorService threadPool = null;
	/**
	 * Keys are the activity execution id joined directly to the activity name, so id "42" and name
	 * "Upload" give "42Upload". execute, cancel and postExecute each build this string on their
	 * own, so all three must keep the same concatenation.
	 */
	private final ConcurrentHashMap<String, Future<?>> executingTasks = new ConcurrentHashMap<String, Future<?>>();

	@Override
	public void init() throws ActivityLifecycleFault {
		if (getActivityLogger().isDebugEnabled()) {
			activityLogger.debug(
					RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_METHOD_CALLED, "init()", activityContext.getActivityName(),
					 activityContext.getProcessName(), 
					 activityContext.getDeploymentUnitName(), 
					 activityContext.getDeploymentUnitVersion());
		}
		super.init();
		// A cached pool reuses idle threads and starts a new thread when none is free, so
		// concurrent executions never wait in a queue.
		threadPool = Executors.newCachedThreadPool();
	}

	@Override
	public void destroy() {
		if (getActivityLogger().isDebugEnabled()) {
			activityLogger.debug(
					RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_METHOD_CALLED, "destroy()",activityContext.getActivityName(),
					 activityContext.getProcessName(), 
					 activityContext.getDeploymentUnitName(), 
					 activityContext.getDeploymentUnitVersion());
		}
		if (threadPool != null) {
			// shutdownNow interrupts running tasks and discards unstarted ones, but it leaves
			// their entries in executingTasks.
			threadPool.shutdownNow();
		}
		super.destroy();
	}
	
	public void cancel(ProcessContext<N> processContext) {
		if (getActivityLogger().isDebugEnabled()) {
			activityLogger.debug(
					RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_METHOD_CALLED, "cancel()", activityContext.getActivityName(),
					 activityContext.getProcessName(), 
					 activityContext.getDeploymentUnitName(), 
					 activityContext.getDeploymentUnitVersion());
		}
		// remove rather than get, so the entry is gone for later calls. If postExecute already
		// removed the entry, future is null and the cancel does nothing.
		Future<?> future = executingTasks.remove(processContext.getActivityExecutionId() + activityContext.getActivityName());
		if (future != null) {
			// Passing true interrupts the worker thread if the task is running. A task that has
			// not started yet will never run.
			future.cancel(true);
		}
	}

	@Override
	public void execute(N input, ProcessContext<N> processContext, AsyncActivityController asyncActivityController)
			throws ActivityFault {
		if (getActivityLogger().isDebugEnabled()) {
			activityLogger.debug(
					RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_METHOD_CALLED, "execute()", activityContext.getActivityName(),
					 activityContext.getProcessName(), 
					 activityContext.getDeploymentUnitName(), 
					 activityContext.getDeploymentUnitVersion());
		}
		// The returned notifier is handed to the subclass's Runnable, which uses it to deliver the
		// result or failure that later reaches postExecute.
		AsyncActivityCompletionNotifier notifier = asyncActivityController.setPending(0);
		String taskId = processContext.getActivityExecutionId() + getActivityContext().getActivityName();
		// Registered before the task is handed to the pool, so a cancel arriving after this put finds it.
		FutureTask<Object> task = new FutureTask<Object>(getExecutor(input, processContext, notifier), null);
		executingTasks.put(taskId, task);
		threadPool.execute(task);
	}
	
	@Override
	public N postExecute(Serializable value,ProcessContext<N> processContext) throws ActivityFault {
		AmazonCSPluginLogger logger = new AmazonCSPluginLogger(activityLogger);
		// Removed before any fault is thrown below, so the map entry is dropped on both success
		// and failure.
		executingTasks.remove(processContext.getActivityExecutionId() + activityContext.getActivityName());
		// An ActivityFault is rethrown unchanged. AmazonServiceException is tested before
		// AmazonClientException because in the AWS SDK it is a subclass of the client exception,
		// so the reverse order would never reach the service branch.
		if (value instanceof ActivityFault) {
			throw (ActivityFault)value;
		} else if (value instanceof Throwable) {
			if (value instanceof AmazonServiceException) {
				throw new AmazonCSServiceException(activityContext, Integer.valueOf(RuntimeMessageBundle.ERROR_OCCURED_SERVICE_EXCEPTION_EXCEUTE_LOGIC_METHOD
						.getErrorCode()), ((Throwable) value).getMessage());
			} else if (value instanceof AmazonClientException) {
				throw new AmazonCSClientException(activityContext, Integer.valueOf(RuntimeMessageBundle.ERROR_OCCURED_CLIENT_EXCEPTION_EXCEUTE_LOGIC_METHOD
						.getErrorCode()), ((Throwable) value).getMessage());
			} else {
				throw new AmazonCSPluginException(activityContext,
						Integer.valueOf(RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD.getErrorCode()), (
								(Throwable) value).getMessage());
			}
		}
		// Any value that is not a Throwable is treated as an AWSCSSerializableXMLDocument carrying
		// the output and optional resources.
		try {
			@SuppressWarnings("unchecked")
			AWSCSSerializableXMLDocument<N> serializedData = ((AWSCSSerializableXMLDocument<N>) value);
			List<JavaSerializableActivityResourceImpl> serializedResources = serializedData.getResources();
			if (serializedResources != null) {
				for (JavaSerializableActivityResourceImpl serializedResource : serializedResources) {
					// Each resource is published on the process context under its own key, so
					// later activities in the process can look it up. A null resource list is
					// simply skipped.
					processContext.setProcessResource(serializedResource.getResourceKey(), serializedResource);
				}
			}
			// The document is rebuilt with this process's XML processing context. An IOException
			// from this step or the resource list is logged and becomes a plugin fault naming the
			// activity.
			N output =((AWSCSSerializableXMLDocument<N>)value).getXMLDocument(processContext.getXMLProcessingContext());
			return output;
		} catch (IOException e) {
			if (activityLogger.isErrorEnabled()) {
				logger.error(RuntimeMessageBundle.ERROR_OCCURED_RETRIEVE_RESULT, activityContext.getActivityName());
			}
			throw new AmazonCSPluginException(activityContext, Integer.valueOf(RuntimeMessageBundle.ERROR_OCCURED_RETRIEVE_RESULT
				.getErrorCode()), RuntimeMessageBundle.ERROR_OCCURED_RETRIEVE_RESULT,
				new Object[] { activityContext.getActivityName() });
		}		
	}
	
	/**
	 * Builds a document holding one empty element, named outputName in the given namespace with
	 * prefix "tns", and returns that element as the first child of the document node. endDocument
	 * runs in finally so the builder is closed even if startElement throws.
	 */
	public static <N> N getSchema(ProcessingContext<N> pcx, String outputName,String namespace) {
		FragmentBuilder<N> builder = pcx.newFragmentBuilder();
		Model<N> model = pcx.getModel();
		builder.startDocument(null, "xml");
		try {
			builder.startElement(namespace, outputName, "tns");
			builder.endElement();
		} finally {
			builder.endDocument();
		}
		N output = builder.getNode();
		N activityOutput = model.getFirstChild(output);
		return activityOutput; 
	}
	
	/**
	 * Retrieve the root element name on the activity runtime
	 * @return the root element name
	 */
	protected abstract String getRootElementName();

	/**
	* Return a executor for the activity
	* @param input the activity input
	* @param processContext -- the process runtime context
	* @param notifier -- the activity result notifier
	* @return an executor
	*/
	protected  abstract Runnable getExecutor(N input,ProcessContext<N> processContext,AsyncActivityCompletionNotifier notifier) ;

	/**
	 * Works like getSchema, but takes the namespace from the activity's output type and the name
	 * from getRootElementName, and uses the prefix "ns0".
	 */
	protected N getOutputRootElement(ProcessingContext<N> processingContext) {

		FragmentBuilder<N> builder = processingContext.newFragmentBuilder();
		Model<N> model = processingContext.getModel(); 
		builder.startDocument(null, "xml");
		try {
				builder.startElement(activityContext.getActivityOutputType().getTargetNamespace(), getRootElementName(),  "ns0");
				builder.endElement();
		} finally {
				builder.endDocument();
		}

		N output =   builder.getNode();
		N resultList = model.getFirstChild(output);
		return resultList;
	}
	
}
