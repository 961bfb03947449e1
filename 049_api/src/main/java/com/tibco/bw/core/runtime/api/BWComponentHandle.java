package com.tibco.bw.core.runtime.api;

/**
 * Interface for the application domain to manage the BW component.
 *
 */
public interface BWComponentHandle {

    /**
     * Returns the name of the BW application that contains the BW component.
     * @return BW Application Name
     */
    public String getApplicationName();

    /**
     * Returns the version of the BW application that contained the BW component.
     * @return BW Application Version
     */
    public String getApplicationVersion();


    /**
     * Returns the name of the BW component.
     * @return BW Component Name
     */
    public String getComponentName();

    /** Returns the version of the BW component.
     *
     * @return BW Component Version
     */
    public String getComponentVersion();


    /**
     * Returns the handle for the MDL service.
     * @param serviceName            Service name defined in module.json
     * @param expectedDataModelHint  The expected MDL type
     * @param validatorReceiver      The callback for handling the input or output of current service.
     * @return The end snapshot
     * @throws BWEngineException    The exception occurred during the get service
     */
    public ServiceEndpoint getServiceEndpoint(String serviceName, Endpoint.MessageDataModel expectedDataModelHint,
            ServiceEndpointRegulator validatorReceiver) throws BWEngineException;



    /** Returns the data associated with the given component engine handle.
     *  Typically, the associated data will be used later by other engine
     *  operations, such as, in {@link BWEngine#unDeployComponent}
     *
     * @return the data associated with the component engine handle
     */
    public Object getBWEngineData();


    /**
     * Sets the Framework Data for the current component
     *
     * @param data the semantic as the BW Engine Data. This is the data
     * the framework layer would like to keep for later use after
     * returning the engine handle.
     */
    public void setFrameworkData(Object data);


    /** Returns the Framework Data for the current component that has
     * been set via {@link #setFrameworkData(Object)}.
     *
     * @return the data associated with the component framework handle
     */
    public Object getFrameworkData();

    /**
     * Calls the BW Engine to init a component.
     *
     * <br>It performs the following tasks to initialize the component
     *
     * <li>
     * <ul>Init the component.managerlet.son the Component</ul>
     * <ul>Init the component.servicelet.son the Component</ul>
     * <ul>Init the j OSGi Services for internal process invocation</ul>
     * </li>
     *
     * @throws BWEngineException
     * @throws BWEngineContainingException
     */
    public void initComponent() throws BWEngineException, BWEngineContainingException;


    /**
     * Calls the BW Engine to gracefully destroy a component when the current component container is scheduled to be destroyed
     *.
     * The implementation calls component.cleanupComponentGraceful() and will finish the current active page before unloading it, and prevent new pages from being scheduled to the component.
     *
     * @throws BWEngineException
     * @throws BWEngineContainingException
     */
    public void destroyComponent() throws BWEngineException, BWEngineContainingException;


    /**
     * Starts running the component only when an application level operation in groan mode is executed.
     * This operation enables the BW Engine to start scheduling pages of the component when relevant events occur.
     * In details, it performs the following tasks:
     * Runs the component.startComponent().
     * When the components are started, it also blocks or unblocks the concurrent transitions if they are being paused or resumed for maintenance in group environment.
     * If the same component has been started before, this operation does not have any effect and no exceptions will be thrown.
     *
     * @throws BWEngineException
     * @throws BWEngineContainingException
     */
    public void startComponent() throws BWEngineException,BWEngineContainingException;


    /**
     * Stops scheduling pages of the shared resources for process starter instances when a relevant event occurs in groan mode.
     * This is called by stopApplicationProcessStarters() to prevent any new process from being instantiated
     * and stop scheduling any jobs associated with process starters in groan mode.
     * This operation could be used to perform scheduler cleanup or to gracefully stop the application at a later stage in groan mode.
     * If the component has been stopped before, this operation does not have any effect and no exceptions will be thrown.
     *
     * @throws BWEngineException
     * @throws BWEngineContainingException
     */
    public void stopComponentForceful() throws BWEngineException,BWEngineContainingException;

    /**
     *  update the flow limit.
     * @param flowLimit  the flow limit to update
     */
    public void updateFlowLimit(int flowLimit);

    /**
     * Get dynamic flowlimit
     * @return String flowlimit
     */
    public String getFlowLimit();


    /**
     * Starts scheduling pages of the shared resources for all timer process starters immediately
     * which are associated with the BW Application when events occur.
     * It starts scheduling the shared resources for each timer process starter of the BW application artifact. When a relevant event occurs and run all the pages of the shared resources against any data associated with the timers.
     * To stop scheduling the shared resources for each application artifact for each timer process starter, refer to stopComponentProcessStarters().
     * In details, it runs the following tasks:
     * for each timer process starter in the BW application, if it was not started before,
     * Runs all timer starter connect operations.
     * In the case of group environment, it will only schedule jobs on the assigned (the group with timer_starter_group property) BW engine node.
     *
     * @throws BWEngineException
     * @throws BWEngineContainingException
     */
    public void startComponentProcessStarters() throws BWEngineException,BWEngineContainingException;


    /**
     * Stops scheduling pages of the shared resources for process starter instances when a relevant event occurs.
     * This is called by stopApplicationProcessStarters() to prevent any new process from being instantiated
     * and stop scheduling any jobs associated with process starters
     * This operation could be used to perform scheduler cleanup or to gracefully stop the application at a later stage
     *
     * @throws BWEngineException
     * @throws BWEngineContainingException
     */
    public void stopComponentProcessStarters() throws BWEngineException,BWEngineContainingException;


    /**
     * Returns true if this Component Engine Handle is valid, and false if it isn't
     *
     * @return true if this Component Engine Handle is valid, and false if it isn't
     */
    public boolean isValid();


    /**
     * Destroys this component handle.
     */
    public void destroy();


    /**
     * Return the Component status. Apart from the status for various starters, this
     * also has the status whether component is activated on single node or multiple node.
     *
     * @return
     */
    public BWComponentStatus getComponentStatus();
}
