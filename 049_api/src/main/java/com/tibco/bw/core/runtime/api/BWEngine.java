package com.tibco.bw.core.runtime.api;

import com.tibco.bx.api.monitor.BxEventListener;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Interface that defines the BW Engine public APIs.
 *
 */
public interface BWEngine extends Iterable<BWModuleHandle>{

    /**
     * Tells an application apart from a shared library. installModule accepts both kinds, and
     * unDeployModule takes this type together with the deployment name and version to identify the
     * unit. The constants are lowercase, so name() returns the same lowercase text.
     */
    public enum BWDeploymentUnitType {
        /** A deployment unit type of BW Application*/
        application,

        /** A deployment unit type of shared library*/
        library
    };

    /**
     * Defines the runtime mode of a BW Engine instance.
     *
     */
    public enum BWEnginePersistenceMode {

        /** No persistence support, runs in active/passive HA fault tolerance mode.*/
        memory,

        /** Backed by a data store for persistent support, runs in active/active HA mode.*/
        datastore,

        /** Group running mode for fault tolerance, runs in active/active HA mode.*/
        group,

        /** Deprecated feature, FTGroup running mode for fault tolerance, runs in active/active HA mode.*/
        ftgroup
    }

    /**
     * Job priority levels. The constants are lowercase, so valueOf accepts text such as "high"
     * exactly as written and rejects "High".
     */
    public enum BWApplicationJobPriority {
        low, normal, high
    }

    /**
     * Shared literal values for string-typed properties. Compare configured values against these
     * constants instead of retyping the literals.
     */
    String BW_PROPERTY_VALUE_DEFAULT = "default";
    String BW_PROPERTY_VALUE_TRUE = "true";
    String BW_PROPERTY_VALUE_FALSE = "false";

    // Debugger connection type property and its values
    String BW_DEBUGGER_TECHNOLOGY_KEY = "debugger.technology";
    /**
     * Accepted values for the debugger.technology key above.
     */
    String BW_DEBUGGER_TECHNOLOGY_VALUE_REST = "rest";
    String BW_DEBUGGER_TECHNOLOGY_VALUE_JMX = "jmx";

    /**
     * A bare key with no "bw." prefix, unlike the engine and application property keys below.
     */
    String LOGGER = "Logger";


	/*
     * Engine properties
	 */

    String BW_ENGINE_THREAD_COUNT = "bw.engine.threadCount";
    /**
     * Stored as text like a configured value, so it must be parsed before use. It gives the thread
     * count when bw.engine.threadCount is not set.
     */
    String BW_ENGINE_THREAD_COUNT_DEFAULT_VALUE = "8";

    String BW_ENGINE_STEP_COUNT = "bw.engine.stepCount";
    /**
     * Default for bw.engine.stepCount, also stored as text; parse it before any numeric
     * comparison.
     */
    String BW_ENGINE_STEP_COUNT_DEFAULT_VALUE = "-1";
    String BW_ENGINE_PERSISTENCE_MODE = "bw.engine.persistenceMode";
    String BW_ENGINE_EVENT_PUBLISHER_ENABLED = "bw.engine.event.publisher.enabled";
    String BW_ENGINE_SEPARATE_LOGS_BY_APP = "bw.engine.separate.logs.by.app";
    String BW_ENGINE_GROUP_NAME = "bw.engine.groupName";
    String BW_ENGINE_GROUP_CONNECTION_PROVIDER = "bw.engine.groupProvider";
    String BW_ENGINE_DATA_SOURCE = "bw.engine.db";

    String BW_ENGINE_NAME = "bw.engine.name";

    /**
     * Signal-in event timeout purge settings, given as an interval and a message count under the
     * same prefix.
     */
    String BW_ENGINE_SIGNALIN_EVENTTIMEOUT_PURGE_INTERVAL = "bw.engine.activity.signalin.eventTimeout.purge.interval";
    String BW_ENGINE_SIGNALIN_EVENTTIMEOUT_PURGE_NUM_MSGS = "bw.engine.activity.signalin.eventTimeout.purge.numMsgs";
    String BW_ENGINE_CHECKPOINT_EXPIRED_DUPKEY_PURGE_INTERVAL = "bw.engine.checkpoint.expired.dupkey.purge.interval";

    String BW_ENGINE_ACTIVITY_ASYNC_WAITTIMEOUT_DEFAULT = "bw.engine.activity.async.waitTime";
    /**
     * Held as a long, unlike the string defaults above, so it needs no parsing. The
     * application-level key bw.application.activity.async.waitTime has the same default of 180000,
     * so changing one without the other lets engine and application defaults drift apart.
     */
    long BW_ENGINE_ACTIVITY_ASYNC_WAITTIMEOUT_DEFAULT_VALUE = 180000;

    /**
     * These keys use the shorter bw.appnode, bw.domain and bw.appspace names instead of the
     * bw.engine prefix; a lookup under bw.engine.* will not find them.
     */
    String BW_ENGINE_APP_NODE_NAME = "bw.appnode";
    String BW_ENGINE_DOMAIN_NAME = "bw.domain";
    String BW_ENGINE_APP_SPACE_NAME = "bw.appspace";
    /**
     * Paired keys: one turns weighted node use on, the other gives this node's weight.
     */
    String BW_ENGINE_USE_WEIGHTED_NODE ="bw.engine.use.weighted.node";
    String BW_ENGINE_NODE_WEIGHT ="bw.engine.node.weight";


    /**
     * The literal text "None", not null, so checks against it must use equals.
     */
    String BW_APPLICATION_COMPONENT_JOB_DEFAULT_PROPERTY_VALUE = "None";

    /**
     * Per-application job tuning keys. They use the bw.application prefix, which keeps them apart
     * from the engine-wide bw.engine keys above.
     */
    String BW_APPLICATION_COMPONENT_JOB_FLOWLIMIT = "bw.application.job.flowlimit";
    String BW_APPLICATION_COMPONENT_JOB_PRIORITY = "bw.application.job.priority";
    String BW_APPLICATION_COMPONENT_JOB_PAGE_THRESHOLD = "bw.application.job.pageThreshold";

    /**
     * Application-level key naming the appnode to activate on.
     */
    String BW_APPLICATION_COMPONENT_ACTIVATION_APPNODE_NAME = "bw.application.activation.appNodeName";

    /**
     * Input and output validation are separate switches, so each can be set without the other.
     */
    String BW_APPLICATION_COMPONENT_ACTIVITY_VALIDATE_INPUT = "bw.application.activity.validateInput";
    String BW_APPLICATION_COMPONENT_ACTIVITY_VALIDATE_OUTPUT = "bw.application.activity.validateOutput";
    String BW_APPLICATION_COMPONENT_ASYNC_WAITTIMEOUT_DEFAULT = "bw.application.activity.async.waitTime";

    /**
     * Checkpoint behaviour per application: keep faulted jobs, recover on restart, and a timeout
     * for duplicate keys.
     */
    String BW_APPLICATION_COMPONENT_CHECKPOINT_RETAIN_FAULTEDJOB = "bw.application.checkpoint.retainFaultedJob";
    String BW_APPLICATION_COMPONENT_CHECKPOINT_RECOVER_ON_RESTART = "bw.application.checkpoint.recoverOnRestart";
    String BW_APPLICATION_COMPONENT_CHECKPOINT_DUPKEY_TIMEOUT = "bw.application.checkpoint.dupKeyTimeout";

    String BW_APPLICATION_COMPONENT_JOB_PAGING_STRATEGY = "bw.application.job.paging.strategy";

    /**
     * Engine-wide switch for error reporting during application startup.
     */
    String BW_ENGINE_SHOW_ALL_ERRORS_WHILE_APPLICATION_STARTUP = "bw.engine.show.all.errors.while.application.startup";

    /**
     * Same value as BW_ENGINE_ACTIVITY_ASYNC_WAITTIMEOUT_DEFAULT_VALUE, and also held as a long;
     * keep the two aligned.
     */
    long BW_APPLICATION_COMPONENT_ASYNC_WAITTIMEOUT_DEFAULT_VALUE = 180000;

    /**
     * Appnode name used when running in the design-time environment.
     */
    String BW_DESIGNTIME_APPNODE_NAME = "BWEclipseAppNode";
	
    /**
     * Returns the name of the BW Engine instance.
     * @return
     */
    public String getName();


    /**
     * Register to the engine an activity manager.
     * @param activityManager An activity manager associated with a BW timer based activition class.
     */
    public void registerExtensionManager(BWActivityManager activityManager);


    /**
     * Remote a registered external activity manager from the BW Engine.
     * @param activityManager An activity manager associated with a BW timer based activition class.
     */
    public void unregisterExtensionManager(BWActivityManager activityManager);


    /**
     * Initializes the BW Engine inputContext and starts up the engine instance.
     *
     * @param initProperties the properties for initializing the engine inputContext
     * @throws BWEngineException
     */
    public void initEngine(Map<String, Object> initProperties) throws BWEngineException;


    /**
     * Destroy the BW Engine inputContext.
     * @throws BWEngineException
     */
    public void destroyEngine() throws BWEngineException;


    /**
     * Graceful destroy the BW Engine inputContext.
     * @throws BWEngineException
     */
    public void destroyEngineGraceful() throws BWEngineException;


    /**
     * Returns whether the BW Engine is in destroyed state.
     * @return
     */
    public boolean isDestroyed();

    /**
     * Installs the provided BW Module information to the BW Engine.
     * It supports both installing normal BW Applications and also installing reusable libraries.
     *
     * In details, it runs the following tasks in one-shot:
     * Populates the BW Shared Resources (ie. jndi shared configurations into JVM) to the BW Module based on the associated properties.
     * For timer based process starter,
     * If the engine runs in group mode, initialize the timer based process starter resources and define the corresponding cluster context.
     * If the engine runs in stand alone mode, initialize the timer based process starter resources.
     * For timer based process starters of the BW Module that are saved in the BW Application inputContext,
     * Initializes the timer based process starter-specific resources for each included module
     * and removes any cluster context for reassignment.
     * Recovers the BW Module for any jobs that must be restarted
     * Pages each saved jobs (also referred to as paging out a job) that are rendered from the given BW Module for runtime resource management within the BW engine.
     * After a job has been paged out, it stores all pages of the resource data (modules) corresponding  to the job in the unloaded store of the BW engine. Hence, the job can be resumed by paging in these resource data again.
     *
     * @param moduleContext the module context
     * @param processTemplates the module process templates
     * @return the module handle
     * @throws BWEngineException
     * @throws BWEngineContainingException
     */
    public BWModuleHandle installModule(BWModuleContext moduleContext,
            Collection<org.eclipse.bpel.model.Process> processTemplates)
            throws BWEngineException,
            BWEngineContainingException;



    /**
     * Installs the provided BW Module information to the BW Engine.
     * It supports both installing normal BW Applications and also installing reusable libraries.
     *
     * In details, it runs the following tasks in one-shot:
     * Populates the BW Shared Resources (ie. jndi shared configurations into JVM) to the BW Module based on the associated properties.
     * For timer based process starter,
     * If the engine runs in group mode, initialize the timer based process starter resources and define the corresponding cluster context.
     * If the engine runs in stand alone mode, initialize the timer based process starter resources.
     * For timer based process starters of the BW Module that are saved in the BW Application inputContext,
     * Initializes the timer based process starter-specific resources for each included module
     * and removes any cluster context for reassignment.
     * Recovers the BW Module for any jobs that must be restarted
     * Pages each saved jobs (also referred to as paging out a job) that are rendered from the given BW Module for runtime resource management within the BW engine.
     * After a job has been paged out, it stores all pages of the resource data (modules) corresponding  to the job in the unloaded store of the BW engine. Hence, the job can be resumed by paging in these resource data again.
     *
     * @param moduleContext the module context
     * @param processTemplates the module process templates
     * @param moduleSharedVariables the module shared variables
     * @param jobSharedVaribles the job shared variables
     * @return the module handle
     * @throws BWEngineException
     * @throws BWEngineContainingException
     */
    public BWModuleHandle installModule(BWModuleContext moduleContext,
            Collection<org.eclipse.bpel.model.Process> processTemplates,
            List<BWModuleSharedVariableInfo> moduleSharedVariables,
            List<BWJobSharedVariableInfo> jobSharedVaribles)
            throws BWEngineException,
            BWEngineContainingException;


    /**
     * UnInstalls the provided BW Module from the BW Engine.
     *
     * In details, it carries out the following tasks in one-shot:
     * Pause normal processing for all jobs associated with the given BW Module (which is not implemented but always returns true)
     * if (moduleHandle is valid), {
     *    Release all the BW Shared Resources (ie. jndi shared configurations in JVM) for the module handle.
     *    For timer based process starters of the BW Module
     *        Release all the BW Shared Resources (ie. jndi shared configurations in JVM) for the module handle.
     *        De-registers (ie. deletes) all registrations associated with the BW module such as shared resource connections, process elements and process templates.
     *        Destroys the associated Job template data with the given module of the process instance.
     *    Call moduleHandle.destroy
     * }
     *
     * @param moduleHandle the BWModule Handle
     * @throws BWEngineException
     * @throws BWEngineContainingException
     */
    public void unInstallModule(BWModuleHandle moduleHandle)
            throws BWEngineException,
            BWEngineContainingException;


    /**
     * UnDeploy the provided BW Module from the BW Engine.
     *
     * @param unitType The deployment unit type.
     * @param deploymentName The deployment unit name.
     * @param deploymentVersion The deployment unit version.
     * @param moduleName The module name.
     * @param moduleVersion The module version.
     * @throws BWEngineException
     * @throws BWEngineContainingException
     */
    public void unDeployModule(BWDeploymentUnitType unitType,String deploymentName,String deploymentVersion, String moduleName, String moduleVersion)
            throws BWEngineException,
            BWEngineContainingException;



    /**
     * Installs the given BW component information to the BW Engine context.
     *
     * @param componentContext the component context
     * @return the component handle
     * @throws BWEngineException
     * @throws BWEngineContainingException
     */
    public BWComponentHandle installComponent(BWComponentContext componentContext)
            throws BWEngineException,
            BWEngineContainingException;



    /**
     * UnInstall the provided component from BW Engine.
     * In details, it carries out the following tasks:
     *       Destroyed the rendered component
     *       Undeploys the component
     *       Other clean up tasks
     *
     * @param componentHandle the component handle
     * @throws BWEngineException
     * @throws BWEngineContainingException
     */
    public void unInstallComponent(BWComponentHandle componentHandle)
            throws BWEngineException,
            BWEngineContainingException;


    /**
     * UnDeploy the provided component from BW Engine.
     * In details, it carries out the following tasks:
     *      For each module,
     *         If the module exists,
     *             unDeployModule();
     *             remove the module from the Module handle list
     *             forceful destroy the module handle
     *      De-Registers (ie. deletes) the IRepository component
     *      De-Registers (ie. deletes) the Component artifact
     *      Call BWComponentEngineHandle.destroy
     *      Marks applicationDeployed to false
     *
     * @param componentName             the deploy name of the component
     * @param componentVersion          the deploy version of the component
     * @param applicationName           the deploy name of the current BW application that contains the component
     * @param applicationVersion        the deploy version of the current BW application that contains the component
     * @throws BWEngineException
     * @throws BWEngineContainingException
     */
    public void unDeployComponent(String componentName, String componentVersion,
            String applicationName, String applicationVersion)  throws BWEngineException,
            BWEngineContainingException;



    /**
     * Creates an application handle that is to be used for managing that application.
     *
     * In details, it runs the following tasks in one-shot:
     *         Defines the BW Application inputContext from the given list of handles, and registers the BW
     *         Application in the internal repository
     *         Defines the BW Application itself in the internal repository
     *         Marks the flag applicationDeployed as true
     *
     * @param componentHandles the BW Component Handle
     * @throws BWEngineException
     * @return
     */
    public BWApplicationHandle createApplicationHandle(List<BWComponentHandle> componentHandles)  throws BWEngineException;


    /**
     * Returns the BW Engine Management support access point.
     * @return
     */
    public BWEngineManagement getBWEngineManagement() throws BWEngineException;


    /**
     * Returns an array of MessageDataModel types supported by the engine.
     * @return
     */
    public Endpoint.MessageDataModel[] getEndpointMessageDataModel();


    /**
     * Returns true if the engine has enabled debugger, otherwise false.
     * @return
     */
    public boolean isDebuggerEnabled();


    /**
     * Enables the debugger using the specified initialization properties.
     *
     * <br>
     *
     * The following settings must be specified as part of the <i>options</i>
     * argument:
     *
     * <ul>
     * <li><code>bw.debug.address</code>: address and port number in
     * the form <code>(ip,port)</code>. For example,
     * <code>localhost:80</code></li>
     * <li><code>bw.authentication.type</code>: basic or none.</li>
     * <li><code>bw.authentication.username</code>: If type is basic, then the
     * user name.</li>
     * <li><code>bw.authentication.password</code>: If type is basic, then the
     * password.</li>
     * <li><code>bw.debug.ssl.enabled</code>: true or false.</li>
     * <li><code>bw.debug.ssl.keyStore</code>: If enabled, then the absolute
     * path of key store.</li>
     * <li><code>bw.debug.ssl.keyStorePassword</code>: If enabled, then the
     * password.</li>
     * </ul>
     *.
     * @param options the properties for the debugger
     * @param callback notified whether the debugger connection succeeded
     * @throws BWEngineException
     */
    public void enableDebugger(Map<String, Object> options,BWDebuggerConnectionCallback callback) throws BWEngineException;

    /**
     * Disables the debugger for the current engine.
     * Right now  disabling the debugger is not supported. To disable the debugger,
     * restart the application.
     *
     * @throws BWEngineException
     */
    public void disableDebugger() throws BWEngineException;


    /**
     * Returns true if the engine has enabled event listener, otherwise false
     * @return
     */
    public boolean isEventListenerEnabled();


    /**
     * Enables the event listener using the specified initialization properties
     *
     * @param eventChannel the properties for the event listener
     * @throws BWEngineException
     */
    public void enableEventListener(BWEventChannel eventChannel) throws BWEngineException;


    /**
     * Disables the event listener for the current engine.
     * Right now  disabling the event listener is not supported. To disable the event listener,
     * restart the application.
     *
     * @throws BWEngineException
     */
    public void disableEventListener() throws BWEngineException;


    /**
     * Enable the unit test mode
     * @param unitTestModeModule
     * @throws BWEngineException
     */
    public void enableUnitTestMode(String unitTestModeModule) throws BWEngineException;


    /**
     * Disables the unit test mode for the current engine.
     * Right now  disabling the unit test mode is not supported. To disable,
     * restart the application.
     * @param unitTestModeModule
     * @throws BWEngineException
     */
    public void disableUnitTestMode(String unitTestModeModule) throws BWEngineException;

    /**
     * Initializes all the non executable elements for an application. At this stage we
     * initialize all the elements for the current application which might be required by any job, whether
     * it is checkpointed, or started via active starter(web service, timer and rest starters)
     *
     * @param applicationName
     * @param applicationVersion
     */
    public void initializeNonExecutables(String applicationName,String applicationVersion);

    /**
     * Sets the value of latest application on the persistent store for later use
     *
     * @param name
     * @param version
     * @param latestAppPropertiesVersion
     */

    public void setLatestAppPropertiesVersion(String name, String version,int latestAppPropertiesVersion);

    /**
     * Enables the given listener for starter events.
     * @param bxEventListener the starter event listener
     */
    public void enableStarterEventListener(BxEventListener bxEventListener);

}
