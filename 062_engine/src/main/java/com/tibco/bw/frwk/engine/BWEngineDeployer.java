/*
 * Deploys one process engine for each BWEngineConfiguration service that appears in the OSGi
 * registry. activate registers this object as the engine manager and lifecycle handler, then opens
 * a ServiceTracker whose addingService callback builds an engine through the component factory,
 * initializes it and registers it as a BWEngine service. removedService and deactivate undo that
 * work. Per-engine state is kept in ProcessEngine records in bwEngines, keyed by configuration
 * name, and the listing, info, debugger and unit-test methods read those records. Each state
 * change is posted through EventAdmin when that service is bound, and a failed start can shut the
 * framework down.
 */
package com.tibco.bw.frwk.engine;

import com.tibco.bw.core.runtime.api.BWActivityManager;
import com.tibco.bw.core.runtime.api.BWDebuggerConnectionCallback;
import com.tibco.bw.core.runtime.api.BWEngine;
import com.tibco.bw.core.runtime.api.BWEngineException;
import com.tibco.bw.core.runtime.api.BWModuleHandle;
import com.tibco.bw.frwk.api.BWEngineManager;
import com.tibco.bw.thor.management.model.node.BWEngineInfo;
import com.tibco.bw.thor.runtime.api.DeploymentAdmin;
import com.tibco.bw.thor.runtime.api.FormatException;
import com.tibco.bw.thor.runtime.api.FrameworkLifecycleHandler;
import com.tibco.neo.exception.BaseException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import javax.management.JMException;

import org.osgi.framework.ServiceReference;
import org.osgi.framework.ServiceRegistration;
import org.osgi.service.cm.ConfigurationException;
import org.osgi.service.cm.ManagedService;
import org.osgi.service.component.ComponentContext;
import org.osgi.service.component.ComponentFactory;
import org.osgi.service.component.ComponentInstance;
import org.osgi.service.event.Event;
import org.osgi.service.event.EventAdmin;
import org.osgi.service.event.EventProperties;
import org.osgi.util.tracker.ServiceTracker;
import org.osgi.util.tracker.ServiceTrackerCustomizer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Fills four roles: the engine manager queried for listings and debugger control, a ManagedService
 * whose updated only logs, the lifecycle handler that supplies the graceful-stop task, and the
 * customizer of the configuration tracker.
 */
public class BWEngineDeployer implements BWEngineManager,
        ManagedService,
        FrameworkLifecycleHandler,
        ServiceTrackerCustomizer<BWEngineConfiguration, BWEngineConfiguration> {

    /**
     * Topic of every engine state event posted by publishEngineEvent; subscribers must use this
     * exact string.
     */
    private final static String BWENGINEEVENT_TOPIC = "com/tibco/bw/runtime/BWEngineEvent";
    /**
     * Base logger name; deployEngine appends a per-engine suffix to build a child logger for each
     * engine.
     */
    private static final String LOGGER_NAME = "com.tibco.bw.frwk.engine.BWEngine";
    /**
     * State carried in events and in getBWEnginesInfo; a record has no state until initEngine
     * finishes or a failure or removal sets one.
     */
    private static enum EngineState {
        /**
         * engine started successfully
         */
        Started,
        /**
         * engine failed to start
         */
        StartFailed,
        /**
         * engine destroyed
         */
        Stopped,
        
    }
    
    /**
     * Mutable per-engine record created in addingService. componentInstance is null when the start
     * failed or the engine was disposed, and registration stays null until the BWEngine service is
     * registered, which with a debugger port happens inside the debugger callback.
     */
    private class ProcessEngine {

        ComponentInstance                                componentInstance;
        String                                           name;
        Map<String, Object>                              configuration;
        /**
         * Taken from the configuration when tracking starts, replaced by a successful REST
         * debugger connection and cleared by disableDebugger.
         */
        String 											 debuggerPort;
        String											 debuggerInterface;
        ServiceRegistration<BWEngine>                    registration;
        /**
         * Text of a start failure and of each cause in its chain, in order; listed by
         * listBWEngines and sent as "errors" in events.
         */
        Collection<String>                               problems;
        EngineState                           			 engineState;

    }

    private final Logger                                                 logger                = LoggerFactory
                                                                                                       .getLogger(LOGGER_NAME);

    private ComponentContext                                             context;

    private ComponentFactory                                             bwEngineFactory;
    /**
     * Keyed by configuration name; a later configuration with the same name replaces the earlier
     * record in the map.
     */
    private final Map<String, ProcessEngine>                             bwEngines             = new HashMap<String, ProcessEngine>();

    private BWActivityManager<?>                           activityManager;

    private ServiceRegistration<?>                                       serviceRegistration;

    private ServiceTracker<BWEngineConfiguration, BWEngineConfiguration> serviceTracker;

    /**
     * One graceful-stop task shared by repeated beforeFrameworkStop calls until that task has run.
     */
    private FutureTask<Object>                                           pendingStopRequest;
    private EventAdmin                                                   eventAdminService;
    /**
     * Created only after a failed start when shutdown on failure is enabled; closed in deactivate.
     */
    private ServiceTracker<DeploymentAdmin, DeploymentAdmin> adminServiceTracker;

    /**
     * Engines created before the activity manager is bound receive it here, and engines created
     * later receive it in deployEngine, so the binding order does not matter.
     */
    public void setActivityManager(BWActivityManager<?> manager) {
        this.activityManager = manager;
        for (ProcessEngine pe : bwEngines.values()) {
            if (pe.componentInstance != null) {
                ((BWEngine) pe.componentInstance.getInstance()).registerExtensionManager(getActivityManager());
            }
        }
    }

    BWActivityManager<?> getActivityManager() {
        return this.activityManager;
    }

    public void setBwEngineFactory(ComponentFactory bwEngineFactory) {
        this.bwEngineFactory = bwEngineFactory;
    }

    public void unsetBwEngineFactory(ComponentFactory bwEngineFactory) {
        this.bwEngineFactory = null;
    }

    /**
     * Optional; while it is null, publishEngineEvent posts nothing.
     */
    public void setEventAdminService(EventAdmin eventAdmin) {
		this.eventAdminService = eventAdmin;
	}
	
	public void unsetEventAdminService(EventAdmin eventAdmin) {
		this.eventAdminService = null;
	}
    // Internal classes - service tracker provides an easy service hook

    @Override
    public BWEngineConfiguration addingService(ServiceReference<BWEngineConfiguration> reference) {
        // The returned configuration becomes the tracked object. Returning null, as the failure
        // path does, tells the tracker not to track this reference, so removedService is never
        // called for it.
        BWEngineConfiguration config = context.getBundleContext().getService(reference);

        if (logger.isDebugEnabled()) {
            logger.debug("Obtained BW Engine configuration [{}]", config.getName());
        }

        ProcessEngine pe = new ProcessEngine();
        pe.name = config.getName();
        pe.configuration = config.getEngineConfiguration();
        pe.debuggerPort = config.getDebuggerPort();
        pe.problems = new ArrayList<String>(1);
        // The record enters the map before initialization so a failed engine stays listed together
        // with its problems.
        bwEngines.put(pe.name, pe);

        try {
            initEngine(pe);
            
            publishEngineEvent(pe);
            
            return config;
        } catch (Throwable ex) {
            // Walks the cause chain; an exception wrapping one cause yields two entries, with the
            // outer exception first.
            Throwable t = ex;
            do {
                pe.problems.add(t.toString());
                t = t.getCause();
            } while (t != null);

            if (logger.isDebugEnabled()) {
                logger.debug(EngineMessageBundle.BW6_ERROR_DEPLOY_ENG.format(pe.name, ex.toString()), ex);
            }
            logger.error(EngineMessageBundle.BW6_ERROR_DEPLOY_ENG.format(pe.name, FormatException.getFormatedMessage(ex)));
            
            // deployEngine disposes its own instance when it fails, so componentInstance is set
            // here only when initEngine failed after assigning it, for example when enabling the
            // debugger threw.
            if (pe.componentInstance != null) {
                try {
                    pe.componentInstance.dispose();
                } catch (Exception dex) {
                    logger.error(EngineMessageBundle.BW6_ERROR_DESTROY_ENG.format(pe.name, FormatException.getFormatedMessage(dex)));
                }
                pe.componentInstance = null;
            }

            pe.engineState = EngineState.StartFailed;
            
            publishEngineEvent(pe);

            // Looks up "<engine name>.bw.engine.shutdownOnFailure" first, then the global
            // "bw.engine.shutdownOnFailure", and defaults to true when both are absent or blank.
            // For engine "E", a value of "false" on "E.bw.engine.shutdownOnFailure" keeps the
            // framework running even when the global value is "true".
            String shutItDown = context.getBundleContext().getProperty(pe.name + "." + "bw.engine.shutdownOnFailure");
            if (shutItDown == null || shutItDown.trim().isEmpty()) {
                shutItDown = context.getBundleContext().getProperty("bw.engine.shutdownOnFailure");
                if (shutItDown == null || shutItDown.trim().isEmpty()) {
                    shutItDown = Boolean.TRUE.toString();
                }
            }
            // parseBoolean treats any value other than a case-insensitive "true" as false.
            if (Boolean.parseBoolean(shutItDown)) {
                String domain = context.getBundleContext().getProperty("bw.domain");
                String appspace = context.getBundleContext().getProperty("bw.appspace");
                String appnode = context.getBundleContext().getProperty("bw.appnode");
                logger.error(EngineMessageBundle.BW6_WARN_ENGINE_SHUTDOWN.format(appnode, appspace, domain, config.getName()));
                // Defers the shutdown until a DeploymentAdmin service exists; if one is already
                // registered, open() calls addingService at once.
                adminServiceTracker = new ServiceTracker<DeploymentAdmin, DeploymentAdmin>(context.getBundleContext(), DeploymentAdmin.class.getName(),null) {
                    @Override
                    public DeploymentAdmin addingService(ServiceReference<DeploymentAdmin> reference) {
                        DeploymentAdmin da = BWEngineDeployer.this.context.getBundleContext().getService(reference);
                        da.shutdownFramework(true);
                        return da;
                    }
                };
                adminServiceTracker.open();
            }

            return null;
        }
    }

    /**
     * Changes to a tracked configuration service are not applied to the running engine.
     */
    @Override
    public void modifiedService(ServiceReference<BWEngineConfiguration> reference, BWEngineConfiguration service) {
    }

    @Override
    public void removedService(ServiceReference<BWEngineConfiguration> reference, BWEngineConfiguration config) {

        if (logger.isDebugEnabled()) {
            logger.debug("Lost BW Engine configuration [{}]", config.getName());
        }
        // Only configurations whose start succeeded reach this method, because addingService
        // returned null for failed ones.
        ProcessEngine pe = bwEngines.remove(config.getName());
        if (pe.registration != null) {
            try {
                // IllegalStateException means the registration was already unregistered.
                pe.registration.unregister();
            } catch (IllegalStateException ex) {
                // ignore
            }
            pe.registration = null;
        }
        if (pe.componentInstance != null) {
            try {
                pe.componentInstance.dispose();
            } catch (Exception ex) {
                if (logger.isDebugEnabled()) {
                    logger.debug(EngineMessageBundle.BW6_ERROR_DESTROY_ENG.format(pe.name, FormatException.getFormatedMessage(ex)), ex);
                }
                logger.error(EngineMessageBundle.BW6_ERROR_DESTROY_ENG.format(pe.name, FormatException.getFormatedMessage(ex)));
            }
            pe.componentInstance = null;
        }
        // The state is set and the event is published even when dispose failed.
        pe.engineState = EngineState.Stopped;
        
        publishEngineEvent(pe);
        

    }

    /**
     * context is stored first because open() below may call addingService synchronously for
     * configurations that are already registered, and addingService reads context.
     */
    public synchronized void activate(ComponentContext context, @SuppressWarnings("rawtypes") Map<String, ?> config) throws Exception {
        this.context = context;
        if (logger.isDebugEnabled()) {
            logger.debug(EngineMessageBundle.BW6_ENGDEP_ACTIVATED.format());
        }

        // Registered only under the manager and lifecycle-handler interfaces, with no service
        // properties.
        this.serviceRegistration = context.getBundleContext().registerService(new String[] { BWEngineManager.class.getName(),
                FrameworkLifecycleHandler.class.getName() },
                this,
                null);
        // The raw constructor takes the class as the filter and this object as the customizer.
        @SuppressWarnings("unchecked")
        ServiceTracker<BWEngineConfiguration, BWEngineConfiguration> tracker = new ServiceTracker(context.getBundleContext(),
                                                                                                  BWEngineConfiguration.class,
                                                                                                  this);
        this.serviceTracker = tracker;
        this.serviceTracker.open();
    }

    /**
     * The manager service is withdrawn first, then the trackers are closed. Closing the
     * configuration tracker calls removedService for each engine it still tracks, which removes
     * those engines from the map.
     */
    public void deactivate(int reason) {
        if (logger.isDebugEnabled()) {
            logger.debug(EngineMessageBundle.BW6_ENGDEP_DEACTIVATED.format(StringUtil.deactivationReasonToString(reason)));
        }

        if (serviceRegistration != null) {
            try {
                serviceRegistration.unregister();
            } catch (Exception ex) {
                // ignore
            }
            serviceRegistration = null;
        }
        if (serviceTracker != null) {
            serviceTracker.close();
            serviceTracker = null;
        }
        if (adminServiceTracker != null) {
        	adminServiceTracker.close();
        	adminServiceTracker = null;
        }

        // Engines left in the map are the failed ones, which were never tracked, so this loop is
        // what disposes them and publishes their Stopped event.
        for (ProcessEngine pe : bwEngines.values()) {
            if (pe.registration != null) {
                try {
                    pe.registration.unregister();
                } catch (IllegalStateException ex) {
                    // ignore
                }
                pe.registration = null;
            }
            if (pe.componentInstance != null) {
                try {
                    pe.componentInstance.dispose();
                } catch (Exception ex) {
                    if (logger.isDebugEnabled()) {
                        logger.debug(EngineMessageBundle.BW6_ERROR_DESTROY_ENG.format(pe.name, FormatException.getFormatedMessage(ex), ex),
                                ex);
                    }
                    logger.error(EngineMessageBundle.BW6_ERROR_DESTROY_ENG.format(pe.name, FormatException.getFormatedMessage(ex)));
                }
                pe.componentInstance = null;
            }
            pe.engineState = EngineState.Stopped;
            
            publishEngineEvent(pe);
        }
        bwEngines.clear();
        context = null;
    }

    /**
     * The event properties are "state", then the whole engine configuration, which overwrites any
     * "state" key it contains, then "errors" when problems exist. "bw.engine.db" is removed so the
     * datasource entry is not broadcast. postEvent delivers the event asynchronously. Every
     * failure here is logged and swallowed, so callers such as the failure path in addingService
     * continue.
     */
    private void publishEngineEvent(ProcessEngine pe) {
		try {
			if (pe != null && eventAdminService != null) {
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("state", pe.engineState.toString());
				map.putAll(pe.configuration);
				map.remove("bw.engine.db");
				if (pe.problems != null && !pe.problems.isEmpty()) {
					map.put("errors", pe.problems);
				}
				EventProperties props = new EventProperties(map);
				Event event = new Event(BWENGINEEVENT_TOPIC, props);
				eventAdminService.postEvent(event);
			}
		} catch (Throwable e) {
			logger.error(EngineMessageBundle.BW6_EXCP_ENGINE_EVENT_PUBLISH.format(FormatException.getFormatedMessage(e)));
		}
	}

    @SuppressWarnings("rawtypes")
    @Override
    public void updated(Dictionary properties) throws ConfigurationException {
        if (properties != null && logger.isDebugEnabled()) {
            logger.debug(EngineMessageBundle.BW6_FRWK_DEBUG_FORMAT1.format("Dynamic configuration change is not yet supported. New properties:"));
            for (Enumeration<String> e = properties.keys(); e.hasMoreElements();) {
                String key = e.nextElement();
                logger.debug(EngineMessageBundle.BW6_FRWK_DEBUG_FORMAT1.format("  " + key + "=" + properties.get(key)));
            }
        }
    }

    @Override
    public synchronized FutureTask<?> beforeFrameworkStop() {
        if (logger.isInfoEnabled()) {
            logger.info(EngineMessageBundle.BW6_INFO_ENGINE_GRCF_STOP.format());
        }

        FutureTask<Object> f = pendingStopRequest;
        if (f != null) {
            return f;
        }

        Callable<Object> callable = new Callable<Object>() {

            @Override
            public Object call() throws Exception {

                for (ProcessEngine engine : bwEngines.values()) {
                    if (engine.componentInstance != null && engine.componentInstance.getInstance() != null) {
                        BWEngine e = (BWEngine) engine.componentInstance.getInstance();
                        if (logger.isDebugEnabled()) {
                            logger.debug("gracefully shutting down BW engine [{}]", e.getName());
                        }

                        // Engines already destroyed are skipped, and a failure on one engine is
                        // logged as a warning so the remaining engines are still stopped.
                        if (!e.isDestroyed()) {
                            try {
                                e.destroyEngineGraceful();
                            } catch (Throwable t) {
                                logger.warn(EngineMessageBundle.BW6_WARN_ENGINE_STOP_ERROR.format(e.getName(), FormatException.getFormatedMessage(t)),
                                        t);
                            }

                        }
                    }
                }

                // Clearing the field lets a later call build a fresh task; the task's result is
                // null.
                pendingStopRequest = null;
                return pendingStopRequest;
            }

        };

        pendingStopRequest = new FutureTask<Object>(callable);
        return pendingStopRequest;
    }

    @Override
    public Collection<String> listBWEngines() {
        // Builds one multi-line text block per engine, starting with "*" and its name.
        List<String> engines = new ArrayList<String>(bwEngines.size());
        for (ProcessEngine pe : bwEngines.values()) {
            StringBuilder sb = new StringBuilder();
            sb.append("*").append(pe.name);
            sb.append("\n     thread count    : ").append(pe.configuration.get("bw.engine.threadCount"));
            sb.append("\n     step count      : ").append(pe.configuration.get("bw.engine.stepCount"));
            sb.append("\n     debugger port   : ");
            if (pe.debuggerPort != null) {
				sb.append(pe.debuggerPort);
                // A port without a registration means the debugger callback has not registered the
                // service yet.
                if (pe.registration == null) {
                    sb.append(" <waiting for debugger client to connect>");
                }
			} else {
                sb.append("none");
            }
            sb.append("\n     registration    : ").append(pe.registration);
            sb.append("\n     persistence mode: ").append(pe.configuration.get("bw.engine.persistenceMode"));

            // Identity comparison against the enum constant, which matches because the
            // configuration stores the persistence mode as that constant.
            if (BWEngine.BWEnginePersistenceMode.datastore == pe.configuration.get("bw.engine.persistenceMode")) {
                sb.append("\n     engineGroup     : ").append(pe.configuration.get("bw.engine.groupName"));
                // The datasource is shown here even though publishEngineEvent leaves it out of
                // events.
                sb.append("\n     datasource      : ").append(pe.configuration.get("bw.engine.db"));
            }
            sb.append("\n     engine          : ").append((pe.componentInstance != null ? pe.componentInstance.getInstance() : "<uninitialized>"));
            sb.append("\n     bx modules      :");
            if (pe.componentInstance != null) {
                BWEngine engine = (BWEngine) pe.componentInstance.getInstance();
                // A BWEngine is iterable over its module handles.
                for (BWModuleHandle hndl : engine) {
                    sb.append("\n       ").append(hndl);
                }
            }
            if (!pe.problems.isEmpty()) {
                sb.append("\n     problems        : ");
                for (String p : pe.problems) {
                    sb.append("\n       ").append(p);
                }
            }

            engines.add(sb.toString());
        }

        return engines;
    }

    public void enableDebugger(String name, Map<String, Object> properties) throws BaseException {
        // The port must parse as an integer; a missing port also fails the parse and is reported
        // as invalid input.
        final String port = (String) properties.get("debugger.port");
        try {
            Integer.parseInt(port);
        } catch (Exception e) {
            throw new BaseException("Invalid input for port argument", e);
        }

        final ProcessEngine pe = bwEngines.get(name);
        if (pe != null && pe.componentInstance != null) {
        	Map<String, Object> debuggerConnectionInfo = new HashMap<String, Object>();
    		debuggerConnectionInfo.putAll(properties);
    		// The caller's properties are copied so the connection type can be forced to REST
    		// without changing the caller's map.
    		debuggerConnectionInfo.put("debugger.connectionType", BWEngineConfigurator.DebuggerConnectionType.Rest.name());
        	// The callback records a failure in the holder, which is checked right after
        	// enableDebugger returns, so only failures reported before that return are rethrown.
        	final ErrorHolder holder = new ErrorHolder();
            ((BWEngine) pe.componentInstance.getInstance()).enableDebugger(debuggerConnectionInfo, new BWDebuggerConnectionCallback() {

                @Override
                public void connectionSuccessful() {
                	if (logger.isInfoEnabled()) {
                        logger.info("Debugger client connected successfully");
                    }
                    // Stored only on success, so getBWEnginesInfo and listBWEngines report the new
                    // port and interface.
                    pe.debuggerPort = port;
                    pe.debuggerInterface = (String) properties.get("debugger.interface");
                }

                @Override
                public void connectionFailed(BWEngineException exp) {
                	if (logger.isWarnEnabled()) {
                        logger.warn("Debugger client failed to connect", exp);
                    }
                    holder.error = new BaseException(EngineMessageBundle.BW6_ERROR_ENGINE_DBG_FAILED, new Object[] {exp.getMessage()} , exp);
                }
            });
            
            if (holder.error != null) {
            	throw holder.error;
            }
        } else {
            throw new BaseException("No engine found with name " + name);
        }

    }

    /**
     * Mutable box that lets the anonymous callback pass an error back, since it cannot assign a
     * local variable.
     */
    private static class ErrorHolder {
    	BaseException error;
    }
    
    /**
     * The port and interface are cleared only when the engine's disableDebugger call succeeds.
     */
    public void disableDebugger(String name) throws BaseException {

        final ProcessEngine pe = bwEngines.get(name);
        if (pe != null && pe.componentInstance != null) {
            try {
                ((BWEngine) pe.componentInstance.getInstance()).disableDebugger();
                pe.debuggerPort = null;
                pe.debuggerInterface = null;
            } catch (Exception e) {
            	if (logger.isInfoEnabled()) {
                    logger.info("Error encountered disabling debugger", e);
                }
                throw new BaseException("Failed to disable debugger for Engine " + name, e);
            }
        } else {
            throw new BaseException("No engine found with name " + name);
        }

    }

    /**
     * Passes the engine name to the engine; a missing or uninitialized engine, or a failed call,
     * ends in a BaseException.
     */
    public void enableUnitTestMode(String name) throws Exception {
        final ProcessEngine pe = bwEngines.get(name);
        if (pe != null && pe.componentInstance != null) {
            try {
                ((BWEngine) pe.componentInstance.getInstance()).enableUnitTestMode(name);
            } catch (Exception e) {
                if (logger.isErrorEnabled()) {
                    logger.error("Error encountered enabling unit test mode ", e);
                }
                throw new BaseException("Failed to enable unit test mode for Engine " + name, e);
            }
        } else {
            throw new BaseException("No engine found with name " + name);
        }
    }

    /**
     * Mirror of enableUnitTestMode, with the same not-found and failure handling.
     */
    public void disableUnitTestMode(String name) throws Exception {
        final ProcessEngine pe = bwEngines.get(name);
        if (pe != null && pe.componentInstance != null) {
            try {
                ((BWEngine) pe.componentInstance.getInstance()).disableUnitTestMode(name);
            } catch (Exception e) {
                if (logger.isErrorEnabled()) {
                    logger.error("Error encountered disabling unit test mode ", e);
                }
                throw new BaseException("Failed to disable unit test mode for Engine " + name, e);
            }
        } else {
            throw new BaseException("No engine found with name " + name);
        }
    }
    




    private void initEngine(final ProcessEngine processEngine) throws BaseException {

        /*
         * Each BWEngine is exposed as an OSGi service upon registration, and is tracked as a separate engine by
         * this deployer.
         * Note that if the debugger client is required, the "registration" part is delegated to the success/failure callback
         * of the debugger connection lifecycle.
         */

        final ComponentInstance engine = deployEngine(processEngine.configuration);
        final BWEngine bwengine = (BWEngine) engine.getInstance();
        // Assigned right after deployment so that, if a later step throws, addingService can
        // dispose the instance.
        processEngine.componentInstance = engine;

        // The service properties are a copy of the engine configuration, so service consumers can
        // filter on configuration keys.
        final Hashtable<String, Object> serviceProperties = new Hashtable<String, Object>();
        for (Map.Entry<String, Object> entry : processEngine.configuration.entrySet()) {
            serviceProperties.put(entry.getKey(), entry.getValue());
        }

        if (processEngine.debuggerPort != null) {

            final Map<String, Object> debuggerConnectionInfo = new HashMap<String, Object>();
            debuggerConnectionInfo.put("debugger.jmx.port", processEngine.debuggerPort);

            try {
                // Both callbacks register the service, the failure one without debugger support;
                // only a thrown BWEngineException leaves the engine unregistered.
                bwengine.enableDebugger(debuggerConnectionInfo, new BWDebuggerConnectionCallback() {

                    @Override
                    public void connectionSuccessful() {
                    	if (logger.isDebugEnabled()) {
                            logger.debug("Debugger reports that it was initialized successfully");
                        }
                        ServiceRegistration<BWEngine> registration = context.getBundleContext().registerService(BWEngine.class, bwengine, serviceProperties);
                        processEngine.registration = registration;
                    }

                    @Override
                    public void connectionFailed(BWEngineException exp) {
                    	if (logger.isDebugEnabled()) {
                            logger.debug(EngineMessageBundle.BW6_ERROR_CLIENT_CNCT.format(), exp);
                            // Logs the inner cause when the debugger failure wraps a JMException
                            // that itself has a cause.
                            if (exp.getCause() != null && exp.getCause() instanceof JMException && exp.getCause().getCause() != null) {
                                logger.debug(exp.getCause().getCause().toString());
                            }
                        }
                        logger.error(EngineMessageBundle.BW6_ERROR_CLIENT_CNCT.format());
                        // Now we register it as a service, although without debugger support
                        ServiceRegistration<BWEngine> registration = context.getBundleContext().registerService(BWEngine.class, bwengine, serviceProperties);
                        processEngine.registration = registration;
                    }
                });
            } catch (BWEngineException e) {
                if (logger.isDebugEnabled()) {
                    logger.debug(EngineMessageBundle.BW6_ERROR_ENABLE_DBG.format(FormatException.getFormatedMessage(e)), e);
                }
                logger.error(EngineMessageBundle.BW6_ERROR_ENABLE_DBG.format(FormatException.getFormatedMessage(e)));
                throw e;
            }

        } else {

            ServiceRegistration<BWEngine> registration = context.getBundleContext().registerService(BWEngine.class, bwengine, serviceProperties);
            processEngine.registration = registration;

        }
        // Reached even when registration is still waiting for a debugger callback.
        processEngine.engineState = EngineState.Started;
    }

    @SuppressWarnings({ "unchecked", "null" })
    private ComponentInstance deployEngine(Map<String, Object> config) throws BaseException {

        String name = (String) config.get("name");
        String version = (String) config.get("version");
        ComponentInstance instance = null;

        try {
            if (logger.isDebugEnabled()) {
                logger.debug(EngineMessageBundle.BW6_INFO_ENGINE_INIT.format(name));
            }

            Dictionary<String, String> properties = new Hashtable<>();
            properties.put("name", name);
			instance = bwEngineFactory.newInstance(properties);

            BWEngine engine = (BWEngine) instance.getInstance();
            engine.registerExtensionManager(getActivityManager());

			// Dots and spaces become underscores so the engine name forms a single logger segment;
			// "my.app 1" yields the suffix "my_app_1".
			String loggername = name.replaceAll("\\.", "_").replaceAll(" ", "_");

			// Copied so the "Logger" entry does not enter the configuration map, which is also
			// used for service properties and events.
			HashMap<String, Object> engineConfiguration = new HashMap(config);
			engineConfiguration.put("Logger", LoggerFactory.getLogger(LOGGER_NAME + "." + loggername));

 			engine.initEngine(engineConfiguration);

            if (logger.isInfoEnabled()) {
                logger.info(EngineMessageBundle.BW6_INFO_ENGINE_STARTED.format(name, version));
            }
            return instance;
        } catch (BWEngineException be) {
            if (instance != null) {
                instance.dispose();
            }
            throw be;
        } catch (Throwable ex) {
            if ( instance != null ) {
                instance.dispose();
            }
            throw new BaseException(name, ex);
        }
    }

	@Override
	public Collection<BWEngineInfo> getBWEnginesInfo() {
		Collection<BWEngineInfo> list = new ArrayList<BWEngineInfo>(bwEngines.size());
		for (ProcessEngine pe : bwEngines.values()) {
			BWEngineInfo engineInfo = new BWEngineInfo();
			engineInfo.setEngineName(pe.name);
			engineInfo.setEngineThreadCount((String) pe.configuration.get("bw.engine.threadCount"));
			engineInfo.setEngineStepCount((String) pe.configuration.get("bw.engine.stepCount"));
            // The configuration holds the persistence mode as the enum constant itself.
            BWEngine.BWEnginePersistenceMode mode = (BWEngine.BWEnginePersistenceMode) pe.configuration.get("bw.engine.persistenceMode");
			engineInfo.setPersistenceMode(mode.name());
			engineInfo.setAppNodeName((String)pe.configuration.get("bw.appnode"));
			engineInfo.setAppSpaceName((String)pe.configuration.get("bw.appspace"));
			engineInfo.setDomainName((String)pe.configuration.get("bw.domain"));
			engineInfo.setDebuggerPort(pe.debuggerPort);
			engineInfo.setDebuggerInterface(pe.debuggerInterface);
			if (BWEngine.BWEnginePersistenceMode.datastore == mode) {
				engineInfo.setGroupName((String) pe.configuration.get("bw.engine.groupName"));
			} else if (BWEngine.BWEnginePersistenceMode.group == mode || BWEngine.BWEnginePersistenceMode.ftgroup == mode) {
				engineInfo.setGroupName((String) pe.configuration.get("bw.engine.groupName"));
				engineInfo.setGroupProviderTechnology(getProperty(pe.name, "bw.engine.groupProvider.technology"));
			}
			engineInfo.setEngineState(pe.engineState.name());
			engineInfo.setErrors(getErrors(pe.problems));
			
			list.add(engineInfo);
		}
		return list;
	}

	/**
	 * Checks the engine-specific "<name>.<property>" key before the global one; unlike the lookup
	 * in addingService, an empty string is returned as it is.
	 */
	private String getProperty(String name, String propertyName) {
		String value = context.getBundleContext().getProperty(name + "." + propertyName);
		if (value == null) {
			value = context.getBundleContext().getProperty(propertyName);
		}
		return value;
	}

	/**
	 * Returns null rather than an empty array when there are no problems.
	 */
	private String[] getErrors(Collection<String> problems) {
		if (problems != null && !problems.isEmpty()) {
			return problems.toArray(new String[problems.size()]);
		}
		return null;
	}

}
