package com.tibco.bw.core.runtime.api;

public interface BWProcessInstanceInfo {
    String getApplicationName();

    String getModuleName();

    String getProcessName();

    /*
     * Unique Id for this process instance
     */
    String getProcessId();

    /**
     * The default returns null, so implementers may skip it and callers must accept null.
     */
    default String getApplicationVersion() {
        // optional
        return null;
    }

    /**
     * Deprecated; getProcessId is the one documented as the unique id.
     */
    @Deprecated
    String getProcessInstanceId();

    String getProcessInstanceState();

    /*
     * Could be null
     */
    String getParentProcessName();

    /*
     * Unique id for parent process
     */
    String getParentProcessId();

    Integer getRevisionId();

    String getStartTime();

    String getProcessTemplateInstanceId();

    String getVersion();

    String getOwnerModuleName();

    String getMainProcessName();

    String getSubProcessName();
}
