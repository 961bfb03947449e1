/*
 * Base for asynchronous activities: execute receives input and an AsyncActivityController,
 * postExecute turns later result data into the output node, and cancel stops pending work.
 * isSynchronous is fixed to false.
 */
package com.tibco.bw.runtime;

import java.io.Serializable;
import java.util.concurrent.ThreadFactory;

public abstract class AsyncActivity<N> extends Activity<N> {

	public AsyncActivity() {
		super();
	}

	/**
	 * Final so subclasses cannot override how the inherited threadFactory field is set; a later
	 * call replaces the earlier factory.
	 */
	public final void setThreadFactory(ThreadFactory threadFactory)
	{
		this.threadFactory = threadFactory;
	}

	public abstract void execute(N nodeIn, ProcessContext<N> processCtx, AsyncActivityController activityCtrl) throws ActivityFault, ActivityRetryableFault;

	/**
	 * The Serializable parameter has the same type that AsyncActivityCompletionNotifier.setReady
	 * accepts.
	 */
	public abstract N postExecute(Serializable asyncResultDataIn, ProcessContext<N> processCtx) throws ActivityFault;

	public abstract void cancel(ProcessContext<N> processCtx);

	/**
	 * Asynchronous activities always report false.
	 */
	@Override
	public final boolean isSynchronous()
	{
		return false;
	}
}
