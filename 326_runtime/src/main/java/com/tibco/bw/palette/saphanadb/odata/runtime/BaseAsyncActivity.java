/*
 * Runs an activity's work on a thread pool and hands the result back to the engine later. execute
 * marks the activity pending, submits an executor that logs the input and calls customizeRun, and
 * stores the Future under a key made of execution id plus activity name. cancel and postExecute
 * remove that key, and cancel also interrupts the task. postExecute rethrows a returned
 * ActivityFault or turns a SerializableXMLDocument into the output node. threadPool is not
 * assigned here, so a subclass must set it, for example in customizeInit (which init calls after
 * publishing the logger), before execute runs.
 */
package com.tibco.bw.palette.saphanadb.odata.runtime;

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

	/**
	 * Pending tasks keyed by execution id followed by activity name, e.g. id 42 and activity
	 * "Read" give "42Read"; execute adds entries, cancel and postExecute remove them.
	 */
	private final ConcurrentHashMap<String, Future> executingTasks = new ConcurrentHashMap<String, Future>();
	protected ExecutorService threadPool;
	
	/**
	 * Starts as true; the static block below overwrites it once at class load, so later changes to
	 * the system property do not affect it.
	 */
	private static boolean outputValidationThruSysProp = true;

	/***
	 * Static code to initialize outputvalidation variable.
	 */
	static {
		String propertyStr = System.getProperty(ODataActivityConstants.ENABLE_OUTPUT_VALIDATION_PROPERTY);
		if (propertyStr != null) {
			// Any value other than "true" (case-insensitive) gives false, e.g. "yes" disables
			// validation.
			outputValidationThruSysProp = Boolean.parseBoolean(propertyStr);
		}
	}
	
	@Override
	public void init() throws ActivityLifecycleFault {
		super.init();
		
		// Publishes this activity's logger to the shared static holder before customizeInit, so
		// subclass code logging through ODataLoggingHelper during init has a logger; each
		// activity's init replaces the previous one.
		ODataLoggingHelper.setActivityLogger(getActivityLogger());
		customizeInit();
	}
	protected abstract void customizeInit();

	@Override
	public void cancel(final ProcessContext<N> processContext) {
		// Rebuilds the same key as execute so the matching Future is found; null when postExecute
		// already removed it or it was never registered.
		final Future<?> future = executingTasks
				.remove(new StringBuilder(String.valueOf(processContext
						.getActivityExecutionId())).append(
						activityContext.getActivityName()).toString());
		if (future != null) {
			// Passing true interrupts the worker thread if it is running.
			future.cancel(true);
		}
		customizeCancel();
	}	
	protected abstract void customizeCancel();

	@Override
	public void execute(final N input, final ProcessContext<N> processContext,
			final AsyncActivityController asyncActivityController)
			throws ActivityFault {
		// The returned notifier goes to the worker, which calls setReady with the output document
		// or an exception; that value then reaches postExecute.
		final AsyncActivityCompletionNotifier notifier = asyncActivityController
				.setPending(0);
		final BaseAsyncActivityExecutor<N> runnable = new BaseAsyncActivityExecutor<N>(
				notifier, input, processContext);
		// threadPool must already be set, otherwise submit throws a NullPointerException.
		final Future<?> task = threadPool.submit(runnable);
		final String taskId = new StringBuilder(String.valueOf(processContext
				.getActivityExecutionId())).append(
				getActivityContext().getActivityName()).toString();
		executingTasks.put(taskId, task);
		customizeExecute();
	}
	protected abstract void customizeExecute();

	@SuppressWarnings("unchecked")
	@Override
	public N postExecute(final Serializable value,
			final ProcessContext<N> processContext) throws ActivityFault {
		N output;
		executingTasks.remove(new StringBuilder(String.valueOf(processContext
				.getActivityExecutionId())).append(
				activityContext.getActivityName()).toString());
		// A fault that the worker set on the notifier is rethrown here, on the engine's side.
		if (value instanceof ActivityFault) {
			throw (ActivityFault) value;
		} else {
			try {
				// A value that is neither a fault nor a SerializableXMLDocument throws
				// ClassCastException here and is handled by the catch below.
				final SerializableXMLDocument<N> serializableXMLDocument = (SerializableXMLDocument<N>) value;
				output = serializableXMLDocument.getXMLDocument(processContext.getXMLProcessingContext());

				if (getActivityLogger().isDebugEnabled()) {
					// The whole output tree is pretty-printed only when debug logging is on.
					String serializedNode = XMLUtils.prettyPrintXml(output,
							processContext.getXMLProcessingContext());
					activityLogger
							.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_OUTPUT,new Object[]{
									activityContext.getActivityName(), serializedNode, activityContext.getActivityName()
							});
				}

				// Runs after the output node is built, so a failure in the subclass hook also goes
				// to the catch and yields null.
				customizePostExecute(value,	processContext);

			} catch (Exception e) {
				// A null exception message becomes an empty suffix; otherwise it gets a newline
				// and label before the bundle message is logged.
				final String errorMessage = e.getMessage() == null ? ""
						: new StringBuilder("\nError Message: ").append(
								e.getMessage()).toString();
				final Object[] param = { errorMessage };
				ODataLoggingHelper.activityLogger
						.error(RuntimeMessageBundle.OUTPUT_CREATE_FAILED, param);
				return null;
			}
		}
		return output;

	}
	protected abstract void customizePostExecute(Serializable value, ProcessContext<N> processContext);

	protected abstract void customizeRun(N inputData, ProcessContext<N> processContext,
			AsyncActivityCompletionNotifier notifier);

	class BaseAsyncActivityExecutor<T> implements Runnable {
		private AsyncActivityCompletionNotifier notifier = null;
		private N inputData = null;
		private ProcessContext<N> processContext = null;

		public BaseAsyncActivityExecutor(
				AsyncActivityCompletionNotifier notifier, N input,
				ProcessContext<N> processContext) {
			this.notifier = notifier;
			this.inputData = input;
			this.processContext = processContext;
		}

		@Override
		public void run() {
			// Logged on the worker thread before the subclass work starts.
			if (getActivityLogger().isDebugEnabled()) {
				String serializedNode = XMLUtils.prettyPrintXml(inputData,
						processContext.getXMLProcessingContext());

				activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_INPUT,new Object[]{
						activityContext.getActivityName(), serializedNode});
			}

			// The subclass must call setReady on this notifier, since that call supplies the value
			// postExecute receives.
			customizeRun(inputData, processContext, notifier);
		}
	}
	
	/**
	 * Logs whenever the property is set, but returns the value read at class load, not a fresh
	 * read.
	 */
	public boolean isActivityOutputValidationRequired() {
		final String propertyStr = System.getProperty(ODataActivityConstants.ENABLE_OUTPUT_VALIDATION_PROPERTY);
		if (propertyStr != null) {
			ODataLoggingHelper.activityLogger.debug(RuntimeMessageBundle.OUTPUT_VALIDATION_PROPERTY, new Object[] {
					activityContext.getActivityName(),"'"+ODataActivityConstants.ENABLE_OUTPUT_VALIDATION_PROPERTY+"'", outputValidationThruSysProp
			});
		}
		return outputValidationThruSysProp;
	}
	
	
	/**
	 * Abstract hook that produces the output node from the input; ConsumeODataActivity calls it
	 * from customizeRun.
	 */
	protected abstract N evalOutput(final N inputData, final ProcessingContext<N> processingContext) throws Exception;
}
