package com.tibco.bw.runtime;

import io.opentracing.Span;

import org.genxdm.ProcessingContext;
import org.genxdm.typed.TypedContext;

/**
 * Provides access to information about the process instance being executed. This contains methods
 * to retrieve the name of the process and the process instance id, access to the default XML
 * document builder and document factory, and accessors to manipulate all levels of resources
 * belonging to the current process instance.
 * 
 */
public interface ProcessContext<N> {

	/**
	 * Gets the name of the process instance.
	 * 
	 * @return The name of the process instance.
	 */
	public String getProcessName();

	/**
	 * Returns current process's application name.
	 * 
	 * @return The name of the application where this process is located.
	 */
	public String getApplicationName();

	/**
	 * Returns current process's application version.
	 * 
	 * @return The version of the application where this process is located.
	 */
	public String getApplicationVersion();

	/**
	 * Gets the process instance id (unique).
	 * 
	 * @return The process instance id (unique).
	 */
	public String getProcessInstanceId();

	/**
	 * Gets the job id (unique).
	 * 
	 * @return The job id (unique).
	 */
	public String getJobId();

	/**
	 * Gets the process instance id (unique).
	 * 
	 * @return The process instance id (unique).
	 * 
	 *         Note: getProcessId has been deprecated, use getProcessInstanceId() instead
	 */
	@Deprecated
	public String getProcessId();

	/**
	 * Gets the activity execution id (unique).
	 * 
	 * @return The activity execution id (unique).
	 */
	public String getActivityExecutionId();

	/**
	 * Gets the type of the enclosing group.
	 * 
	 * @return The group type.
	 */
	public String getGroupType();

	/**
	 * Creates the group resource specified by the group name parameter.
	 * 
	 * @param groupName
	 *            The name of the group.
	 * @param resource
	 *            The ActivityResource to be maintained at the group level context.
	 * 
	 * @throws GroupNotFoundException
	 *             The group name provided could not be found.
	 */
	public void setGroupResource(String groupName, ActivityResource resource) throws GroupNotFoundException;

	/**
	 * Creates the group resource specified by the group name parameter.
	 * 
	 * @param groupName
	 *            The name of the group.
	 * @param resource
	 *            The SerializableActivityResource to be maintained at the group level context.
	 * 
	 * @throws GroupNotFoundException
	 *             The group name provided could not be found.
	 */
	public void setGroupResource(String groupName, SerializableActivityResource resource) throws GroupNotFoundException;
	
	/**
	 * Gets the group resource specified by the group name parameter.
	 * 
	 * @param groupName
	 *            The name of the group.
	 * 
	 * @return The group resource specified by the group name parameter. If the resource for a group
	 *         name has not been set, null is returned.
	 */
	public ActivityResource getGroupResource(String groupName);

	/**
	 * Removes the group resource specified by the group name parameter. This method should only be
	 * used by code executing together with the exiting group activity.
	 * 
	 * @param groupName
	 *            The name of the group.
	 * 
	 * @return The {@link ActivityResource} removed from the group.
	 */
	public ActivityResource removeGroupResource(String groupName);

	/**
	 * This is a specialized get that returns the SerializableActivityResource associated with the
	 * group specified by its name.
	 * 
	 * @param groupName
	 *            The name of the group.
	 * 
	 * @return The group resource specified by the group name parameter. If the resource for a group
	 *         name has not been set, null is returned.
	 */
	public SerializableActivityResource getGroupSerializableResource(String groupName);

	/**
	 * Creates the loop resource specified by the loop name parameter.
	 * 
	 * @param loopName
	 *            The name of the loop.
	 * @param resource
	 *            The ActivityResource to be maintained at the loop level context.
	 * 
	 * @throws LoopNotFoundException
	 *             The loop name provided could not be found.
	 */
	public void setLoopResource(String loopName, ActivityResource resource) throws LoopNotFoundException;

	/**
	 * Creates the loop resource specified by the loop name parameter.
	 * 
	 * @param loopName
	 *            The name of the loop.
	 * @param resource
	 *            The SerializableActivityResource to be maintained at the loop level context.
	 * 
	 * @throws LoopNotFoundException
	 *             The loop name provided could not be found.
	 */
	public void setLoopResource(String loopName, SerializableActivityResource resource) throws LoopNotFoundException;

	/**
	 * Gets the loop resource specified by the loop name parameter.
	 * 
	 * @param loopName
	 *            The name of the loop.
	 * 
	 * @return The loop resource specified by the loop name parameter. If the resource for a loop
	 *         name has not been set, null is returned.
	 */
	public ActivityResource getLoopResource(String loopName);

	/**
	 * Removes the loop resource specified by the loop name parameter.
	 * 
	 * @param loopName
	 *            The name of the loop.
	 * 
	 * @return The removed loop resource specified by the loop name parameter. If the resource for a
	 *         loop name has not been set, null is returned.
	 */
	public ActivityResource removeLoopResource(String loopName);

	/**
	 * This is a specialized get that returns the SerializableActivityResource associated with the
	 * loop specified by its name.
	 * 
	 * @param loopName
	 *            The name of the loop.
	 * 
	 * @return The loop resource specified by the loop name parameter. If the resource for a loop
	 *         name has not been set, null is returned.
	 */
	public SerializableActivityResource getLoopSerializableResource(String loopName);

	/**
	 * Sets the resource for the process instance. The resource provided can be an
	 * ActivityResourceSerializable or ActivityResource.
	 * 
	 * @param key
	 *            The key uniquely identifying the resource.
	 * @param resource
	 *            The ActivityResource to be maintained at the process instance level context.
	 */
	public void setProcessResource(String key, ActivityResource resource);

	/**
	 * Sets the resource for the process instance. The resource provided can be an
	 * ActivityResourceSerializable or ActivityResource.
	 * 
	 * @param key
	 *            The key uniquely identifying the resource.
	 * @param resource
	 *            The SerializableActivityResource to be maintained at the process instance level
	 *            context.
	 */
	public void setProcessResource(String key, SerializableActivityResource resource);

	/**
	 * Sets the resource for the process instance.
	 * 
	 * @param key
	 *            The key uniquely identifying the resource.
	 * @param resource
	 *            The SerializableActivityResource to be maintained at the process instance level
	 *            context.
	 * @param isGlobal
	 *            flag to indicate if the resource is global to the process instance.
	 */
	public void setProcessResource(String key, SerializableActivityResource resource, boolean isGlobal);

	/**
	 * Gets the resource of the process instance within the specified activity execution scope. The
	 * resource has {@link ActivityResource} type.
	 * 
	 * @param key
	 *            The key uniquely identifying the resource.
	 * 
	 * @return The resource of the process instance within the specified activity execution scope.
	 *         If the resource was previously created for the passed in activity execution scope
	 *         and key, it is returned.
	 */
	public ActivityResource getProcessResource(String key);

	/**
	 * This is a specialized get that returns the resource of the process instance within the
	 * specified activity execution scope. The resource has {@link ActivityResource}
	 * type.
	 * 
	 * @param key
	 *            The key uniquely identifying the resource.
	 * @param isGlobal
	 *            flag to indicate if the resource is global to the process instance.
	 * 
	 * @return The resource of the process instance within the specified activity execution scope.
	 *         If the resource was previously created for the passed in activity execution scope
	 *         and key, it is returned.
	 */
	public ActivityResource getProcessResource(String key, boolean isGlobal);

	/**
	 * This is a specialized get that returns the SerializableActivityResource associated with the
	 * process the activity is a part of.
	 * 
	 * @param key
	 *            The key uniquely identifying the resource.
	 * 
	 * @return The process resource specified by the resource name parameter. If the resource for a
	 *         resource name has not been set, null is returned.
	 */
	public SerializableActivityResource getProcessSerializableResource(String key);

	/**
	 * Removes the resource of the process instance. This method should only be used by code
	 * executing together with the exiting process.
	 * 
	 * @param key
	 *            The key uniquely identifying the resource.
	 * 
	 * @return The removed {@link ActivityResource}.
	 */
	public ActivityResource removeProcessResource(String key);

	/**
	 * Sets the resource of the job. The resource provided can be an ActivityResourceSerializable
	 * or ActivityResource.
	 * 
	 * @param key
	 *            The job resource name uniquely identifying the resource.
	 * @param resource
	 *            The ActivityResource to be maintained at the job level context.
	 */
	public void setJobResource(String key, ActivityResource resource);

	/**
	 * Sets the resource of the job. The resource provided can be an ActivityResourceSerializable
	 * or ActivityResource.
	 * 
	 * @param key
	 *            The job resource name uniquely identifying the resource.
	 * @param resource
	 *            The ActivityResourceSerializable to be maintained at the job level context.
	 */
	public void setJobResource(String key, SerializableActivityResource resource);

	/**
	 * Gets the resource of the job. The resource has {@link ActivityResource} type.
	 * 
	 * @param key
	 *            The job resource name uniquely identifying the resource.
	 * 
	 * @return The resource of the Job. If the resource was previously created for the passed in
	 *         resource name, it is returned.
	 */
	public ActivityResource getJobResource(String key);

	/**
	 * This is a specialized get that returns the ActivityResourceSerializable associated with the
	 * Job the activity is a part of.
	 * 
	 * @param key
	 *            The Job resource name uniquely identifying the resource.
	 * 
	 * @return The job resource specified by the resource name parameter. If the resource for a
	 *         resource name has not been set, null is returned.
	 */
	public SerializableActivityResource getJobSerializableResource(String key);

	/**
	 * Removes the resource of the Job. This method should only be used by code executing during
	 * the Job completion.
	 * 
	 * @param key
	 *            The job resource name uniquely identifying the resource.
	 * 
	 * @return The removed {@link ActivityResource}.
	 */
	public ActivityResource removeJobResource(String key);

	/**
	 * This is a specialized get that returns the event context associated with the Event Source
	 * specified by its name. The event context encapsulates information about event source and out
	 * properties the event source generated.
	 * 
	 * @param eventSourceName
	 *            The event source name.
	 * 
	 * @return The event context specified by the name parameter. If the event context for an event
	 *         source name has not been set, null is returned.
	 */
	public EventContext<N> getEventContext(String eventSourceName);

	/**
	 * Gets the reference of the {@link ProcessingContext} for getting the
	 * {@link org.genxdm.io.FragmentBuilder} and
	 * {@link org.genxdm.io.DocumentBuilder}.
	 * 
	 * @return The {@link ProcessingContext}.
	 */
	public ProcessingContext<N> getXMLProcessingContext();

	/**
	 * Gets the typed context for constructing typed instance documents.
	 * 
	 * @return The typed context for constructing typed instance documents.
	 */
	public <A> TypedContext<N, A> getXMLTypedContext();

	/**
	 * Tracking info for this process instance as a String array; updateTrackingInfo is the
	 * matching setter.
	 */
	public String[] getTrackingInfo();

	public void updateTrackingInfo(String[] trackingContext);

	/**
	 * Uses the OpenTracing Span type; setActivitySpan is the matching setter.
	 */
	public Span getActivitySpan();

	public void setActivitySpan(Span span);

	/**
	 * The OpenTelemetry span of the running activity.
	 */
	public io.opentelemetry.api.trace.Span getOtlpActivitySpan();

}
