/*
 * Runs an activity's work on a thread pool and turns the data handed back into activity output or
 * a fault. execute marks the activity pending and submits a worker that logs the input and calls
 * customizeRun with the completion notifier. It also records the worker's Future so that cancel
 * can interrupt it. postExecute drops that Future, rethrows or wraps a returned exception, and
 * otherwise reads the data as the output XML document. Subclasses supply threadPool and the
 * customize hooks; the helpers at the end build an empty output element and read child values from
 * the input.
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

public abstract class BaseAsyncActivity<N> extends AsyncActivity<N> {

	/**
	 * execute submits to this pool directly, so a subclass must assign it before the first
	 * execution, for example in customizeInit.
	 */
	protected ExecutorService threadPool = null;
	/**
	 * Futures of running workers, keyed by activity execution id followed by activity name; an
	 * entry is removed by cancel or by postExecute.
	 */
	private final ConcurrentHashMap<String, Future> executingTasks = new ConcurrentHashMap<String, Future>();

	protected String serviceNodeName = null;
	protected String operation = null;

	@Override
	public void init() throws ActivityLifecycleFault {

		super.init();
		customizeInit();

	}

	protected abstract void customizeInit();

	@Override
	public void cancel(ProcessContext<N> context) {

		// Removing the entry, rather than reading it, also clears the map. cancel(true) interrupts
		// a running worker, and a null result means no Future is held under that key.
		Future future = executingTasks.remove(context.getActivityExecutionId() + activityContext.getActivityName());
		if (future != null)
			future.cancel(true);

		customizeCancel();

	}

	protected abstract void customizeCancel();

	@Override
	public void execute(N input, ProcessContext<N> context, AsyncActivityController controller) throws ActivityFault {

		// The notifier obtained here is the only way the worker can later report its result.
		AsyncActivityCompletionNotifier notifier = controller.setPending(0);

		BaseAsyncActivityExecutor<N> runnable = new BaseAsyncActivityExecutor<N>(notifier, input, context);
		Future task = threadPool.submit(runnable);

		String taskId = context.getActivityExecutionId() + getActivityContext().getActivityName();
		executingTasks.put(taskId, task);

		customizeExecute();

	}

	protected abstract void customizeExecute();

	@Override
	public N postExecute(Serializable data, ProcessContext<N> context) throws ActivityFault {
		// The execution has finished, so its Future is no longer needed for cancel.
		executingTasks.remove(context.getActivityExecutionId() + activityContext.getActivityName());
		// Faults are rethrown unchanged; any other exception is wrapped in an S4HanaPluginFault
		// carrying its message.
		if (data instanceof ActivityFault) {
			throw (ActivityFault) data;
		} else if (data instanceof Exception) {
			Exception ex = (Exception) data;
			Object[] args = { ("Failed to invoke the service due to " + ex.getMessage()) };
			LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.ERROR_FORMAT1, args);
			throw new S4HanaPluginFault(activityContext, locMsg);
		}

		// Any failure from here on is reported as OUTPUT_CREATE_FAILED with the exception's
		// message. This includes data that is not a SerializableXMLDocument and an exception from
		// customizePostExecute.
		try {
			N output = ((SerializableXMLDocument<N>) (data)).getXMLDocument(context.getXMLProcessingContext());

			if (getActivityLogger().isDebugEnabled()) {
				String serializedNode = XMLUtils.serializeNode(output, context.getXMLProcessingContext());
				activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_OUTPUT, activityContext.getActivityName(), serviceNodeName, operation, serializedNode, activityContext.getActivityName());
			}

			customizePostExecute(data, context);
			return output;
		} catch (Exception ex) {
			Object[] param = { ex.getMessage() };
			LocalizedMessage locmsg = new LocalizedMessage(RuntimeMessageBundle.OUTPUT_CREATE_FAILED, param);
			throw new S4HanaPluginFault(activityContext, locmsg);
		}
	}

	protected abstract void customizePostExecute(Serializable data, ProcessContext<N> context);

	protected abstract void customizeRun(N inputData, ProcessContext<N> context, AsyncActivityCompletionNotifier notifier);

	/**
	 * Worker for one execution; it keeps that execution's input, context and notifier and hands
	 * them to customizeRun on the pool thread.
	 */
	class BaseAsyncActivityExecutor<A> implements Runnable {

		private AsyncActivityCompletionNotifier notifier = null;
		private N inputData = null;
		private ProcessContext<N> context = null;

		public BaseAsyncActivityExecutor(AsyncActivityCompletionNotifier notifier, N input, ProcessContext<N> context) {

			this.notifier = notifier;
			this.inputData = input;
			this.context = context;

		}

		@Override
		public void run() {

			if (getActivityLogger().isDebugEnabled()) {
				String serializedNode = XMLUtils.serializeNode(inputData, context.getXMLProcessingContext());
				activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_INPUT, activityContext.getActivityName(), serviceNodeName, operation, serializedNode);

			}

			// Nothing in this class uses the notifier, so completion has to be reported through it
			// from customizeRun.
			customizeRun(inputData, context, notifier);

		}

	}

	/**
	 * Builds a document holding one empty element, named by getActivityOutputType, in the output
	 * type's target namespace with prefix ns0. It returns that element rather than the document
	 * node. endDocument sits in finally so the document is ended even if startElement throws.
	 */
	protected <N> N getOutputRootElement(ProcessingContext<N> context) {

		FragmentBuilder<N> builder = context.newFragmentBuilder();
		Model<N> model = context.getModel();
		builder.startDocument(null, "xml");
		try {
			builder.startElement(activityContext.getActivityOutputType().getTargetNamespace(), getActivityOutputType(), "ns0");
			builder.endElement();
		} finally {
			builder.endDocument();
		}

		N output = builder.getNode();
		return model.getFirstChild(output);
	}

	protected abstract String getActivityOutputType();

	protected abstract <N, A> N evalOutput(N inputData, ProcessingContext<N> mutableContext) throws Exception;

	/**
	 * Get the string value of input parameter by name
	 * 
	 * @param inputData
	 * @param context
	 * @param parameterName
	 * @return String
	 */
	public <N> String getInputParameterStringValueByName(N inputData, ProcessingContext<N> context, String parameterName) {
		// Only the first direct child element with that name is read; a missing element yields an
		// empty string, not null.
		Model<N> model = context.getMutableContext().getModel();
		N parameter = model.getFirstChildElementByName(inputData, null, parameterName);
		if (parameter == null) {
			return "";
		} else {
			String valueStr = model.getStringValue(parameter);
			return valueStr;
		}
	}

	/**
	 * Get the boolean value of input parameter by name
	 * 
	 * @param inputData
	 * @param context
	 * @param parameterName
	 * @return boolean
	 */
	public <N> boolean getInputParameterBooleanValueByName(N inputData, ProcessingContext<N> context, String parameterName) {
		// A missing element yields false; otherwise Boolean.parseBoolean applies, so "TRUE" gives
		// true while "yes" or "1" give false.
		Model<N> model = context.getMutableContext().getModel();
		N parameter = model.getFirstChildElementByName(inputData, null, parameterName);
		if (parameter == null) {
			return false;
		} else {
			String valueStr = model.getStringValue(parameter);
			return Boolean.parseBoolean(valueStr);
		}

	}

}
