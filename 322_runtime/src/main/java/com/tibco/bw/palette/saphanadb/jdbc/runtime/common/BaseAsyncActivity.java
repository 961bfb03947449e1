/*
 * Base class that runs an activity's work on a thread pool, so the engine thread is not blocked.
 * execute marks the activity pending and submits a worker. The worker logs the input and calls
 * customizeRun with the completion notifier. When a result comes back, postExecute rethrows it if
 * it is a fault, or turns it into output XML. Each running task's Future is kept under the key
 * "execution id + activity name", which cancel uses to interrupt the work. Subclasses must assign
 * threadPool before execute runs; submit on a null pool throws NullPointerException.
 */
package com.tibco.bw.palette.saphanadb.jdbc.runtime.common;

import com.tibco.bw.palette.saphanadb.jdbc.runtime.JdbcLoggingHelper;
import com.tibco.bw.palette.saphanadb.jdbc.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.saphanadb.jdbc.runtime.fault.SapHanaDatabaseJdbcPluginFault;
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

public abstract class BaseAsyncActivity<N> extends AsyncActivity<N> {

	protected ExecutorService threadPool;
	/* Cache for caching Futures */
	private final ConcurrentHashMap<String, Future> executingTasks = new ConcurrentHashMap<String, Future>();

	@Override
	public void init() throws ActivityLifecycleFault {
		super.init();
		// The logger field is static, so every activity instance overwrites it, and the last one
		// initialized wins. It must be set before helpers call
		// JdbcLoggingHelper.activityLogger.error.
		JdbcLoggingHelper.setActivityLogger(getActivityLogger());
		customizeInit();
	}

	protected abstract void customizeInit();

	public void cancel(ProcessContext<N> processContext) {

		/* Try cancel the executing task */
		Future<?> future = executingTasks.remove(String.valueOf(processContext.getActivityExecutionId())
				+ activityContext.getActivityName());

		if (future != null) {
			// Passing true interrupts the pool thread if the task has already started.
			future.cancel(true);
		}
		customizeCancel();
	}

	protected abstract void customizeCancel();

	public void execute(final N input, final ProcessContext<N> processContext,
			final AsyncActivityController asyncActivityController)
			throws ActivityFault {
		// The returned notifier is handed to the worker, so that customizeRun can complete the
		// pending activity later.
		final AsyncActivityCompletionNotifier notifier = asyncActivityController
				.setPending(0);
		BaseAsyncActivityExecutor<N> runnable = new BaseAsyncActivityExecutor<N>(
				notifier, input, processContext);
		Future<?> task = threadPool.submit(runnable);

		String taskId = String
				.valueOf(processContext.getActivityExecutionId())
				+ this.getActivityContext().getActivityName();
		// Stored only so that cancel can find the task; postExecute removes the entry again.
		executingTasks.put(taskId, task);
		customizeExecute();
	}

	protected abstract void customizeExecute();

	 @SuppressWarnings("unchecked")
	public N postExecute(Serializable value, ProcessContext<N> processContext)
	 throws ActivityFault {
		 N output=null;
		 executingTasks.remove(String.valueOf(processContext.getActivityExecutionId())
				 + activityContext.getActivityName());
		 // A fault delivered as the result is rethrown unchanged and skips the wrapping below.
		 if(value instanceof ActivityFault)
	      {
	          throw (ActivityFault)value;
	      }
		 
		 try {
		
			// Any other result must be a SerializableXMLDocument. Otherwise the ClassCastException
			// is caught and reported as OUTPUT_CREATE_FAILED.
			SerializableXMLDocument<N> serializableXMLDocument =(SerializableXMLDocument<N>)value;	
			output = serializableXMLDocument.getXMLDocument(processContext.getXMLProcessingContext());
			if (getActivityLogger().isDebugEnabled()) {
				String serializedNode = XMLUtils.prettyPrintXml(output, processContext.getXMLProcessingContext());
				activityLogger.debug(RuntimeMessageBundle.ACTIVITY_OUTPUT, 
	  					new Object[]{activityContext.getActivityName(), 
	  					serializedNode, 
	  					activityContext.getActivityName()});
		    }
			// Runs only after the output has been built. Exceptions it throws are also wrapped
			// into the plugin fault.
			customizePostExecute(value, processContext);
			return output;
		 } catch (Exception e) {
	  		// When the exception has no message, the suffix is empty rather than the text "null".
	  		String errorMessage = e.getMessage()==null?"":"\nError Message: " + e.getMessage();
	  		Object[] param = {errorMessage};
	  		JdbcLoggingHelper.activityLogger.error(RuntimeMessageBundle.OUTPUT_CREATE_FAILED, param);
	  		throw new SapHanaDatabaseJdbcPluginFault(activityContext, String.valueOf(RuntimeMessageBundle.OUTPUT_CREATE_FAILED.getErrorCode()), RuntimeMessageBundle.OUTPUT_CREATE_FAILED.format(param));
		 }
	}
	 
	protected abstract void customizePostExecute(Serializable value, ProcessContext<N> processContext);
	protected abstract void customizeRun(N input,ProcessContext<N> processContext,AsyncActivityCompletionNotifier complNotifier);
	protected abstract N evalOutput(N input, ProcessingContext<N> context) throws Exception;

	/**
	 * An inner class, so it can use the enclosing activity's logger, activity context and
	 * customizeRun.
	 */
	class BaseAsyncActivityExecutor<A> implements Runnable {

		private AsyncActivityCompletionNotifier notifier = null;
		private N inputData = null;
		private ProcessContext<N> processContext = null;

		public BaseAsyncActivityExecutor(
				AsyncActivityCompletionNotifier complNotifier, N inputData,
				ProcessContext<N> processContext) {
			this.notifier = complNotifier;
			this.inputData = inputData;
			this.processContext = processContext;
		}

		public void run() {
			// Pretty-printing the input happens only when debug logging is on, which avoids the
			// serialization cost otherwise.
			if (getActivityLogger().isDebugEnabled()) {
				String serializedNode = XMLUtils.prettyPrintXml(inputData, processContext.getXMLProcessingContext());
				activityLogger.debug(RuntimeMessageBundle.ACTIVITY_INPUT, 
	  					new Object[]{activityContext.getActivityName(), 
	  					serializedNode});
		    }
			customizeRun(inputData, processContext, notifier);
		}
		
	}

}
