/*
 * Read-only description of a recoverable process: its unique process id, its application, owner
 * module, deployment unit and module names with versions, and its duplicate key and status.
 */
package com.tibco.bw.core.runtime.api;

public interface BWRecoverableProcessInfo {

    /*
     * Unique Id for this process instance
     */
    String getProcessId();

    String getApplicationName();

    String getApplicationVersion();

    String getOwnerModuleName();

    String getOwnerModuleVersion();

    String getDeploymentUnitName();

    String getDeploymentUnitVersion();

    String getModuleName();

    String getModuleVersion();

    String getProcessName();

    String getDupKey();

    String getStatus();
}
