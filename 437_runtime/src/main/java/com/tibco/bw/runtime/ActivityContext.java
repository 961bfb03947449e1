/*
 * Describes what the runtime exposes to one activity instance: identity strings for the activity,
 * process, module and deployment unit, its loggers, its XML input and output element types, the
 * module resource and XML contexts, its class loader and loop placement, and module and process
 * property lookup. Activity.setActivityContext reads the logger from it, and ActivityFault's
 * constructors take it when a fault is raised.
 */
package com.tibco.bw.runtime;

import java.util.List;

import org.genxdm.ProcessingContext;
import org.genxdm.typed.TypedContext;
import org.genxdm.xs.components.ElementDefinition;

public interface ActivityContext<N> {

	public String getActivityName();

	public String getActivityTypeId();

	public String getActivityId();

	public String getActivityInstanceId();

	public String getProcessName();

	public String getModuleName();

	public String getModuleVersion();

	public String getDeploymentUnitName();

	public String getDeploymentUnitVersion();

	/**
	 * Yields a logger for the given class; the other overload takes a category name instead.
	 */
	public <T> ActivityLogger getActivityLogger(Class<T> clazz);

	public ActivityLogger getActivityLogger(String categoryName);

	public ElementDefinition getActivityInputType();

	public ElementDefinition getActivityOutputType();

	public ModuleResource<N> getModuleResource();

	ProcessingContext<N> getXMLProcessingContext();

	<A> TypedContext<N, A> getXMLTypedContext();

	public ClassLoader getClassLoader();

	@Deprecated
	public String getGroupType();

	public boolean isWithinLoop();

	/**
	 * The property getters declare a not-registered exception, so a property is registered before
	 * it is read.
	 */
	public void registerModuleProperty(String propertyName) throws ModulePropertyNotFoundException;
	public String getModuleProperty(String propertyName) throws ModulePropertyNotRegisteredException,ModulePropertyNotFoundException;
	public void registerProcessProperty(String propertyName) throws ProcessPropertyNotFoundException;
	public String getProcessProperty(String propertyName) throws ProcessPropertyNotRegisteredException,ProcessPropertyNotFoundException;

	public List<Object> getXPathFunctions() throws XPathFunctionAccessException;
}
