/*
 * Declares engine queries and controls keyed by application name and version. They list active and
 * recoverable process instances, remove or restart recoverable ones, start or stop a component
 * within a module, switch synchronous event delivery for a component, and fetch one instance's
 * info or summary by id. Most methods declare throws Exception, so callers must handle checked
 * failures.
 */
package com.tibco.bw.frwk.api;

import com.tibco.bw.thor.management.model.node.ProcessInstanceInfo;
import com.tibco.bw.thor.management.model.node.RecoverableProcessInstanceInfo;

import java.util.Collection;

public interface BWEngineStatisticsManager {

	/**
	 * Get the list of active process instances for a process
	 * @param applicationName - name of the application
	 * @param applicationVersion - version of the application
	 * @param processName - name of the process
	 */
	
	Collection<ProcessInstanceInfo> getActiveProcesseInstancesForProcess(String applicationName, String applicationVersion, String processName) throws Exception;
	
	
	/**
	 * The default body ignores every argument, including state, and returns null. An
	 * implementation that does not override it therefore gives callers null rather than a
	 * collection.
	 */
	default Collection<ProcessInstanceInfo> getActiveProcesseInstancesForProcess(String applicationName, String applicationVersion, String processName, String state) throws Exception
	{
		return null;
	}
	
	Collection<RecoverableProcessInstanceInfo> getRecoverableProcessInstances(String applicationName, String applicationVersion) throws Exception;
	
	void removeRecoverableProcessInstances(String applicationName, String applicationVersion, String version) throws Exception;

	void restartRecoverableProcessInstances(String applicationName, String applicationVersion, String version) throws Exception;
	
	
	void startComponent(String applicationName, String applicationVersion, String moduleName, String componentName) throws Exception;
	
	void stopComponent(String applicationName, String applicationVersion, String moduleName, String componentName) throws Exception;
	
	ProcessInstanceInfo getActiveProcessInstanceForProcessId(String processId) throws Exception;

	Collection<ProcessInstanceInfo> getActiveProcesseInstancesForMainProcess(String mainProcessName, String moduleName, String applicationName) throws Exception;
	
	/**
	 * Unlike most methods here, this pair declares no checked exception.
	 */
	public void enableSynchronousEventDeliveryMode(String applicationName, String applicationVersion, String moduleName, String ComponentName);
	
	public void disableSynchronousEventDeliveryMode(String applicationName, String applicationVersion, String moduleName, String ComponentName);
	
	String getProcessInstanceSummary(String processInstanceId) throws Exception;
	
}
