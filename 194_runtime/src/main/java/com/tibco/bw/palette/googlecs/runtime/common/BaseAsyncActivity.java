/*
 * Runs a BusinessWorks activity asynchronously: execute marks the activity as pending, submits a
 * runnable to a thread pool and stores its Future under a per-execution key. On the pool thread
 * the runnable logs the input and hands it, with the completion notifier, to the subclass's
 * customizeRun. The value that customizeRun reports comes back through postExecute, which removes
 * the key and rethrows a fault or unwraps an XML document. Cancel removes the same key and
 * interrupts the task. Subclasses hook in through the customize methods and must supply the pool
 * before the first execute.
 */
package com.tibco.bw.palette.googlecs.runtime.common;

import com.google.cloud.storage.Storage;
import com.tibco.bw.palette.googlecs.runtime.GooglecsMessageBundle;
import com.tibco.bw.palette.googlecs.runtime.fault.GooglecsPluginFault;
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

/**
 * 
 * Base class for asynchronous activities. Runs the work on a thread pool.
 * 
 * 
 * @param <N>
 *            Native data type
 */
public abstract class BaseAsyncActivity<N> extends AsyncActivity<N> {
	/**
	 * Not assigned in this class; execute calls submit on it, so a subclass must set it before any
	 * execute call.
	 */
	protected ExecutorService threadPool;
	/**
	 * Keyed by activity execution id plus activity name, the same string in execute and cancel.
	 * Cancel and postExecute remove entries.
	 */
	private final ConcurrentHashMap<String, Future> executingTasks = new ConcurrentHashMap<String, Future>();

	/**
	 * Logs the version that the storage library's jar manifest declares when debug is on, then
	 * calls the subclass hook.
	 */
	@Override
	public void init() throws ActivityLifecycleFault {
		super.init();
		// getPackage can return null, and the version can be null when the manifest lacks it, so
		// both cases are checked.
		if (Storage.class.getPackage() != null) {
			String tpclVersion = Storage.class.getPackage().getImplementationVersion();

			if ((tpclVersion != null) && (getActivityLogger().isDebugEnabled()))
				getActivityLogger().debug(GooglecsMessageBundle.DEBUG_TPCL_VERSION, new Object[] { tpclVersion });
		}
		customizeInit();
	}

	protected abstract void customizeInit();

	/**
	 * The key is built the same way as in execute. If postExecute has already removed the entry,
	 * nothing is cancelled, but customizeCancel still runs.
	 */
	@Override
	public void cancel(ProcessContext<N> processContext) {
		Future<?> future = this.executingTasks.remove(processContext.getActivityExecutionId() + this.activityContext.getActivityName());
		if (future != null)
			future.cancel(true);
		customizeCancel();
	}

	protected abstract void customizeCancel();

	/**
	 * The notifier returned here goes into the runnable, so the pool thread, not this call,
	 * reports the result.
	 */
	@Override
	public void execute(N input, ProcessContext<N> processContext, AsyncActivityController asyncActivityController) throws ActivityFault {
		AsyncActivityCompletionNotifier notifier = asyncActivityController.setPending(0L);

		BaseAsyncActivityExecutor<N> runnable = new BaseAsyncActivityExecutor<N>(notifier, input, processContext);
		Future<?> task = this.threadPool.submit(runnable);

		// The key is the execution id followed directly by the activity name, so id "42" and name
		// "Upload" give "42Upload".
		String taskId = processContext.getActivityExecutionId() + this.getActivityContext().getActivityName();
		this.executingTasks.put(taskId, task);
		customizeExecute();
	}

	protected abstract void customizeExecute();

	/**
	 * The value is whatever customizeRun reported: an ActivityFault, or a SerializableXMLDocument
	 * holding the output.
	 */
	@Override
	public N postExecute(Serializable value, ProcessContext<N> processContext) throws ActivityFault {
		N output;
		this.executingTasks.remove(processContext.getActivityExecutionId() + this.activityContext.getActivityName());
		if ((value instanceof ActivityFault)) {
			// This throw sits outside the try, so the reported fault reaches the caller as it is,
			// without being wrapped.
			throw ((ActivityFault) value);
		}

		// Any failure inside the try, including a value of another type, errors while building the
		// document, and errors from customizePostExecute, becomes an OUTPUT_CREATE_FAILED plugin
		// fault.
		try {
			SerializableXMLDocument<N> serializableXMLDocument = (SerializableXMLDocument<N>) value;
			output = serializableXMLDocument.getXMLDocument(processContext.getXMLProcessingContext());
			if (getActivityLogger().isDebugEnabled()) {
				String serializedNode = XMLUtils.prettyPrintXml(output, processContext.getXMLProcessingContext());
				if (getActivityLogger().isDebugEnabled())
					getActivityLogger().debug(GooglecsMessageBundle.DEBUG_PLUGIN_ACTIVITY_OUTPUT, new Object[] { serializedNode, this.activityContext.getActivityName() });
			}
			customizePostExecute(value, processContext);
		} catch (Exception e) {
			// A message "x" becomes "\nError Message: x"; a null message gives an empty string.
			String errorMessage = e.getMessage() == null ? "" : "\nError Message: " + e.getMessage();
			Object[] param = { errorMessage };
			if (getActivityLogger().isErrorEnabled()) {
				getActivityLogger().error(GooglecsMessageBundle.OUTPUT_CREATE_FAILED, param);
			}
			throw new GooglecsPluginFault(this.activityContext, String.valueOf(GooglecsMessageBundle.OUTPUT_CREATE_FAILED.getErrorCode()), GooglecsMessageBundle.OUTPUT_CREATE_FAILED.format(param));
		}

		return output;
	}

	protected abstract void customizePostExecute(Serializable value, ProcessContext<N> processContext);

	/**
	 * Runs on a pool thread; it only logs and delegates.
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

		public void run() {
			if (BaseAsyncActivity.this.getActivityLogger().isDebugEnabled()) {
				String serializedNode = XMLUtils.prettyPrintXml(this.inputData, this.processContext.getXMLProcessingContext());
				if (BaseAsyncActivity.this.getActivityLogger().isDebugEnabled())
					BaseAsyncActivity.this.getActivityLogger().debug(GooglecsMessageBundle.DEBUG_PLUGIN_ACTIVITY_INPUT, new Object[] { BaseAsyncActivity.this.activityContext.getActivityName(), serializedNode });
			}
			BaseAsyncActivity.this.customizeRun(this.inputData, this.processContext, this.notifier);
		}
	}

	/**
	 * Not called within this class.
	 */
	protected abstract N evalOutput(N input, ProcessingContext<N> processingContext) throws Exception;

	protected abstract void customizeRun(N input, ProcessContext<N> processContext, AsyncActivityCompletionNotifier notifier);
}
