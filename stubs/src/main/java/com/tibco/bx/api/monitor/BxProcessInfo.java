// Stand-in for the process engine (not rebuilt): only what the project calls.
package com.tibco.bx.api.monitor;

/** A job (process instance) as the engine reports it. */
public interface BxProcessInfo {

	String getAppName();

	String getAppVersion();

	String getModuleName();

	String getModuleVersion();

	String getProcessName();

	String getProcessTemplateId();

	String getProcessInstanceId();

	String getParentProcessId();

	String getJobId();

	String getCustomId();

	String[] getTrackingInfo();
}
