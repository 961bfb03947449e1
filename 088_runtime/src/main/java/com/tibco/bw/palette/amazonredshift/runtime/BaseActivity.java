/*
 * Runs an activity asynchronously on a worker pool and turns the result into process output.
 * execute reads the timeout, marks the activity pending and submits a task that logs the input and
 * calls the subclass's customizeRun, which reports through the completion notifier. Each task's
 * Future is kept under a per-execution key so cancel can interrupt it, and postExecute drops that
 * entry and turns the reported value into an XML node or a fault. Subclasses supply the hooks and
 * must set threadPool before any execute.
 */
package com.tibco.bw.palette.amazonredshift.runtime;

import com.tibco.bw.palette.amazonredshift.runtime.common.JdbcLoggingHelper;
import com.tibco.bw.palette.amazonredshift.runtime.fault.AmazonRedshiftPluginFault;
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
import java.util.concurrent.FutureTask;

import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableContext;
import org.genxdm.mutable.MutableModel;

public abstract class BaseActivity<N> extends AsyncActivity<N> {
	/**
	 * Futures of running tasks, so cancel can reach them. Each key is the process instance id, a
	 * colon, then the activity execution id, e.g. instance 12 and execution 7 give "12:7".
	 */
	private final ConcurrentHashMap<String, Future> executingTasks = new ConcurrentHashMap<String, Future>();
	/**
	 * Must be set by the subclass, as customizeInit does, before the first execute submits to it.
	 */
	protected ExecutorService threadPool;

	/**
	 * Used by evalActivityTimeout as the fallback when the input has no timeout element.
	 */
	protected int timeOut;

	@Override
	public void init() throws ActivityLifecycleFault {
		super.init();
		// Set before customizeInit so the subclass hook can already log through the helper.
		JdbcLoggingHelper.setActivityLogger(getActivityLogger());
		customizeInit();
	}

	protected abstract void customizeInit();

	public void cancel(ProcessContext<N> processContext) {
		/* Get the key for the Hashmap */
		String mapKey = new StringBuilder(String.valueOf(processContext.getProcessInstanceId())).append(':').append(
				processContext.getActivityExecutionId()).toString();
		// cancel(true) interrupts the worker if the task has started; customizeCancel runs whether
		// or not a task was found.
		Future<?> future = executingTasks.remove(mapKey);
		if (null != future) {
			future.cancel(true);
		}
		customizeCancel();
	}

	protected abstract void customizeCancel();

	public void execute(final N input, final ProcessContext<N> processContext,
			final AsyncActivityController asyncActivityController) throws ActivityFault {

		int activityTimeOut = evalActivityTimeout(input, processContext);
		/* Creating Notifier */
		final AsyncActivityCompletionNotifier notifier = asyncActivityController.setPending(activityTimeOut);
		BaseActivity<N>.BaseActivityExecutor<N> runnable = new BaseActivityExecutor<N>(notifier, input,
				processContext);
		FutureTask<Object> task = new FutureTask<Object>(runnable, null);
		/* Get the key for the Hashmap */
		String mapKey = new StringBuilder(String.valueOf(processContext.getProcessInstanceId())).append(':').append(
				processContext.getActivityExecutionId()).toString();
		// Registered before submitting, so a cancel that arrives before the pool starts the task
		// still finds it.
		executingTasks.put(mapKey, task);
		/* Apply ThreadPool */
		threadPool.execute(task);
		customizeExecute();
	}

	private int evalActivityTimeout(final N input, final ProcessContext<N> processContext) {
		ProcessingContext<N> pCtx = processContext.getXMLProcessingContext();
		MutableContext<N> mutableCtx = pCtx.getMutableContext();
		MutableModel<N> context = mutableCtx.getModel();
		int activityTimeOut = 0;
		// Reads the timeout child element in the empty namespace. Examples: text "5000" gives
		// 5000; "abc" or " 5000" fails to parse and gives 0; "-5" is clamped to 0 below; a missing
		// element falls back to timeOut.
		N activityTOut = context.getFirstChildElementByName(input, "", "timeout");
		if (activityTOut != null) {
			try {
				activityTimeOut = Integer.valueOf(context.getStringValue(activityTOut));
			} catch (NumberFormatException e) {
				activityTimeOut = 0;
			}
		} else {
			activityTimeOut = timeOut;
		}
		activityTimeOut = (activityTimeOut > 0) ? activityTimeOut : 0;
		return activityTimeOut;
	}

	protected abstract void customizeExecute();

	public N postExecute(Serializable value, ProcessContext<N> processContext) throws ActivityFault {

		/* Get the key for the Hashmap */
		String mapKey = new StringBuilder(String.valueOf(processContext.getProcessInstanceId())).append(':').append(
				processContext.getActivityExecutionId()).toString();
		// Removed on every path, success or fault, so finished executions do not stay in the map.
		@SuppressWarnings("unused")
		Future future = executingTasks.remove(mapKey);

		N output;

		// A fault delivered through the notifier is rethrown unchanged. Any other value that is
		// not a SerializableXMLDocument fails the cast below and is reported as
		// OUTPUT_CREATE_FAILED.
		if (value instanceof ActivityFault) {
			throw ((ActivityFault) value);
		}

		try {

			@SuppressWarnings("unchecked")
			SerializableXMLDocument<N> serializableXMLDocument = ((SerializableXMLDocument<N>) value);
			output = serializableXMLDocument.getXMLDocument(processContext.getXMLProcessingContext());

			if (getActivityLogger().isDebugEnabled()) {
				String serializedNode = XMLUtils.prettyPrintXml(output, processContext.getXMLProcessingContext());
				activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_OUTPUT, new Object[] {
						activityContext.getActivityName(), serializedNode, activityContext.getActivityName() });
			}

			/* Hook for customization */
			customizePostExecute(value, processContext);

		} catch (Exception e) {
			// Adds a labelled error line only when the exception carries a message; otherwise the
			// argument is empty.
			String errorMessage = (e.getMessage() == null) ? "" : "\nError Message: " + e.getMessage();
			Object[] param = new Object[] { errorMessage };
			JdbcLoggingHelper.activityLogger.error(RuntimeMessageBundle.OUTPUT_CREATE_FAILED, param);
			throw new AmazonRedshiftPluginFault(activityContext, String.valueOf(RuntimeMessageBundle.OUTPUT_CREATE_FAILED
					.getErrorCode()), RuntimeMessageBundle.OUTPUT_CREATE_FAILED.format(param));
		}
		return output;
	}

	protected abstract void customizePostExecute(Serializable value, ProcessContext<N> processContext);

	class BaseActivityExecutor<A> implements Runnable {

		private AsyncActivityCompletionNotifier notifier = null;
		private N inputData = null;
		private ProcessContext<N> processContext = null;

		public BaseActivityExecutor(AsyncActivityCompletionNotifier notifier, N input, ProcessContext<N> processContext) {
			this.notifier = notifier;
			this.inputData = input;
			this.processContext = processContext;
		}

		@Override
		public void run() {

			if (getActivityLogger().isDebugEnabled()) {
				String serializedNode = XMLUtils.prettyPrintXml(inputData, processContext.getXMLProcessingContext());
				activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_INPUT, new Object[] {
						activityContext.getActivityName(), serializedNode });
			}

			// The notifier is passed on so that customizeRun can report the result or exception
			// that postExecute later receives.
			customizeRun(inputData, processContext, notifier);
		}
	}

	protected abstract void customizeRun(N inputData, ProcessContext<N> processContext,
			AsyncActivityCompletionNotifier notifier);

	/**
	 * Not called by this class; RedshiftBulkLoadActivity calls it from customizeRun to build the
	 * output node.
	 */
	protected abstract N evalOutput(N inputData, ProcessingContext<N> processContext) throws Exception;
}
