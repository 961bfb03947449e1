// Stand-in for the process engine (not rebuilt): only what the project calls.
package com.tibco.bx.api.management;

/** A running job as the engine's management lists it. */
public interface BxProcessInstanceInfo {

	String getAppName();

	String getAppVersion();

	String getModuleName();

	String getOwnerModuleName();

	String getProcessName();

	String getMainProcessName();

	String getSubProcessName();

	String getParentProcessName();

	String getParentProcessId();

	String getProcessId();

	String getProcessState();

	Integer getRevisionId();

	String getStartTime();

	String getTemplateInstanceId();

	String getVersion();
}
