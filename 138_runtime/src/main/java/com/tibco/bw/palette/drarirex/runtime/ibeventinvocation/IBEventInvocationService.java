/*
 * Holds the settings the event source passes in through setters and owns the worker thread. Each
 * startService builds a new worker from the current settings, so all setters must be called before
 * it. Stop and destroy forward to the most recent worker and do nothing if none was started.
 */
package com.tibco.bw.palette.drarirex.runtime.ibeventinvocation;

import com.tibco.bw.palette.drarirex.model.drarirex.IBEventInvocation;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.bw.sharedresource.drarirex.runtime.DrariRexConfigurationResource;

public class IBEventInvocationService<N> {

	private EventSourceContext<N> context;

	private IBEventInvocation activityConfig;

	private ActivityLogger activityLogger;

	private DrariRexConfigurationResource sharedResourceModel;

	/**
	 * Replaced on every startService, so stop and destroy only reach the latest worker.
	 */
	private IBEventInvocationServiceThread<N> ibEventInvocationServiceThread;

	public void startService() {
		// The worker copies these values and resolves its schema in its constructor, so setter
		// calls made after this point do not affect it.
		ibEventInvocationServiceThread = new IBEventInvocationServiceThread<N>(activityConfig, sharedResourceModel,
				context, activityLogger);
		ibEventInvocationServiceThread.start();
	}

	public void stopService() {
		// Null until startService has run at least once.
		if (ibEventInvocationServiceThread != null) {
			ibEventInvocationServiceThread.stop();
		}
	}

	public void destroyService() {
		if (ibEventInvocationServiceThread != null) {
			ibEventInvocationServiceThread.destroy();
		}
	}

	public EventSourceContext<N> getContext() {
		return context;
	}

	/**
	 * @param context
	 *            the context to set
	 */
	public void setContext(EventSourceContext<N> context) {
		this.context = context;
	}

	/**
	 * @return the activityConfig
	 */
	public IBEventInvocation getActivityConfig() {
		return activityConfig;
	}

	/**
	 * @param activityConfig
	 *            the activityConfig to set
	 */
	public void setActivityConfig(IBEventInvocation activityConfig) {
		this.activityConfig = activityConfig;
	}

	/**
	 * @return the activityLogger
	 */
	public ActivityLogger getActivityLogger() {
		return activityLogger;
	}

	/**
	 * @param activityLogger
	 *            the activityLogger to set
	 */
	public void setActivityLogger(ActivityLogger activityLogger) {
		this.activityLogger = activityLogger;
	}

	/**
	 * @return the sharedResourceModel
	 */
	public DrariRexConfigurationResource getSharedResourceModel() {
		return sharedResourceModel;
	}

	/**
	 * @param sharedResourceModel
	 *            the sharedResourceModel to set
	 */
	public void setSharedResourceModel(DrariRexConfigurationResource sharedResourceModel) {
		this.sharedResourceModel = sharedResourceModel;
	}

}
