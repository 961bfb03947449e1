package com.tibco.bw.core.runtime.api;

import java.util.List;

/**
 * Interface for the application domain to manage the BW application.
 *
 */
public interface BWApplicationHandle {

    /**
     * Returns all the installed components that are included in the BW application.
     * @return List of BWComponentHandle
     * @throws BWEngineException
     */
    public List<BWComponentHandle> getComponentHandles() throws BWEngineException;

    /**
     * Destroys the application, by releasing all runtime resources that
     * are needed to execute all included components.
     */
    public void destroy();

    /**
     * Returns if the application handle is valid for use.
     * @return True if the application handle is valid for use; otherwise returns false.
     */
    public boolean isValid();
    
    /**
     * Returns if the application is active or not
     * @return True if the application is stopped or inactive; otherwise returns false
     */   
    public boolean isApplicationStopped();
    
    /**
     * Starts running all the components in the application. 
     * This operation enables the BW Engine to start scheduling pages of the Shared resources. 
     * when relevant events occur. In details, it performs the following tasks:
     * 
     * For each component in the application,
     * === Runs the component.startComponent().
     * 
     * When the components are started, it also blocks or unblocks the concurrent transitions
     * if they are being paused or resumed for maintenance in group environment.
     * 
     * If the same component has been started before, this operation does not have any effect
     * and no exceptions will be thrown.
     * 
     * @throws BWEngineException
     * @throws BWEngineContainingException
     */    
    public void startApplication() throws BWEngineException, BWEngineContainingException;

    /**
     * This operation starts the do not pause services if they were suspended.
     * To pause a service, refer to pauseApplicationExecution().  
     * 
     * @throws BWEngineException
     * @throws BWEngineContainingException
     */
    public void resumeApplicationExecution() throws BWEngineException, BWEngineContainingException;
    
    /**
     * This operation suspends the do not pause services. To resume a paused service, refer to
     * resumeApplicationExecution(). 
     * 
     * @throws BWEngineException
     * @throws BWEngineContainingException
     */
    public void pauseApplicationExecution() throws BWEngineException, BWEngineContainingException;
    
    /**
     * The operation stops scheduling pages of the shared resources against the application artifacts 
     * when a relevant event occurs and meanwhile, schedules all the pages of the shared resources against 
     * any data associated with the application artifacts. In detail, it runs the following tasks:
     * 
     * Groan mode:
     * ---- For each component in the application,
     * ----- http component runs stopComponentProcessStarters()
     * ----- Runs the component.stopComponentForceful()
     * 
     * When BW is running in a group environment, this operation will also block concurrent transitions from 
     * being processed and will block request/reply services from executing any new requests 
     * (Thus this operation behaves the same as stopApplicationForceful() in this case). 
     * 
     * If the same component has been stopped before, this operation does not have any effect and 
     * no exceptions will be thrown.
     * 
     * @throws BWEngineException
     * @throws BWEngineContainingException
     */
    public void stopApplicationForceful() throws BWEngineException, BWEngineContainingException;

    /**
     * The operation stops scheduling pages of the shared resources for each application artifact associated with  
     * the process starters (such as Timer processes) when a relevant event occurs.
     * 
     * In details, it performs the following tasks to prevent any new process from being instantiated and 
     * stop scheduling any jobs associated with process starters. This operation could be used to performs 
     * scheduler cleanup or to gracefully stop the application at a later stage.
     * 
     * For each component in the Application,
     * ---- Runs the component.stopComponentProcessStarters().
     * If the component has been stopped before, this operation does not have any effect and no exceptions will be thrown.
     * 
     * @throws BWEngineException
     * @throws BWEngineContainingException
     */
    public void stopApplicationProcessStarters() throws BWEngineException, BWEngineContainingException;
    
    /**
     *  The operation resumes the scheduling of shared resources pages for each application artifact associated 
     *  with the process starters such as Timer processes.
     *  
     *  To stop scheduling the shared resources for each application artifact associated with the process starters,
     *  refer to stopApplicationProcessStarters(). 
     * 
     *  In details, it runs the following tasks: For each component in the Application, runs the
     * comp.startComponentProcessStarters()
     * 
     * If the same component has been started before, this operation does not have any effect and 
     * 
     * no exceptions will be thrown.
     * 
     * When BW running in group mode, it also starts scheduling jobs of asynchronous transitions if they were stopped via stopApplicationForceful().
     * 
     * @throws BWEngineException
     * @throws BWEngineContainingException
     */
    public void startApplicationProcessStarters() throws BWEngineException, BWEngineContainingException;
    
    /**
     * This operation gracefully stops the normal processing and scheduling of the shared resource 
     * pages when a relevant event occurs in groan mode.
     * 
     * In detail, it performs the following tasks:
     * For each component in the application,
     * ---- Runs the component.stopComponentProcessStarters()
     * ---- Runs the component.stopComponentGraceful(jobDoneCallback,interval) 
     * If the same component has been stopped before, this operation does not have any effect and no exceptions will be thrown.
     * Since stopModule() does not block the caller, this method could be safely invoked on any thread, 
     * eg. the UI thread that is drawing the screen.
     * 
     * @param appUninstallCallback
     *            the uninstaller to invoke when uninstalling application
     * @param ttl
     *            the time in seconds to forcefully uninstall the application
     * @throws BWEngineException
     * @throws BWEngineContainingException
     */
    public void stopApplicationGraceful(final BWApplicationUninstallCallback appUninstallCallback,
            long ttl) throws BWEngineException, BWEngineContainingException;
    
}
