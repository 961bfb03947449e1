/*
 * Connects a Siebel event-invocation configuration to the BusinessWorks event-source lifecycle by
 * handing each step to a SiebelEventInvocationService. customizeInit has to run first. It builds
 * the service and passes it the configuration, context, logger, output type and connection
 * resource. It then starts the shared HTTP listener and initialises the service. Start and stop
 * set or clear isStarted around the service calls, and destroy hands teardown to the service.
 */
package com.tibco.bw.palette.siebel.runtime.siebeleventinvocation;

import com.tibco.bw.palette.siebel.model.siebel.SiebelEventInvocation;
import com.tibco.bw.palette.siebel.runtime.BaseEventSource;
import com.tibco.bw.palette.siebel.runtime.common.HttpSingletonListener;
import com.tibco.bw.palette.siebel.runtime.resource.SiebelResourceMsg;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.EventSource;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.sharedresource.siebel.model.helper.SiebelConstants;
import com.tibco.bw.sharedresource.siebel.runtime.SiebelConnectionResource;

public class SiebelEventInvocationEventSource<N> extends BaseEventSource<N> implements SiebelConstants{


	@Property(name = "sblConn")
	public SiebelConnectionResource siebelConnection;

	@Property
	public SiebelEventInvocation eventSourceConfig;

	private SiebelEventInvocationService<N> siebelService;
	/**
	 * Guards customizeStart, so a second start without a stop in between does not make the service
	 * build another thread; customizeStop clears it.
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
		getSiebelLogger().trace(SiebelResourceMsg.TRACE_INITIATE_ACTIVITY, new Object[] {getEventSourceContext().getProcessName()+"."+getEventSourceContext().getEventSourceName()});
		siebelService = new SiebelEventInvocationService<N>();
		siebelService.setSiebelEventInvocation(eventSourceConfig);
		siebelService.setContext(getEventSourceContext());
		siebelService.setLogger(getSiebelLogger());
		siebelService.setActivityOutputType(getActivityOutputType());
		siebelService.setSharedResource(siebelConnection);
		
		//encompass starting http listener and then initializing service
		HttpSingletonListener listenerObject = HttpSingletonListener.getInstance();
		listenerObject.startHttpListener(getSiebelLogger(), siebelConnection, getEventSourceContext());
		// An ActivityLifecycleFault from initService propagates from this method unchanged.
		siebelService.initService();
	}
	
	@Override
	protected String getActivityOutputType() {
		// Fixed output type name, passed to the service in customizeInit.
		return "ActivityOutput";
	}

}
