/*
 * The runtime's side of an event source: identity strings for the source, process, module and
 * deployment unit, its output element type, module resource and XML contexts, and property lookup.
 * Events enter through the newEvent overloads, which take the message plus optional event context,
 * security Subject, activity resource with an ID and shared-resource flag, or an EventSourceFault.
 * The property getters declare a not-registered exception, so a property is registered before it
 * is read.
 */
package com.tibco.bw.runtime;

import javax.security.auth.Subject;

import org.genxdm.ProcessingContext;
import org.genxdm.typed.TypedContext;
import org.genxdm.xs.components.ElementDefinition;

public interface EventSourceContext<N> {

	public String getEventSourceName();

	public String getActivityTypeId();

	public String getEventSourceId();

	public String getEventSourceInstanceId();

	/**
	 * Answers whether this source starts processes rather than receiving signals, matching
	 * EventSourceKind.
	 */
	public boolean isProcessStarter();

	public String getProcessName();

	public String getModuleName();

	public String getModuleVersion();

	public String getDeploymentUnitName();

	public String getDeploymentUnitVersion();

	public ClassLoader getClassLoader();

	public ElementDefinition getEventSourceOutputType();

	public ModuleResource<N> getModuleResource();

	/**
	 * Simplest form of newEvent, with no event context, subject or resource.
	 */
	public void newEvent(N eventMsg);
	
	/**
	 * The EventContext lets the runtime later call confirm, reply or release for this event.
	 */
	public void newEvent(N eventMsg, EventContext<N> eventCtx);
	
	/**
	 * Adds a Subject for the identity under which the event runs.
	 */
	public void newEvent(N eventMsg, EventContext<N> eventCtx, Subject subject);
	
	/**
	 * Resource-carrying overloads declare UnsupportedOperationException, so callers must expect a
	 * context that does not handle them.
	 */
	public void newEvent(N eventMsg, ActivityResource activityContext, String id) throws UnsupportedOperationException;
	
	public void newEvent(N eventMsg, ActivityResource activityContext, String id, EventContext<N> eventCtx) throws UnsupportedOperationException;	
	
	/**
	 * Same as the ActivityResource form, typed to SerializableActivityResource.
	 */
	public void newEvent(N eventMsg, SerializableActivityResource activityContext, String id) throws UnsupportedOperationException;
	
	public void newEvent(N eventMsg, SerializableActivityResource activityContext, String id, EventContext<N> eventCtx) throws UnsupportedOperationException;	
	
	/**
	 * The boolean says whether the resource is treated as a new shared resource for the given ID.
	 */
	public void newEvent(N eventMsg,
			ActivityResource activityContext,
			String id,
			boolean newSharedResource) throws UnsupportedOperationException;
	
	public void newEvent(N eventMsg, ActivityResource activityContext,
			String id,
			boolean newSharedResource,
			EventContext<N> eventCtx) throws UnsupportedOperationException;
	
	public void newEvent(N eventMsg, SerializableActivityResource activityContext,
			String id,
			boolean newSharedResource) throws UnsupportedOperationException;
	
	public void newEvent(N eventMsg, SerializableActivityResource activityContext,
			String id,
			boolean newSharedResource,
			EventContext<N> eventCtx) throws UnsupportedOperationException;

	/**
	 * This method causes an instance of EventSourceFault to be processed by the PE.
	 * @param eventSourceFault - a runtime instance of an EventSourceFault.
	 */
	public void newEvent(EventSourceFault eventSourceFault);

	public ProcessingContext<N> getXMLProcessingContext();

	<A> TypedContext<N, A> getXMLTypedContext();

	/**
	 * The same lookup EventSource.setEventSourceContext uses to obtain its logger.
	 */
	public <T> ActivityLogger getActivityLogger(Class<T> clazz);

	public void registerModuleProperty(String propertyName) throws ModulePropertyNotFoundException;
	public String getModuleProperty(String propertyName) throws ModulePropertyNotRegisteredException,ModulePropertyNotFoundException;
	public void registerProcessProperty(String propertyName) throws ProcessPropertyNotFoundException;
	public String getProcessProperty(String propertyName) throws ProcessPropertyNotRegisteredException,ProcessPropertyNotFoundException;

	/**
	 * Lookup by key with no register step, unlike the module and process properties.
	 */
	public String getSystemProperty(String key);
}
