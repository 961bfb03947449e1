/*
 * Connects a Siebel event-process configuration to the BusinessWorks event-source lifecycle by
 * handing each step to a SiebelEventProcessService. customizeInit has to run first. It builds the
 * service, fills in its settings, starts the shared HTTP listener and initialises the service. It
 * turns any exception on that path into an ActivityLifecycleFault. Start and stop set or clear
 * isStarted around the service calls, and destroy hands teardown to the service.
 */
package com.tibco.bw.palette.siebel.runtime.siebeleventprocess;

import com.tibco.bw.palette.siebel.model.siebel.SiebelEventProcess;
import com.tibco.bw.palette.siebel.runtime.BaseEventSource;
import com.tibco.bw.palette.siebel.runtime.common.HttpSingletonListener;
import com.tibco.bw.palette.siebel.runtime.resource.SiebelResourceMsg;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.EventSource;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.sharedresource.siebel.model.helper.SiebelConstants;
import com.tibco.bw.sharedresource.siebel.runtime.SiebelConnectionResource;

public class SiebelEventProcessEventSource<N> extends BaseEventSource<N> implements SiebelConstants{

	@Property(name = "sblConn")
	public SiebelConnectionResource siebelConnection;

	@Property
	public SiebelEventProcess eventSourceConfig;

	private SiebelEventProcessService<N> siebelService;

	/**
	 * Guards customizeStart, so repeated starts without a stop do not make the service build a
	 * second thread.
	 */
	private boolean isStarted; 


	@Override
	protected void customizeDestroy() {
		getSiebelLogger().trace(SiebelResourceMsg.TRACE_DESTROY_ACTIVITY, new Object[] {getEventSourceContext().getProcessName()+"."+getEventSourceContext().getEventSourceName()});
		// Relies on customizeInit having created siebelService.
		siebelService.destroyService();
	}

	@Override
	protected boolean customizeIsStarted() {
		return isStarted;
	}

	@Override
	protected void customizeStart() {
		getSiebelLogger().trace(SiebelResourceMsg.TRACE_BEGIN_ACTIVITY_EXECUTE, new Object[] {getEventSourceContext().getProcessName()+"."+getEventSourceContext().getEventSourceName()});
		if (!isStarted) {
			siebelService.startService();
			isStarted = true;
		}
	}

	@Override
	protected void customizeStop() {
		getSiebelLogger().trace(SiebelResourceMsg.TRACE_END_ACTIVITY_EXECUTE, new Object[] {getEventSourceContext().getProcessName()+"."+getEventSourceContext().getEventSourceName()});
		siebelService.stopService();
		// Cleared unconditionally, so the next customizeStart always calls startService again.
		isStarted = false;
	}

	@Override
	public void customizeInit(EventSource.EventSourceKind kind) throws ActivityLifecycleFault {
		// All of initialisation, including the listener start and initService, sits inside this
		// try. Any exception, checked or unchecked, becomes an ActivityLifecycleFault built from
		// its message string only. The exception object itself is not passed on.
		try {
			getSiebelLogger().trace(SiebelResourceMsg.TRACE_INITIATE_ACTIVITY, new Object[] {getEventSourceContext().getProcessName()+"."+getEventSourceContext().getEventSourceName()});
			siebelService = new SiebelEventProcessService<N>();
			siebelService.setSiebelEventProcess(eventSourceConfig);
			siebelService.setContext(getEventSourceContext());
			siebelService.setLogger(getSiebelLogger());
			siebelService.setActivityOutputType(getActivityOutputType());
			siebelService.setSharedResource(siebelConnection);

			//encompass starting http listener and then initializing service
			HttpSingletonListener listenerObject = HttpSingletonListener.getInstance();
			listenerObject.startHttpListener(getSiebelLogger(), siebelConnection, getEventSourceContext());
			siebelService.initService();
		} catch (Exception e) {
			throw new ActivityLifecycleFault(e.getMessage());
		}	                  
	}

	@Override
	protected String getActivityOutputType() {
		// Fixed output type name, passed to the service in customizeInit.
		return "ActivityOutput";
	}

}
