// Stand-in for the process engine's monitor API (the engine is not rebuilt): a process starter.
package com.tibco.bx.api.monitor;

public interface BxStarterInfo {

	String getAppName();

	String getAppVersion();

	String getProcessName();

	String getStarterName();
}
