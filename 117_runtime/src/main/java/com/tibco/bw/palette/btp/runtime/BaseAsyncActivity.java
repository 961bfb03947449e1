/*
 * Runs an activity's work on a pool thread instead of the engine's calling thread. execute marks
 * the activity pending with the subclass's timeout and submits a runnable that carries the
 * notifier, input and context. It also records the task's Future under the execution id joined to
 * the activity name, and cancel and postExecute rebuild that same key to remove the entry. The
 * runnable calls the subclass's customizeRun, which must report success through the notifier
 * itself, while failures are reported by the runnable. init must run first: it stores the logger
 * in the static helper before the subclass hook runs.
 */
package com.tibco.bw.palette.btp.runtime;

import com.tibco.bw.palette.btp.runtime.fault.SAPBTPPluginException;
import com.tibco.bw.palette.btp.runtime.util.SAPBTPHelper;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.AsyncActivity;
import com.tibco.bw.runtime.AsyncActivityCompletionNotifier;
import com.tibco.bw.runtime.AsyncActivityController;
import com.tibco.bw.runtime.ProcessContext;

import java.io.Serializable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.io.FragmentBuilder;

public abstract class BaseAsyncActivity<N> extends AsyncActivity<N> implements SAPBTPConstants {

	/**
	 * A fixed pool of eight threads per activity instance, since the field is not static; a ninth
	 * concurrent execution waits in the pool's queue until a thread frees.
	 */
	protected ExecutorService threadPool = Executors.newFixedThreadPool(8);

	// running tasks, keyed by activity execution id + activity name
	private final ConcurrentHashMap<String, Future> executingTasks = new ConcurrentHashMap<String, Future>();

	/**
	 * super.init runs before the logger is read, and the shared logger is set before customizeInit
	 * so subclass initialisation can already log through the helper.
	 */
	public void init() throws ActivityLifecycleFault {
		super.init();
		SAPBTPLoggingHelper.setActivityLogger(this.getActivityLogger());
		customizeInit();

	}

	protected abstract void customizeInit();

	public void cancel(ProcessContext<N> processContext) {
		// remove rather than get, so a cancelled execution leaves no entry behind; null means
		// postExecute already removed it or it was never registered.
		final Future<?> future = executingTasks.remove(processContext.getActivityExecutionId() + activityContext.getActivityName());

		if (future != null) {
			// cancel(true) interrupts the worker thread if the task is running; a task still
			// waiting in the queue is simply never started.
			future.cancel(true);
		}

		customizeCancel();
	}

	protected abstract void customizeCancel();

	public void execute(N input, ProcessContext<N> processContext, AsyncActivityController asyncActivityController) throws ActivityFault {
		int activityTimeout = getActivityTimeout();

		// The notifier returned here is the only way the worker thread can complete the activity,
		// so it is handed to the runnable.
		final AsyncActivityCompletionNotifier notifier = asyncActivityController.setPending(activityTimeout);

		final BaseAsyncActivityExecutor<N> runnable = new BaseAsyncActivityExecutor<N>(notifier, input, processContext);

		// The Future is stored only after submission, under the same id-plus-name key that cancel
		// and postExecute compute.
		final Future<?> task = threadPool.submit(runnable);

		final String taskId = processContext.getActivityExecutionId() + this.getActivityContext().getActivityName();
		executingTasks.put(taskId, task);

		customizeExecute();
	}

	protected abstract void customizeExecute();

	public N postExecute(Serializable fault, ProcessContext<N> processContext) throws ActivityFault {
		// Drops the finished task's entry so the map does not grow with every execution; the
		// method then returns null.
		executingTasks.remove(processContext.getActivityExecutionId() + activityContext.getActivityName());
		return null;
	}

	protected abstract void customizePostExecute(Serializable fault, ProcessContext<N> processContext);

	/**
	 * Captures the notifier, input and process context at execute time so run can use them later
	 * on a pool thread.
	 */
	class BaseAsyncActivityExecutor<A> implements Runnable {

		private AsyncActivityCompletionNotifier notifier = null;
		private N inputData = null;
		private ProcessContext<N> processContext = null;

		public BaseAsyncActivityExecutor(AsyncActivityCompletionNotifier notifier, N input, ProcessContext<N> processContext) {
			this.notifier = notifier;
			this.inputData = input;
			this.processContext = processContext;
		}

		@Override
		public void run() {
			try {

				// add a setting defined by an Activity that allows the caller to customize whether
				// sensitive information is logged or scrambled.  The default should be false (e.g. not
				// logging sensitive info).
				//
				boolean shouldLogSensitiveInfoFlag = setLogSensitiveInfo();

				// On success customizeRun must report the result through the notifier itself; this
				// method reports a SAPBTPPluginException or any other runtime exception.
				customizeRun(inputData, processContext, notifier, shouldLogSensitiveInfoFlag);
				
			} catch (SAPBTPPluginException e) {
				
				// Only the plugin exception is logged here, with the activity name and the
				// exception text as the two message arguments; other runtime exceptions go to the
				// notifier unlogged.
				if (getActivityLogger().isErrorEnabled()) {
					getActivityLogger().error(RuntimeMessageBundle.SAPBTP_EXECUTION_INTERRUPTED, new Object[] { activityContext.getActivityName(), e.toString() });
				}
				
				// The exception itself becomes the completion result, ending the pending state
				// that execute started.
				notifier.setReady(e);
			} catch (RuntimeException e) {
				// Without this catch an unchecked failure would stay inside the pool's Future and
				// the pending activity would never be completed.
				notifier.setReady(e);
			}

		}

	}

	/**
	 * Builds an empty output root element for this activity.
	 */
	@SuppressWarnings("unchecked")
	protected <N> N getOutputRootElement(ProcessingContext<N> processContext) {

		// The builder makes a document that holds one empty element in the output type's target
		// namespace, prefixed ns0.
		final FragmentBuilder<N> builder = processContext.newFragmentBuilder();
		final Model<N> model = processContext.getModel();

		builder.startDocument(null, SAPBTPConstants.XML);

		try {
			// prefix is ns0.
			//
			builder.startElement(activityContext.getActivityOutputType().getTargetNamespace(), getActivityOutputType(), SAPBTPConstants.NS0);
			builder.endElement();
		} finally {
			// endDocument runs in finally, so the document is closed even when startElement
			// throws.
			builder.endDocument();
		}

		N output = builder.getNode();
		// getNode yields the document node; its first child is the single element, which is what
		// callers receive.
		output = model.getFirstChild(output);
		return output;
	}

	protected abstract String getActivityOutputType();

	protected abstract <N> N evalOutput(N output, ProcessingContext<N> processingContext, ProcessContext<N> processContext, SAPBTPHelper helper, String fault)
			throws Exception;

	protected abstract ExecutorService createThreadPool();

	/**
	 * @return the activity timeout.
	 */
	protected abstract int getActivityTimeout();
	
	protected abstract void customizeRun(N inputData, ProcessContext<N> processContext, AsyncActivityCompletionNotifier notifier, boolean shouldLogSensitiveInfoFlag) throws SAPBTPPluginException;

	protected boolean setLogSensitiveInfo() {
		return false;
	}
}
