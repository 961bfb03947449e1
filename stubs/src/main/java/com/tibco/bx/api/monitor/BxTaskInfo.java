// Stand-in for the process engine (not rebuilt): only what the project calls.
package com.tibco.bx.api.monitor;

/** An activity execution (task) of a job as the engine reports it. */
public interface BxTaskInfo {

	String getName();

	String getAppName();

	String getAppVersion();

	String getModuleName();

	String getModuleVersion();

	String getProcessName();

	String getProcessTemplateId();

	String getProcessInstanceId();

	String getTaskType();
}
