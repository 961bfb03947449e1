// Stand-in for the process engine (not rebuilt): only what the project calls.
package com.tibco.bx.api.management;

/** A checkpointed job that can be restarted. */
public interface BxCheckpointInfo {

	String getProcessId();

	String getProcessName();

	String getApplicationName();

	String getApplicationVersion();

	String getOwnerModuleName();

	String getOwnerModuleVersion();

	String getDeploymentUnitName();

	String getDeploymentUnitVersion();

	String getModuleName();

	String getModuleVersion();

	String getDupKey();
}
