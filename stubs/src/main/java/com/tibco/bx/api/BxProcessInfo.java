// Stand-in for the process engine (not rebuilt): only what the project calls.
package com.tibco.bx.api;

/** A process template of a deployed module. */
public interface BxProcessInfo {

	String getProcessName();

	String getModuleName();

	String getModuleVersion();
}
