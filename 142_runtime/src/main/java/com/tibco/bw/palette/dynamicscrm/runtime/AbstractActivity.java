/*
 * init must run before any execute, because it copies the engine's logger and creates the cached
 * thread pool the tasks run on. destroy interrupts pool tasks with shutdownNow. Each call stays
 * pending for at most WAIT_TIME. The pool task always clears its thread-local classloader in
 * finally, so a reused pool thread never keeps a previous activity's loader. postExecute tells the
 * two outcomes apart by their type.
 */
package com.tibco.bw.palette.dynamicscrm.runtime;

import com.tibco.bw.palette.dynamicscrm.runtime.message.DynamicsCRMPaletteRuntimeMessageBundle;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.runtime.AsyncActivity;
import com.tibco.bw.runtime.AsyncActivityCompletionNotifier;
import com.tibco.bw.runtime.AsyncActivityController;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.util.SerializableXMLDocument;
import com.tibco.bw.sharedresource.dynamicscrm.model.exception.DynamicsCRMException;
import com.tibco.bw.sharedresource.xrm.XRMConstant;
import com.tibco.bw.sharedresource.xrm.XRMThreadLocal;

import java.io.IOException;
import java.io.Serializable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Base of the CRM activities: execute runs the activity's own execute on a pool thread, which hands
 * the output document or the failure to postExecute through the engine's notifier.
 */
public abstract class AbstractActivity<N> extends AsyncActivity<N> {

	private static final long WAIT_TIME = 600000L;

	protected ActivityLogger logger;

	protected ExecutorService threadPool;

	@Override
	public void init() throws ActivityLifecycleFault {
		super.init();
		logger = this.activityLogger;
		threadPool = Executors.newCachedThreadPool();
	}

	@Override
	public void destroy() {
		// The null check covers a destroy that runs without a prior init.
		if (threadPool != null) {
			threadPool.shutdownNow();
		}
		super.destroy();
	}

	protected abstract N execute(N input, ProcessContext<N> processContext) throws Exception;

	@Override
	public void execute(final N input, final ProcessContext<N> processContext, AsyncActivityController controller)
			throws ActivityFault {
		final AsyncActivityCompletionNotifier notifier = controller.setPending(WAIT_TIME);
		threadPool.submit(new Runnable() {
			public void run() {
				try {
					// the batch service's worker threads load the contract classes with it
					XRMThreadLocal.set(XRMConstant.XRM_ACTIVITY_CONTEXT_CLASSLOADER, activityContext.getClassLoader());
					N output = execute(input, processContext);
					// The output is wrapped because setReady takes a Serializable; postExecute
					// unwraps it with the same XML processing context.
					notifier.setReady(new SerializableXMLDocument<N>(processContext.getXMLProcessingContext(), output));
				} catch (Throwable e) {
					// Catching every Throwable, errors included, means the notifier is set even
					// when the task fails, so the engine does not wait out the full pending time.
					notifier.setReady(buildException(e));
				} finally {
					XRMThreadLocal.unset();
				}
			}
		});
	}

	@Override
	@SuppressWarnings("unchecked")
	public N postExecute(Serializable value, ProcessContext<N> processContext) throws ActivityFault {
		// buildException returns an ActivityFault unchanged, so a fault raised in the task reaches
		// the engine as it was thrown.
		if (value instanceof Throwable) {
			throw buildException((Throwable) value);
		}
		try {
			return ((SerializableXMLDocument<N>) value).getXMLDocument(processContext.getXMLProcessingContext());
		} catch (IOException e) {
			throw buildException(e);
		}
	}

	@Override
	public void cancel(ProcessContext<N> processContext) {
	}

	/**
	 * A check of the activity keeps its own code (DynamicsCRMException); any other failure, such as
	 * the service's fault, gives the palette's request error with the chain of causes.
	 */
	protected ActivityFault buildException(Throwable ex) {
		if (ex instanceof ActivityFault) {
			return (ActivityFault) ex;
		}
		if (ex instanceof DynamicsCRMException) {
			return new ActivityFault(activityContext, ((DynamicsCRMException) ex).getErrorCode(), ex.getMessage());
		}
		StringBuilder details = new StringBuilder();
		// Appends the class name and message of each cause, checking the 4096-character cap before
		// each one, so the last cause appended can push past the cap. For example, an IOException
		// caused by a SocketTimeoutException yields both entries, separated by spaces.
		for (Throwable cause = ex; cause != null && details.length() < 4096; cause = cause.getCause()) {
			details.append(cause.getClass().getName()).append(':').append(cause.getMessage()).append(' ');
			// A cause that is its own cause would otherwise repeat forever; longer cycles end only
			// through the length cap.
			if (cause == cause.getCause()) {
				break;
			}
		}
		return new ActivityFault(activityContext, ActivityFault.createLocalizedMessage(DynamicsCRMPaletteRuntimeMessageBundle.ERROR_EXECUTING_REQUEST,
				activityContext.getActivityName(), details.toString().trim()));
	}
}
