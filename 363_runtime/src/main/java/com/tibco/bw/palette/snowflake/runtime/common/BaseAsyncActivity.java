/*
 * Runs an activity's work on a pool thread instead of the calling thread. execute marks the
 * activity pending with a timeout, wraps a BaseAsyncActivityExecutor in a FutureTask and submits
 * it to threadPool. Each task is recorded in executingTasks under the process instance id joined
 * to the activity execution id, so cancel can interrupt it and postExecute can drop it.
 * postExecute receives the result handed back through the notifier: it rethrows an ActivityFault
 * or rebuilds the XML output. Subclasses hook in through the customize methods, and the real work
 * runs in customizeRun, which is handed the notifier.
 */
package com.tibco.bw.palette.snowflake.runtime.common;

import com.tibco.bw.palette.snowflake.runtime.JdbcLoggingHelper;
import com.tibco.bw.palette.snowflake.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.snowflake.runtime.fault.SnowflakePluginFault;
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
import org.genxdm.mutable.MutableModel;

public abstract class BaseAsyncActivity<N> extends AsyncActivity<N> {

	protected ExecutorService threadPool;
	/**
	 * Keys are processInstanceId and activityExecutionId concatenated with no separator. An entry
	 * is removed by cancel, by postExecute, or when submission to the pool fails.
	 */
	private final ConcurrentHashMap<String, Future> executingTasks = new ConcurrentHashMap<String, Future>();
	/**
	 * Fallback timeout in seconds, used only when the input has no timeout element. setPending
	 * receives it times 1000, in milliseconds.
	 */
	protected int timeOut;
	@Override
	public void init() throws ActivityLifecycleFault {
		super.init();
		// The shared logger is set before customizeInit, so subclass setup can already log through
		// JdbcLoggingHelper.
		JdbcLoggingHelper.setActivityLogger(getActivityLogger());
		customizeInit();

	}

	protected abstract void customizeInit();

	@Override
	public void cancel(ProcessContext<N> processContext) {
		// remove rather than get, so a cancelled task leaves no entry behind. The result is null
		// if postExecute already removed the entry or the task was never registered.
		Future<?> future = executingTasks.remove(
				processContext.getProcessInstanceId() + processContext.getActivityExecutionId());

		// if its is not completed or future has not been canceled, cancel it
		if (future != null) {
			// cancel(true) interrupts the pool thread if the task is running. The work stops only
			// if customizeRun reacts to the interrupt.
			future.cancel(true);
		}

		customizeCancel();

	}

	protected abstract void customizeCancel();

	@Override
	public void execute(N input, ProcessContext<N> processContext, AsyncActivityController asyncActivityController)
			throws ActivityFault {

		// For example, <timeout>30</timeout> gives 30, so setPending receives 30000 ms.
		int activityTimeOut = evalActivityTimeout(input, processContext);

		// set the activity processing as pending to achieve asynchronous
		// behavior
		AsyncActivityCompletionNotifier notifier = asyncActivityController.setPending(activityTimeOut * 1000);

		// perform actual operation
		BaseAsyncActivityExecutor<N> runnable = this.new BaseAsyncActivityExecutor<N>(notifier, input, processContext, processContext.getJobId());
		// FutureTask wraps the runnable with a null result so it can be submitted and also
		// cancelled through the Future interface.
		FutureTask<Object> task = new FutureTask<Object>(runnable, null);

		// set the current executing task with the processInstanceId and
		// activityExecutionId key for cancel operation, before it can start
		String taskKey = processContext.getProcessInstanceId() + processContext.getActivityExecutionId();
		// The task is registered before submission, so a cancel that arrives as soon as the task
		// starts can still find it.
		executingTasks.put(taskKey, task);
		try {
			this.threadPool.execute(task);
		} catch (RuntimeException e) {
			// The two-argument remove deletes the entry only if it still maps to this task. The
			// exception, such as a rejected submission, is then rethrown.
			executingTasks.remove(taskKey, task);
			throw e;
		}

		customizeExecute();

	}

	/**
	 * Worked cases: "45" gives 45; "abc" or an empty element throws NumberFormatException and
	 * gives 0; "-5" is clamped to 0; a missing element gives the timeOut field.
	 */
	private int evalActivityTimeout(N input, ProcessContext<N> processContext) {
		int activityTimeOut;
		ProcessingContext<N> pCtx = processContext.getXMLProcessingContext();
		MutableModel<N> mutableModel = pCtx.getMutableContext().getModel();
		N activityTOut = mutableModel.getFirstChildElementByName(input, "", "timeout");
		activityTimeOut = 0;
		if (activityTOut != null) {
			try {
				activityTimeOut = Integer.valueOf(mutableModel.getStringValue(activityTOut));
			} catch (NumberFormatException e) {
				activityTimeOut = 0;
			}
		} else {
			activityTimeOut = timeOut;
		}
		activityTimeOut = (activityTimeOut > 0 ? activityTimeOut : 0);
		return activityTimeOut;
	}

	protected abstract void customizeExecute();

	@Override
	public N postExecute(Serializable output, ProcessContext<N> processContext) throws ActivityFault {

		// The entry is dropped whatever the outcome, so the map does not keep finished tasks.
		Future future = executingTasks
				.remove(processContext.getProcessInstanceId() + processContext.getActivityExecutionId());

		// A fault produced on the pool thread is rethrown unchanged. Any output other than a
		// SerializableXMLDocument fails the cast below and is reported as OUTPUT_CREATE_FAILED.
		if (output instanceof ActivityFault) {
			throw (ActivityFault) output;
		}
		try {
			@SuppressWarnings("unchecked")
			SerializableXMLDocument<N> serializableXMLDocument = (SerializableXMLDocument<N>) output;

			N outputE = serializableXMLDocument.getXMLDocument(processContext.getXMLProcessingContext());
			// Log result if debug is set.
			if (this.getActivityLogger().isDebugEnabled()) {
				String serializedOuput = XMLUtils.prettyPrintXml(outputE, processContext.getXMLProcessingContext());
				activityLogger.debug(RuntimeMessageBundle.ACTIVITY_OUTPUT,
						new Object[] { activityContext.getActivityName(), serializedOuput,
								activityContext.getActivityName() });
			}

			customizePostExecute(output, processContext);

			return outputE;

		} catch (Exception e) {
			// A null exception message gives an empty detail; otherwise the message is prefixed
			// with a newline label.
			String errorMessage = (e.getMessage() == null ? ""
					: ("\nError Message: " + e.getMessage()));
			Object[] param = { errorMessage };
			JdbcLoggingHelper.activityLogger.error(RuntimeMessageBundle.OUTPUT_CREATE_FAILED, param);
			throw new SnowflakePluginFault(activityContext, String.valueOf(RuntimeMessageBundle.OUTPUT_CREATE_FAILED.getErrorCode()),
					RuntimeMessageBundle.OUTPUT_CREATE_FAILED.format(param));
		}
	}

	protected abstract void customizePostExecute(Serializable output, ProcessContext<N> processContext);

	protected abstract void customizeRun(N input, ProcessContext<N> processContext,
			AsyncActivityCompletionNotifier notifier, String jobId);

	protected abstract N evalOutput(final N input, ProcessingContext<N> pCtx, String jobId) throws Exception;

	/**
	 * A non-static inner class, so run can reach the outer logger, activityContext and
	 * customizeRun.
	 */
	class BaseAsyncActivityExecutor<A> implements Runnable {

		private AsyncActivityCompletionNotifier notifier = null;
		private N inputData = null;
		private ProcessContext<N> processContext = null;
		private String jobId;

		public BaseAsyncActivityExecutor(AsyncActivityCompletionNotifier notifier, N input,
				ProcessContext<N> processContext, String jobId) {
			this.notifier = notifier;
			this.inputData = input;
			this.processContext = processContext;
			this.jobId = jobId;
		}

		@Override
		public void run() {
			// log activity input

			if (BaseAsyncActivity.this.getActivityLogger().isDebugEnabled()) {
				String serializedInput = XMLUtils.prettyPrintXml(inputData,
						processContext.getXMLProcessingContext());

				activityLogger.debug(RuntimeMessageBundle.ACTIVITY_INPUT,
						new Object[] { activityContext.getActivityName(), serializedInput });
			}
			// This runs on the pool thread. The result or fault reaches postExecute only through
			// the notifier, which is passed on to customizeRun.
			customizeRun(inputData, processContext, notifier, jobId);
		}

	}

}
