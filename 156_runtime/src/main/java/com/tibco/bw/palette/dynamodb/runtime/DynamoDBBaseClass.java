package com.tibco.bw.palette.dynamodb.runtime;

import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.AsyncActivity;
import com.tibco.bw.runtime.AsyncActivityCompletionNotifier;
import com.tibco.bw.runtime.AsyncActivityController;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.util.SerializableXMLDocument;

import java.io.IOException;
import java.io.Serializable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;

/**
 * Base for the asynchronous DynamoDB activities. Each execution runs the subclass's Runnable on a pooled
 * thread, which completes it through the notifier with the output document or the exception.
 */
public abstract class DynamoDBBaseClass<N> extends AsyncActivity<N> implements DynamoDBContants {

	private ExecutorService threadPool = null;
	/** Keyed by activity execution id followed by activity name, in execute() and cancel() alike. */
	private final ConcurrentHashMap<String, Future<?>> executingTasks = new ConcurrentHashMap<String, Future<?>>();

	@Override
	public void init() throws ActivityLifecycleFault {
		super.init();
		threadPool = Executors.newCachedThreadPool();
	}

	@Override
	public void execute(N input, ProcessContext<N> processContext, AsyncActivityController asyncActivityController)
			throws ActivityFault {
		AsyncActivityCompletionNotifier notifier = asyncActivityController.setPending(0);
		Future<?> task = threadPool.submit(getExecutor(input, processContext, notifier));
		executingTasks.put(processContext.getActivityExecutionId() + activityContext.getActivityName(), task);
	}

	@Override
	public void cancel(ProcessContext<N> processContext) {
		Future<?> future = executingTasks.remove(processContext.getActivityExecutionId() + activityContext.getActivityName());
		if (future != null)
			future.cancel(true);
	}

	/**
	 * The executor's exception becomes the activity's fault; its document becomes the output.
	 */
	@Override
	public N postExecute(Serializable value, ProcessContext<N> processContext) throws ActivityFault {
		executingTasks.remove(processContext.getActivityExecutionId() + activityContext.getActivityName());
		if (value instanceof ActivityFault) {
			throw (ActivityFault) value;
		}
		if (value instanceof Throwable) {
			activityLogger.error(RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD, ((Throwable) value).getMessage());
			throw new ActivityFault(activityContext, ((Throwable) value).getMessage(), (Throwable) value);
		}
		try {
			@SuppressWarnings("unchecked")
			SerializableXMLDocument<N> document = (SerializableXMLDocument<N>) value;
			return document.getXMLDocument(processContext.getXMLProcessingContext());
		} catch (IOException e) {
			throw new ActivityFault(activityContext, e.getMessage(), e);
		}
	}

	@Override
	public void destroy() {
		if (threadPool != null)
			threadPool.shutdownNow();
		super.destroy();
	}

	/** The Runnable that calls DynamoDB and completes the activity through the notifier. */
	protected abstract Runnable getExecutor(N input, ProcessContext<N> processContext, AsyncActivityCompletionNotifier notifier);

	protected abstract String getRootElementName();

	/** Builds the activity output from the service's answer. */
	protected abstract <A> N evalOutput(N inputData, ProcessingContext<N> processingContext, Object data);

	/**
	 * The text of a configured attribute's input: the child of that name of the input's InputParameters
	 * element, or null when there is none.
	 */
	protected String getInputParameterStringValueByName(N inputData, ProcessContext<N> processContext, String parameterName) {
		Model<N> model = processContext.getXMLProcessingContext().getModel();
		N parameters = firstElementByName(model, inputData, "InputParameters");
		return parameters == null ? null : getInputParameterStringValueDirectByName(parameters, processContext, parameterName);
	}

	/**
	 * The text of the input's own child element of that name (TableName, the expressions), or null when there
	 * is none.
	 */
	protected String getInputParameterStringValueDirectByName(N inputData, ProcessContext<N> processContext, String parameterName) {
		Model<N> model = processContext.getXMLProcessingContext().getModel();
		N element = firstElementByName(model, inputData, parameterName);
		return element == null ? null : model.getStringValue(element);
	}

	/** The first child element of that local name in any namespace. */
	private N firstElementByName(Model<N> model, N parent, String localName) {
		for (N child = model.getFirstChildElement(parent); child != null; child = model.getNextSiblingElement(child)) {
			if (localName.equals(model.getLocalName(child)))
				return child;
		}
		return null;
	}
}
