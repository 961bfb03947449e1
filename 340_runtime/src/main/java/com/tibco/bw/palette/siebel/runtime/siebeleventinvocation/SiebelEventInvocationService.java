/*
 * Holds the settings for one event-invocation source and runs its worker thread. The event source
 * fills the fields through setters and then calls initService. initService opens the Siebel
 * connection holder and reads the runtime XSD for the configured object type. startService then
 * builds a SiebelEventInvocationServiceThread from the context, configuration, holder and shared
 * resource and starts it. stopService and destroyService each act on that thread and then drop the
 * reference, so a second call does nothing.
 */
package com.tibco.bw.palette.siebel.runtime.siebeleventinvocation;

import com.tibco.bw.palette.siebel.model.siebel.SiebelEventInvocation;
import com.tibco.bw.palette.siebel.runtime.eventsource.fault.SiebelJDBException;
import com.tibco.bw.palette.siebel.runtime.utils.FileReader;
import com.tibco.bw.palette.siebel.runtime.utils.JDBHolder;
import com.tibco.bw.palette.siebel.runtime.utils.SiebelLogger;
import com.tibco.bw.palette.siebel.sblcom.SblBusComp;
import com.tibco.bw.palette.siebel.sblcom.SblIntComp;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.bw.sharedresource.siebel.model.helper.SiebelConstants;
import com.tibco.bw.sharedresource.siebel.model.siebel.SiebelSharedConfig;
import com.tibco.bw.sharedresource.siebel.runtime.SiebelConnectionResource;

public class SiebelEventInvocationService<N> implements SiebelConstants {


	private EventSourceContext<N> context = null;
	/**
	 * Set by initService or setJdbHolder; startService passes whatever is here to the thread, so
	 * it is null if startService runs before initService.
	 */
	private JDBHolder jdbHolder;
	private SiebelEventInvocation siebelEventInvocation;
	private SiebelLogger logger = null;
	/**
	 * Non-null only from startService until stopService or destroyService.
	 */
	private SiebelEventInvocationServiceThread<N> siebelEventInvocationServiceThread;
	private String activityOutputType = null;
	private SiebelConnectionResource sharedResource;

	public SiebelConnectionResource getSharedResource() {
		return sharedResource;
	}
	public void setSharedResource(SiebelConnectionResource sharedResource) {
		this.sharedResource = sharedResource;
	}
	public void setJdbHolder(JDBHolder jdbHolder) {
		this.jdbHolder = jdbHolder;
	}
	
	public void setSiebelEventInvocation(SiebelEventInvocation siebelEventInvocation){
		this.siebelEventInvocation = siebelEventInvocation;
	}

	public SiebelEventInvocation getSiebelEventInvocation(){
		return siebelEventInvocation;
	}


	public void setLogger(SiebelLogger logger){
		this.logger = logger;
	}

	public SiebelLogger getLogger(){
		return logger;
	}

	public EventSourceContext<N> getContext() {
		return context;
	}

	public void setContext(EventSourceContext<N> context) {
		this.context = context;
	}

	public void startService(){
		// Each call creates a new thread object and does not stop an earlier one, so callers must
		// stop before starting again, as the event source's isStarted flag arranges.
		siebelEventInvocationServiceThread = new SiebelEventInvocationServiceThread<N>(context, siebelEventInvocation, jdbHolder, sharedResource);
		siebelEventInvocationServiceThread.setSiebelEventInvocationService(this);
		siebelEventInvocationServiceThread.setLogger(logger);
		// The port is read from the shared connection resource, so setSharedResource must have
		// been called before this.
		siebelEventInvocationServiceThread.setHttpPort(sharedResource.getSiebelPort());
		siebelEventInvocationServiceThread.start();

	}
	
	
	

	public void stopService(){
		if (siebelEventInvocationServiceThread != null) {
			// Clearing the reference lets a later startService build a fresh thread and turns a
			// repeated stop into a no-op.
			siebelEventInvocationServiceThread.stop();
			siebelEventInvocationServiceThread = null;
		}
	}

	public String getActivityOutputType() {
		return activityOutputType;
	}

	public void setActivityOutputType(String outputType) {
		this.activityOutputType = outputType;
	}

	public void initService(){
		try {
			jdbHolder = makeSiebelConnection(getSharedResource());
		} catch (SiebelJDBException e) {
			// Wraps the checked SiebelJDBException so a connection failure surfaces as a lifecycle
			// fault of the event source.
			throw new ActivityLifecycleFault(e);
		}
		
		FileReader runtimeXsdReader = new FileReader();
		// The object type, compared case-insensitively, picks the XSD reader and the cast of the
		// configured object. The business-component query uses SblBusComp, and either integration
		// type uses SblIntComp. Any other type reads no XSD.
		if ("Query Siebel Business Component".equalsIgnoreCase(siebelEventInvocation.getSiebelObjectType())) {
			runtimeXsdReader.readXsdFileBOEventInvocation((SblBusComp)siebelEventInvocation.getObject(), siebelEventInvocation , context, logger);
		} else if ("Query Siebel Integration Component".equalsIgnoreCase(siebelEventInvocation.getSiebelObjectType()) || "Send Receive Integration Object".equalsIgnoreCase(siebelEventInvocation.getSiebelObjectType())) {
			runtimeXsdReader.readXsdFileIOEventInvocation((SblIntComp)siebelEventInvocation.getObject(), siebelEventInvocation , context, logger);
		}

	}

	/**
	 * Factory for the connection holder that subclasses can override; it reads the module name
	 * from context, so setContext must come before initService.
	 */
	protected JDBHolder makeSiebelConnection(SiebelSharedConfig connection) throws SiebelJDBException{
		JDBHolder jdbHolder = new JDBHolder(connection, logger, context.getModuleName());
		return jdbHolder;
	}


	public void destroyService() {
		if (siebelEventInvocationServiceThread != null) {
			// Destroy takes the same path as stop, but calls destroy on the thread instead of
			// stop.
			siebelEventInvocationServiceThread.destroy();
			siebelEventInvocationServiceThread = null;
		}

	}


}
