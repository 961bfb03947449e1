// Stand-in for the process engine's API (com.tibco.bx.api.management), which is not here: only what the project calls.
package com.tibco.bx.api.management;

/** Runs the engine's processes on request. */
public interface BxManagementAide {
    /** Starts a process of a deployed module directly, on an XML input; answers the engine's reply. */
    String createDirectSubprocess(String appName, String appVersion, String moduleName, String moduleVersion,
            String processName, String input, boolean wait) throws Exception;
}
