/*
 * Holds the settings an event-source activity needs, then runs the receiving work on a separate
 * thread object. Callers first fill in the context, shared resource, activity config, logger and
 * schema through the setters. startService then passes those values to a new
 * CIEventReceiverServiceThread, gives it a reference back to this service, and starts it.
 * stopService and destroyService hand the matching call to that thread and drop the reference. The
 * session handle and output type are only stored here and read back through their accessors.
 */
package com.tibco.bw.palette.drarirex.runtime.cieventreceiver;

import com.tibco.bw.palette.drarirex.model.drarirex.CIEventReceiver;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.sharedresource.drarirex.runtime.ComponentInterfaceRuntime;
import com.tibco.bw.sharedresource.drarirex.runtime.DrariRexConfigurationResource;

import psft.pt8.joa.ISession;

public class CIEventReceiverService<N> {

	public EventSourceContext<N> getContext() {
		return context;
	}

	public void setContext(EventSourceContext<N> context) {
		this.context = context;
	}

	public CIEventReceiverServiceThread<N> getCiEventReceiverServiceThread() {
		return ciEventReceiverServiceThread;
	}

	public void setCiEventReceiverServiceThread(CIEventReceiverServiceThread<N> ciEventReceiverServiceThread) {
		this.ciEventReceiverServiceThread = ciEventReceiverServiceThread;
	}

	private EventSourceContext<N> context = null;

	private CIEventReceiverServiceThread<N> ciEventReceiverServiceThread;

	private DrariRexConfigurationResource sharedResource;

	private String activityOutputType = null;

	private ISession sessionHandle = null;

	private ActivityLogger logger = null;

	private ComponentInterfaceRuntime sharedResourceSchema;

	@Property
	public CIEventReceiver activityConfig;

	public DrariRexConfigurationResource getSharedResource() {
		return sharedResource;
	}

	public void setSharedResource(DrariRexConfigurationResource sharedResource) {
		this.sharedResource = sharedResource;
	}

	public String getActivityOutputType() {
		return activityOutputType;
	}

	public void setActivityOutputType(String activityOutputType) {
		this.activityOutputType = activityOutputType;
	}

	public void setSessionHandle(ISession sessionHandle) {
		this.sessionHandle = sessionHandle;
	}

	public ISession getSessionHandle() {
		return sessionHandle;
	}

	public void setActivityConfig(CIEventReceiver activityConfig) {
		this.activityConfig = activityConfig;
	}

	public ActivityLogger getLogger() {
		return logger;
	}

	public void setLogger(ActivityLogger logger) {
		this.logger = logger;
	}

	public void setSharedResourceSchema(ComponentInterfaceRuntime sharedResourceSchema) {
		this.sharedResourceSchema = sharedResourceSchema;
	}

	public ComponentInterfaceRuntime getSharedResourceSchema() {
		return sharedResourceSchema;
	}

	/**
	 * Does nothing, so all setup is left to startService.
	 */
	public void initService() {

	}

	/**
	 * The thread receives the values at construction, so every setter must run before this call.
	 */
	public void startService() {
		ciEventReceiverServiceThread = new CIEventReceiverServiceThread<N>(context, sharedResource, activityConfig,
				logger, sharedResourceSchema);
		// The back-reference is set before start, so the thread can reach this service as soon as
		// it runs.
		ciEventReceiverServiceThread.setCiEventReceiverService(this);
		ciEventReceiverServiceThread.start();
	}

	public void stopService() {
		// The null check makes calls before start, or repeated calls, do nothing. Clearing the
		// field lets a later startService build a fresh thread.
		if (ciEventReceiverServiceThread != null) {
			ciEventReceiverServiceThread.stop();
			ciEventReceiverServiceThread = null;
		}
	}

	public void destroyService() {
		// Follows the same pattern as stopService, but calls destroy on the thread instead of
		// stop.
		if (this.ciEventReceiverServiceThread != null) {
			ciEventReceiverServiceThread.destroy();
			ciEventReceiverServiceThread = null;
		}
	}
}
