/*
 * Contract the event source fulfils for the servlet and processor in this package. NetSuiteServlet
 * calls only getLogger, getUserIdentity and getHostName and passes the whole callback to
 * EntityEventProcessor. The other methods expose the listener configuration, the acceptance check,
 * the processing and event contexts, the output schema, delivery through newEvent and error
 * reporting. N is the node type of the XML model those contexts use.
 */
package com.tibco.bw.palette.netsuite.runtime.eventsource;

import com.tibco.bw.palette.netsuite.model.netsuite.RecordListener;
import com.tibco.bw.palette.netsuite.runtime.utils.LogUtils;
import com.tibco.bw.runtime.EventContext;
import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.bw.sharedresource.netsuite.runtime.NetSuiteConnectionResource;

import org.genxdm.ProcessingContext;
import org.genxdm.xs.components.ElementDefinition;

public interface NewEventCallBack<N> {
	

	 String SELECT_ALL_VALUE = "all";
	 

	/**
	 * Decides from record name, operation and event whether an incoming event is accepted; may
	 * throw.
	 */
	public abstract boolean isEventAcceptable(String recordName, String operation, String event) throws Exception;
	
	public abstract ProcessingContext<N> getProcessingContext() throws Exception;

	public abstract EventSourceContext<N> getEventSourceContext();

	public abstract NetSuiteConnectionResource getSharedResource() throws Exception;

	public abstract RecordListener getEventSourceConfig();

	public abstract void newEvent(N result, EventContext<N> eventContext);

	public abstract ElementDefinition getOutputSchema();
	public abstract LogUtils getLogger();

	public abstract UserIdentity getUserIdentity();

	public abstract void raiseEventSourceException(Throwable throwable);

	public abstract String getHostName();


}
