/*
 * Holds the settings the event source hands in through setters and owns the processor thread built
 * from them. startService builds and starts a new thread from the current settings, so the setters
 * must be called first. stopService and destroyService pass through to that thread and do nothing
 * before the first start.
 */
package com.tibco.bw.palette.drarirex.runtime.ibeventreceiver;

import com.tibco.bw.palette.drarirex.model.drarirex.IBEventReceiver;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.bw.sharedresource.drarirex.runtime.DrariRexConfigurationResource;

public class IBEventReceiverService<N> {

	private EventSourceContext<N> eventSourceContext;
	private ActivityLogger activityLogger;
	private IBEventReceiver activityConfig;
	private DrariRexConfigurationResource sharedResourceModel;
	/**
	 * Replaced on every startService; stop and destroy act only on the latest one.
	 */
	private IBEventProcessorThread<N> ibEventProcessorThread;

	public IBEventReceiverService() {
	}

	public void startService() {
		// The thread's constructor resolves the schema model from these settings right here, so
		// later setter calls do not affect a thread that is already running.
		ibEventProcessorThread = new IBEventProcessorThread<N>(activityConfig, sharedResourceModel, eventSourceContext, activityLogger);
		ibEventProcessorThread.start();
	}

	public void stopService() {
		if (ibEventProcessorThread != null) {
			ibEventProcessorThread.stop();
		}
	}

	public void destroyService() {

		if (ibEventProcessorThread != null) {
			ibEventProcessorThread.destroy();
		}

	}

	public EventSourceContext<N> getContext() {
		return eventSourceContext;
	}

	public void setContext(EventSourceContext<N> eventSourceContext) {
		this.eventSourceContext = eventSourceContext;
	}

	public ActivityLogger getActivityLogger() {
		return activityLogger;
	}

	public void setActivityLogger(ActivityLogger activityLogger) {
		this.activityLogger = activityLogger;
	}

	public IBEventReceiver getActivityConfig() {
		return activityConfig;
	}

	public void setActivityConfig(IBEventReceiver activityConfig) {
		this.activityConfig = activityConfig;
	}

	public DrariRexConfigurationResource getSharedResourceModel() {
		return sharedResourceModel;
	}

	public void setSharedResourceModel(DrariRexConfigurationResource sharedResourceModel) {
		this.sharedResourceModel = sharedResourceModel;
	}
}
