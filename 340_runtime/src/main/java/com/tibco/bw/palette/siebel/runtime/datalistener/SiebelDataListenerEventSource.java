/*
 * Plugs a Siebel data listener service into the event source lifecycle. Init builds the service
 * and gives it the logger, context, connection resource, output type and a socket map, then opens
 * its server socket. Start and stop pass through to the service's threads, and destroy closes the
 * server socket and empties the map. The service and map only exist after customizeInit, so it
 * must run before any other step.
 */
package com.tibco.bw.palette.siebel.runtime.datalistener;

import com.tibco.bw.palette.siebel.model.siebel.SiebelDataListener;
import com.tibco.bw.palette.siebel.runtime.BaseEventSource;
import com.tibco.bw.palette.siebel.runtime.eventsource.fault.SiebelPluginException;
import com.tibco.bw.palette.siebel.runtime.kafka.SharedSiebelData;
import com.tibco.bw.palette.siebel.runtime.resource.SiebelResourceMsg;
import com.tibco.bw.palette.siebel.runtime.utils.SiebelDataListenerConstants;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.EventSource;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.sharedresource.siebel.runtime.SiebelConnectionResource;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The Class SiebelDataListenerEventSource.
 * 
 * 
 */
public class SiebelDataListenerEventSource<N> extends BaseEventSource<N> {
	@Property
	public SiebelDataListener eventSourceConfig; // NOPMD
	@Property(name = "sblConn")
	public SiebelConnectionResource sharedResource;
	private SiebelDataListenerService<N> pubRecService;
	boolean isStarted;
	String status;
	private ConcurrentHashMap<String, SharedSiebelData> socketMap;

	@Override
	protected void customizeInit(EventSource.EventSourceKind val) throws ActivityLifecycleFault {
		status = "Succeed";
		try {
			getSiebelLogger().trace(SiebelResourceMsg.TRACE_INITIATE_ACTIVITY,
					getEventSourceContext().getProcessName() + "." + getEventSourceContext().getEventSourceName());
			// Each init makes a new map. The service and both of its threads share this one
			// instance, which is keyed by each request's unique id, and destroy clears it.
			socketMap = new ConcurrentHashMap<>();
			pubRecService = new SiebelDataListenerService<N>();
			pubRecService.setLogger(getSiebelLogger());
			pubRecService.setContext(getEventSourceContext());
			pubRecService.setSharedResource(sharedResource);
			// Uses the shared resource set just above, so that call must come first. A port that
			// cannot be bound throws SiebelPluginException.
			pubRecService.setSocketServer();
			pubRecService.setActivityOutputType(getActivityOutputType());
			pubRecService.setSocketMap(socketMap);

		} catch (Exception e) {
			// A SiebelPluginException is also raised as an event with its code and message before
			// init fails. Any other exception only becomes the lifecycle fault.
			if (e instanceof SiebelPluginException) {
				getEventSourceContext()
						.newEvent(new SiebelPluginException(getEventSourceContext(),
								((SiebelPluginException) e).getCode(), e.getMessage()));
			}
			throw new ActivityLifecycleFault(e);
		}
	}

	@Override
	protected boolean customizeIsStarted() {
		return isStarted;
	}

	@Override
	protected void customizeStart() {
		isStarted = true;
		pubRecService.startService();

	}

	@Override
	protected String getActivityOutputType() {
		return SiebelDataListenerConstants.ACTIVITYOUTPUT;
	}

	@Override
	protected void customizeStop() {
		pubRecService.stopservice();
		isStarted = false;

	}

	@Override
	protected void customizeDestroy() {
		isStarted = false;
		status = null;
		// Only destroy closes the server socket; stop leaves it open.
		pubRecService.destroySocket();
		socketMap.clear();

	}
}
