package com.tibco.bw.core.runtime.api;

import java.util.List;

/**
 * Engine-wide management operations: process instance queries, suspend, resume and cancel,
 * checkpoint listing, removal and restart, and starter start and stop. Most listing methods are
 * deprecated; getProcessInstancesInfo is the query that is not.
 */
public interface BWEngineManagement {


    /**
     * Returns a list of {@link BWProcessInstanceInfo} for the current BW engine for a given process name.
     * @param processName the name of the process
     * @return
     * @throws BWEngineException
     */
    @Deprecated
    public List<BWProcessInstanceInfo> listProcessInstanceInfoForProcessName(String processName)
            throws BWEngineException;
    /**
     * Deprecated overload that limits the process-name lookup to one module.
     */
    @Deprecated
    public List<BWProcessInstanceInfo> listProcessInstanceInfoForProcessName(String processName, String moduleName)
            throws BWEngineException;


    /**
     * Returns a list of {@link BWProcessInstanceInfo} for the current BW engine for a given module name
     *
     * @param bwModuleName  the name of the module
     * @return
     * @throws BWEngineException
     */
    @Deprecated
    public List<BWProcessInstanceInfo> listProcessInstanceInfoForModuleName(String bwModuleName)
            throws BWEngineException;
    /**
     * Deprecated overload that also filters by module version.
     */
    @Deprecated
    public List<BWProcessInstanceInfo> listProcessInstanceInfoForModuleName(String moduleName, String moduleVersion)
            throws BWEngineException;

    /**
     * Returns a list of {@link BWProcessInstanceInfo} for the current BW engine for a given module name and process name
     * @param processName the name of the process
     * @param moduleName the name of the module
     * @return
     * @throws BWEngineException
     */
    @Deprecated
    public List<BWProcessInstanceInfo> listProcessInstanceInfoForModuleNameProcessName(String processName, String moduleName)
            throws BWEngineException;

    /**
     * Returns a list of {@link BWProcessInstanceInfo} for the specified BWEngine with the given
     *  moduleName and its version  and process name to fetch the {@link BWProcessInstanceInfo}
     *
     * @param moduleName the name of the module to which the process belongs to
     * @param moduleVersion  the version of the module to which the process belongs to
     * @param processName  the name of the process who's instance info to be fetched
     * @return List of {@link BWProcessInstanceInfo} for all process of given name for the specified module
     * @throws BWEngineException
     */
    @Deprecated
    public List<BWProcessInstanceInfo> listProcessInstanceInfoForModuleNameProcessName(String moduleName,String moduleVersion,
    	    String processName) throws BWEngineException;

    /**
     * Returns a list of {@link BWProcessInstanceInfo} for the current BW engine for all modules.
     * @return
     * @throws BWEngineException
     */
    @Deprecated
    public List<BWProcessInstanceInfo> listProcessInstanceInfoForAllModules() throws BWEngineException;
    /**
     * Deprecated overload scoped by cachedName.
     */
    @Deprecated
    public List<BWProcessInstanceInfo> listProcessInstanceInfoForAllModules(String cachedName) throws BWEngineException;

    /**
     * Returns the state summary of the process instance.
     * @param processInstanceId the id of the process
     * @return
     * @throws BWEngineException
     */
    @Deprecated
    public String getProcessInstanceStateSummary(String processInstanceId)  throws BWEngineException;


    /**
     * The non-deprecated query. It is scoped by cachedName and cachedVersion and then filtered by
     * the criteria for module name, module version and process name. Its five-argument shape is
     * easy to confuse with the six-argument default below, which also takes a process state.
     */
    public List<BWProcessInstanceInfo> getProcessInstancesInfo(String cachedName,String cachedVersion,
    	    String  criteriaForModuleName,String  criteriaForModuleVersion, String criteriaForProcessName) throws BWEngineException;

    /**
     * Returns a list of {@link BWProcessInstanceInfo} for the specified process  state, module and process instance meeting the specified criteria
     * @param bwApplicationName of the application from which the {@link BWProcessInstanceInfo} are to be fetched
     * @param bwApplicationVersion of the application from which the {@link BWProcessInstanceInfo} are to be fetched
     * @param bwModuleName  of the module from which the {@link BWProcessInstanceInfo} are to be fetched
     * @param bwModuleVersion of the module from which the {@link BWProcessInstanceInfo} are to be fetched
     * @param bwProcessName of the process from which the {@link BWProcessInstanceInfo} are to be fetched
     * @param processState  state of the process to fetch the {@link BWProcessInstanceInfo}
     * @return List of {@link BWProcessInstanceInfo} for all processes meeting the specified criteria
     * @throws BWEngineException
     */
    public default List<BWProcessInstanceInfo> getProcessInstancesInfo(String bwApplicationName, String bwApplicationVersion,
    	    String bwModuleName, String bwModuleVersion, String bwProcessName, String processState) throws BWEngineException{
    	// The default returns null, not an empty list. An implementation that does not override
    	// this state-filtered variant gives callers null, so check for it before iterating.
    	return null;
    }


    /**
     * Returns the runtime status information for a process instance.
     * @param processInstanceId the id of the process
     * @return
     * @throws BWEngineException
     */
    public BWProcessInstanceInfo getProcessInstanceInfo(String processInstanceId) throws BWEngineException;



    /**
     * Returns the summary for a process instance.
     * @param processInstanceId the id of the process
     * @return
     * @throws BWEngineException
     */
    public String getProcessInstanceSummary(String processInstanceId) throws BWEngineException;



    /**
     * Suspends a currently active process instance.
     * @param processInstanceId the id of the process
     * @throws BWEngineException
     */
    public void suspendProcessInstance(String processInstanceId) throws BWEngineException;


    /**
     * Resumes a processInstanceId currently suspended process instance.
     * @param processInstanceId the id of the process
     * @throws BWEngineException
     */
    public void resumeProcessInstance(String processInstanceId) throws BWEngineException;



    /**
     * Cancels a currently active or suspended process instance.
     *
     * @param processInstanceId the id of the process
     * @throws BWEngineException
     */
    public void cancelProcessInstance(String processInstanceId) throws BWEngineException;


    /**
     * Returns a list of recoverable process information from the persistence store.
     *
     * @param applicationName
     * @param applicationVersion
     * @param moduleName
     * @param moduleVersion
     * @return
     * @throws BWEngineException
     */

    public List<BWRecoverableProcessInfo> listCheckpoints(String applicationName, String applicationVersion,String moduleName,String moduleVersion) throws BWEngineException;


    /**
     * Removes checkpoint instances from the persistence store.
     *.
     * If the exceptionalInfo field of the <code>
     * BWRecoverableProcessInfo</code> is null, there is no process instance that will be removed.
     *.
     * @param applicationName the application name
     * @param applicationVersion the application version
     * @param processfault the process fault id
     * @param moduleName the module name
     * @param moduleVersion the module version
     * @throws BWEngineException
     */
    public void removeCheckpoints(String applicationName, String applicationVersion,String moduleName,
            String moduleVersion,String processfault) throws BWEngineException;


    /**
     * Recovers checkpoint instances from the persistence store.
     *.
     * If the exceptionalInfo field of the <code>
     * BWRecoverableProcessInfo</code> is null, there is no process instance will be recovered.
     *.
     * If the exceptionalInfo field of the processfault, it will just retrigger that process instance.
     *
     * @param applicationName
     * @param applicationVersion
     * @param processfault the process fault id
     * @param moduleName
     * @param moduleVersion
     * @throws BWEngineException
     */
    public void restartCheckpoints(String applicationName, String applicationVersion,String moduleName,String moduleVersion,String processfault) throws BWEngineException;


    /**
     * Starts a process starter.
     * @param bwApplicationName the application name.
     * @param bwApplicationVersion the application version.
     * @param bwModuleName the module name.
     * @param activityName the activity name in the process.
     * @throws BWEngineException if the starter cannot be found or the starter cannot be started or unsupported starter type.
     */
    public void startStarter(String bwApplicationName, String bwApplicationVersion, String bwModuleName, String activityName)
            throws BWEngineException;


    /**
     * Stops a process starter.
     * @param bwApplicationName the application name.
     * @param bwApplicationVersion the application version.
     * @param bwModuleName the module name.
     * @param activityName the activity name in the process.
     * @throws BWEngineException if the starter cannot be found or the starter cannot be stopped or unsupported starter type.
     */
    public void stopStarter(String bwApplicationName, String bwApplicationVersion, String bwModuleName, String activityName)
            throws BWEngineException;
}
