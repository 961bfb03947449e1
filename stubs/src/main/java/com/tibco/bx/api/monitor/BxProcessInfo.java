// Stand-in for the process engine's monitor API (the engine is not rebuilt): a process instance as its events
// describe it.
package com.tibco.bx.api.monitor;

public interface BxProcessInfo {

	String getAppName();

	String getAppVersion();

	String getModuleName();

	String getModuleVersion();

	String getRuntimeModuleName();

	String getProcessName();

	String getProcessTemplateId();

	String getProcessInstanceId();

	String getParentProcessId();

	String getJobId();

	String getCustomId();

	String[] getTrackingInfo();

	Throwable getException();

	boolean getRestartedFromCheckpoint();
}
