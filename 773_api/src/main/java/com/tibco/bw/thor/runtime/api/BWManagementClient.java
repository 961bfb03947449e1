package com.tibco.bw.thor.runtime.api;

import com.tibco.bw.thor.management.model.node.ActivityInfo;
import com.tibco.bw.thor.management.model.node.AppNodeRuntimeInfo;
import com.tibco.bw.thor.management.model.node.Application;
import com.tibco.bw.thor.management.model.node.BWEngineInfo;
import com.tibco.bw.thor.management.model.node.ProcessInfo;

import java.util.Collection;

/**
 * Every method declares a generic Exception, so callers must expect failures on any call. The
 * query methods identify an application by name and version. The statistics methods take only the
 * application name and process name.
 */
public interface BWManagementClient {

    /**
     * Retrieve node runtime information.
     */
    public AppNodeRuntimeInfo getSystemProcessInfo() throws Exception;

    /**
     * Retrieve engine information.
     */
    public BWEngineInfo getEngineInfo() throws Exception;

    /**
     * Retrieve information about all processes in a specified application.
     *
     * @param application the name of the application
     * @return the list of information for the processes in the given
     *            application.
     */
    public Collection<ProcessInfo> getAllProcessInfo(String application, String appVersion) throws Exception;

    /**
     * Retrieve information about the given process.
     *
     * @param application the application that contains the process
     * @param process the name of the process
     * @return information about the given process.
     */
    public ProcessInfo getProcessInfo(String application, String appVersion, String process) throws Exception;

    /**
     * Activity information in a particular process and application.
     *
     * @param application the application name
     * @param process the process name
     * @return the list of activity information.
     */
    public Collection<ActivityInfo> getActivityInfo(String application, String appVersion, String process) throws Exception;

    /**
     * Enables the collection of statistics for all activities in a given
     * process.
     *
     * @param appName the name of the application
     * @param processName the process to enable stats collection on
     */
    public void enableProcessStatisticsCollection(String appName, String processName) throws Exception;

    /**
     * Disables the collection of stats on the given process.
     *
     * @param appName the name of the application
     * @param processName the process to disable stats collection on
     */
    public void disableProcessStatisticsCollection(String appName, String processName) throws Exception;

    /**
     * Check if the stats collection is enabled or disabled for a given process
     *
     * @param appName the name of the application
     * @param processName the name of the process
     * @return true if enabled.
     */
    public boolean isProcessStatisticsCollectionEnabled(String appName, String processName) throws Exception;

    /**
     * Retrieves the list of defined applications on the system.
     */
    public Collection<Application> getApplications() throws Exception;

}
