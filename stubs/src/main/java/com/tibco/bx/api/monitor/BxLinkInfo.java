// Stand-in for the process engine's monitor API (the engine is not rebuilt): a link (transition) between two tasks.
package com.tibco.bx.api.monitor;

public interface BxLinkInfo {

	String getAppName();

	String getAppVersion();

	String getModuleName();

	String getModuleVersion();

	String getRuntimeModuleName();

	String getProcessName();

	String getProcessInstanceId();

	String getName();
}
