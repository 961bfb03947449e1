package com.tibco.bw.palette.dynamicscrmrest.runtime.eventsource;

import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.EntityEventSource;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.runtime.EventContext;

import org.genxdm.ProcessingContext;
import org.genxdm.xs.components.ElementDefinition;

/**
 * Implemented by the entity event source. The servlet takes its logger, user identity and host
 * name from it and hands it on to EntityEventProcessor, which builds the event through it.
 */
public interface NewEventCallBack<N> {

	boolean isEventAcceptable(String serverIdentity, String entityName, String messageName);

	ProcessingContext<N> getProcessingContext();

	EntityEventSource getEventSourceConfig();

	void newEvent(N result, EventContext<N> eventContext);

	ElementDefinition getOutputSchema();

	ActivityLogger getLogger();

	UserIdentity getUserIdentity();

	void raiseEventSourceException(Throwable throwable);

	String getHostName();
}
