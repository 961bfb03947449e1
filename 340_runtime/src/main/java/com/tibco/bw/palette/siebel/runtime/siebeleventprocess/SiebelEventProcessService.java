/*
 * Holds the settings for one event-process source and runs its worker thread. The event source
 * sets the fields and then calls initService. initService opens the Siebel connection holder under
 * the context's module name and reads the publishing XSD that matches the object type.
 * startService then creates and starts a SiebelEventProcessServiceThread built from those pieces.
 * stopService and destroyService each act on the current thread and then null it, so repeating
 * either is a no-op.
 */
package com.tibco.bw.palette.siebel.runtime.siebeleventprocess;

import com.tibco.bw.palette.siebel.model.siebel.SiebelEventProcess;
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

public class SiebelEventProcessService<N> implements SiebelConstants {


	private EventSourceContext<N> context = null;
	/**
	 * Assigned in initService or through setJdbHolder and handed to the thread in startService.
	 */
	private JDBHolder jdbHolder;
	private SiebelEventProcess siebelEventProcess;
	private SiebelLogger logger = null;
	/**
	 * Non-null only from startService until stopService or destroyService.
	 */
	private SiebelEventProcessServiceThread<N> siebelEventProcessServiceThread;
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
	
	public void setSiebelEventProcess(SiebelEventProcess siebelEventProcess){
		this.siebelEventProcess = siebelEventProcess;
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
		// A new thread object is made on every call and any earlier one is left running, so stop
		// must come before a restart, which the event source's isStarted flag arranges.
		siebelEventProcessServiceThread = new SiebelEventProcessServiceThread<N>(context, siebelEventProcess, jdbHolder, sharedResource);
		siebelEventProcessServiceThread.setSiebelEventProcessService(this);
		siebelEventProcessServiceThread.setLogger(logger);
		// The port comes from sharedResource, so it must be set before this call.
		siebelEventProcessServiceThread.setHttpPort(sharedResource.getSiebelPort());
		siebelEventProcessServiceThread.start();

	}

	public void stopService(){
		if (siebelEventProcessServiceThread != null) {
			// Nulling the field after stop lets the next startService build a fresh thread.
			siebelEventProcessServiceThread.stop();
			siebelEventProcessServiceThread = null;
		}
	}
	
	public void destroyService() {
		if (siebelEventProcessServiceThread != null) {
			siebelEventProcessServiceThread.destroy();
			siebelEventProcessServiceThread = null;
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
			// The module name is read from context here and passed as the holder's project name,
			// so setContext must precede initService; the checked SiebelJDBException is wrapped as
			// a lifecycle fault.
			jdbHolder = makeSiebelConnection(getSharedResource(), context.getModuleName());
		} catch (SiebelJDBException e) {
			throw new ActivityLifecycleFault(e);
		}

		FileReader runtimeXsdReader = new FileReader();
		// The object type is matched case-insensitively. A business component goes to the BO
		// reader cast to SblBusComp, and either integration type goes to the IO reader cast to
		// SblIntComp. Any other value reads no schema.
		if ("Siebel Business Component".equalsIgnoreCase(siebelEventProcess.getSiebelObjectType())) {
			runtimeXsdReader.readXsdFileBOEventPub((SblBusComp)siebelEventProcess.getObject(), siebelEventProcess , context, logger);
		} else if ("Siebel Integration Component".equalsIgnoreCase(siebelEventProcess.getSiebelObjectType()) || "Send Complete Integration Object".equalsIgnoreCase(siebelEventProcess.getSiebelObjectType())) {
			runtimeXsdReader.readXsdFileIOEventPub((SblIntComp)siebelEventProcess.getObject(), siebelEventProcess , context, logger);
		}

	}

	/**
	 * Factory for the connection holder that subclasses can override; it takes the project name
	 * explicitly instead of reading it from context.
	 */
	protected JDBHolder makeSiebelConnection(SiebelSharedConfig connection, String projectName) throws SiebelJDBException{
		JDBHolder jdbHolder = new JDBHolder(connection, logger, projectName);
		return jdbHolder;
	}
	

}
