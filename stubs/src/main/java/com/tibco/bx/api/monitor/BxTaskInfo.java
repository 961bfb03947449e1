// Stand-in for the process engine's monitor API (the engine is not rebuilt): a task (activity) of a process instance.
package com.tibco.bx.api.monitor;

public interface BxTaskInfo {

	String getAppName();

	String getAppVersion();

	String getModuleName();

	String getModuleVersion();

	String getRuntimeModuleName();

	String getProcessName();

	String getProcessTemplateId();

	String getProcessInstanceId();

	String getName();

	String getTaskType();

	String getInternalId();

	String getParentInternalId();

	/** The time the task took to evaluate, in milliseconds. */
	long getEvalTime();

	/** The iteration of the loop that runs the task, null outside a loop. */
	Integer getIteration();
}
