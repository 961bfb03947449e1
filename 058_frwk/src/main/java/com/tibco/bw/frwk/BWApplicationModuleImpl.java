/*
 * Runs the lifecycle of one BW application module on top of the runtime engine. A resolved
 * dependency descriptor triggers onResolved, which sets up the non-executable module and calls
 * startApplication. startApplication installs and initializes every component, creates an engine
 * application handle, starts it and opens service endpoints, and ChangeRecords undo the work when
 * a step fails. The handle and three flags (started, paused, process starters stopped) are shared
 * by the synchronized lifecycle methods, and each of those methods checks them before acting.
 * Stops are graceful or forceful, PendingStopFuture waits on a graceful stop, and destroy tears
 * everything down.
 */
package com.tibco.bw.frwk;

import com.tibco.bw.core.runtime.api.BWApplicationHandle;
import com.tibco.bw.core.runtime.api.BWApplicationUninstallCallback;
import com.tibco.bw.core.runtime.api.BWComponentHandle;
import com.tibco.bw.core.runtime.api.BWEngine;
import com.tibco.bw.core.runtime.api.BWEngineContainingException;
import com.tibco.bw.core.runtime.api.BWEngineException;
import com.tibco.bw.frwk.util.ComponentPropertyUtil;
import com.tibco.bw.frwk.util.ModuleId;
import com.tibco.bw.frwk.util.ModuleIdList;
import com.tibco.bw.thor.management.model.node.ApplicationRuntimeState;
import com.tibco.bw.thor.management.model.node.ApplicationRuntimeState.ApplicationRuntimeStates;
import com.tibco.bw.thor.runtime.api.ApplicationStateManager;
import com.tibco.bw.thor.runtime.api.BWApplication;
import com.tibco.bw.thor.runtime.api.ConstituentStateDependency;
import com.tibco.bw.thor.runtime.api.Dependency;
import com.tibco.bw.thor.runtime.api.DependencyDescriptor;
import com.tibco.bw.thor.runtime.api.EventRecorder;
import com.tibco.bw.thor.runtime.api.FormatException;
import com.tibco.bw.thor.runtime.model.Application;
import com.tibco.bw.thor.runtime.model.Constituent;
import com.tibco.bx.bpelExtension.extensions.ProcessInfo;
import com.tibco.neo.exception.BaseException;
import com.tibco.neo.util.ChangeRecord;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.eclipse.bpel.model.ExtensibleElement;
import org.osgi.service.cm.Configuration;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Registered in init as an event listener for the two failure topics below, so handleEvent can
 * shut the module down when one of its processes or policies fails.
 */
class BWApplicationModuleImpl extends BWModuleImpl implements EventRecorder.EventListener {

    /**
     * Both topics are passed to addEventListener in init and compared in handleEvent; an event on
     * either topic stops this application with the event's error text.
     */
    private static final String PROCESSFAILEDEVENT_TOPIC = "com/tibco/bw/runtime/BWProcessFailedEvent";
    private static final String POLICYFAILEDEVENT_TOPIC = "com/tibco/bw/runtime/BWPolicyFailedEvent";
    /**
     * Stays null until startApplication creates it from the initialized component handles.
     * destroy, onUnresolved and the graceful-stop callback set it back to null. Every lifecycle
     * operation first checks that it is non-null and valid, and otherwise does nothing.
     */
    private BWApplicationHandle applicationHandle;
    private final BWApplicationImpl applicationImpl;

    /**
     * Set true only after the engine has started and every endpoint is activated. stopApplication
     * clears it unless that method returns early.
     */
    private boolean isStarted;
    /**
     * Toggled only by pauseApplication and resumeApplication, and only after their engine calls
     * succeed.
     */
    private boolean isPaused;
    /**
     * Set by stopProcessStarters and cleared by startProcessStarters. While true,
     * startApplication, pauseApplication and resumeApplication all refuse to act.
     */
    private boolean isProcessStartersStopped;
    /**
     * Set through the public setter and cleared by the future's own run callback; destroy cancels
     * it if it is still present.
     */
    private PendingStopFuture pendingStopFuture;

    
    /**
     * Wraps a graceful stop as a Future. The constructor starts the stop at once and passes itself
     * as the callback. When the engine reports the application is ready to uninstall, run releases
     * the latch so get returns. If the handle is already invalid, or the application is not
     * started, stopApplication calls run synchronously, and the future is done before the
     * constructor returns.
     */
    static class PendingStopFuture implements Future<BWApplicationModuleImpl>, Runnable {

        private final Logger logger = LoggerFactory.getLogger(this.getClass());
        
        private final BWApplicationModuleImpl impl;
        /**
         * Starts at one and is released once, by run or by cancel; isDone and both forms of get
         * depend only on this latch.
         */
        private final CountDownLatch latch = new CountDownLatch(1);
        private boolean cancelled = false;

        /**
         * Field initializers, including the latch, run before this body, so a synchronous callback
         * from stopApplication can safely count the latch down.
         */
        PendingStopFuture(BWApplicationModuleImpl m) {
            this.impl = m;
            impl.stopApplication(true, this);
        }

        @Override
        public void run() {
            if (logger.isDebugEnabled()) {
                logger.debug("got callback that application [{}] [{}] was stopped", impl.getModel().getName(), impl.getModel().getVersion());
            }

            // Clears the module's reference so a later destroy does not cancel a stop that has
            // already finished.
            impl.setPendingStopFuture(null);
            latch.countDown();
        }

        @Override
        public synchronized boolean cancel(boolean mayInterruptIfRunning) {
            // Records the cancellation and then forces a stop. It returns true even when the
            // graceful stop had already completed.
            cancelled = true;
            //will also kill any pending call to stop application gracefully
            if (logger.isDebugEnabled()) {
                logger.debug("cancelling stop of application [{}] [{}]", impl.getModel().getName(), impl.getModel().getVersion());
            }
            // graceful is false, so no callbacks run. If the graceful callback has already set the
            // handle to null, stopApplication returns at its not-initialized check.
            impl.stopApplication(false);
            latch.countDown();
            return true;
        }

        @Override
        public synchronized boolean isCancelled() {
            return cancelled;
        }

        @Override
        public boolean isDone() {
            // Becomes true after either run or cancel, because both count the single latch down to
            // zero.
            if (latch.getCount() == 0) {
                return true;
            }

            return false;
        }

        @Override
        public BWApplicationModuleImpl get() throws InterruptedException, ExecutionException {
            // Blocks until the stop completes or is cancelled, then returns the module; nothing in
            // this class ever throws ExecutionException from here.
            latch.await();
            return impl;
        }

        @Override
        public BWApplicationModuleImpl get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException,
        TimeoutException {
            // A false result from await means the stop did not finish in the given time, which is
            // reported as TimeoutException. For example, a 5-second wait on an engine that has not
            // yet called back throws.
            if (!latch.await(timeout, unit)) {
                throw new TimeoutException();
            }
            return impl;
        }

    }

    /**
     * displayString uses the model's name and version. applicationImpl is given this module so the
     * BWApplication view can reach its state.
     */
    BWApplicationModuleImpl(String name, Constituent m) {
        super(name, m);
        displayString = String.format("BWApplicationModule [%s] [%s]", model.getName(), model.getVersion());
        applicationImpl = new BWApplicationImpl(this);
    }

    public PendingStopFuture getPendingStopFuture() {
        return pendingStopFuture;
    }

    public void setPendingStopFuture(PendingStopFuture pendingStopFuture) {
        this.pendingStopFuture = pendingStopFuture;
    }

    /**
     * Returns the inherited map itself, so changes made by callers affect the components this
     * module starts, stops and destroys.
     */
    Map<String, BWComponentImpl> getComponents() {
        return components;
    }

    BWApplication getBWApplication() {
        return applicationImpl;
    }

    boolean isStarted() {
        return isStarted;
    }

    boolean isPaused() {
        return isPaused;
    }

    boolean isProcessStartersStopped() {
        return isProcessStartersStopped;
    }

    /**
     * Acts only when the descriptor is both started and resolved. It sets up the non-executable
     * module, then starts the application. On any BaseException it stops the descriptor, marks the
     * application StartFailed, tears it down, and rethrows so the caller still sees the failure.
     */
    @Override
    public synchronized void onResolved(DependencyDescriptor d) throws BaseException {
        if (d.isStarted() && d.isResolved()) {
            if (logger.isDebugEnabled()) {
                logger.debug(RuntimeMessageBundle.BW_APP_RSLVD.format(model.getName(), model.getVersion()));
            }
            
            try {
                // Holds a setupBxModule failure that is deferred rather than thrown. It is handed
                // to startApplication, which still installs every component so their errors are
                // logged too, then throws it.
                Exception e = null;
                try {
                    // The failure is deferred only when the system property is present and equals
                    // true, ignoring case; otherwise it is rethrown at once.
                    setupBxModule();
                } catch (Exception be) {
                    //  we should see what all errors occur in application startup
                    if (System.getProperty("bw.engine.show.all.errors.while.application.startup") != null
                            && "true".equalsIgnoreCase(System.getProperty("bw.engine.show.all.errors.while.application.startup"))) {
                        e = be;
                    } else {
                        throw be;
                    }

                }
                startApplication(e);
            } catch (BaseException be) {
                // Teardown goes through the private stopApplication(String, BaseException), which
                // records the formatted message as the model problem before destroying the module.
                d.stop();
                stopApplication(FormatException.getFormatedMessage(be), be);
                throw be;
            }
        }
    }

    @Override
    public synchronized void onUnresolved(DependencyDescriptor d) {
        if (d.isStarted()) {
            StringBuilder sb = new StringBuilder();
            // Builds a comma-separated list of names. For example, dependencies A and B give
            // "A,B", with the trailing comma removed below.
            if (!d.getUnresolvedDependencies().isEmpty()) {
                for (Dependency<?> dep : d.getUnresolvedDependencies()) {
                    sb.append(dep.getName()).append(",");
                }

                // Runs only when at least one name was appended; on an empty builder, length minus
                // one would be -1 and deleteCharAt would throw.
                sb.deleteCharAt(sb.length() - 1);
            }

            if (logger.isInfoEnabled()) {
                logger.info(RuntimeMessageBundle.BW_AD_APP_UNRSLVD.format(model.getName(), model.getVersion(), sb));
            }
            ApplicationRuntimeState nwstate = model.adapt(Application.class).adapt(ApplicationStateManager.class).getState();
            // Keeps a StartFailed or DeployFailed state visible instead of overwriting it with
            // Impaired.
            if (!(nwstate.equals(ApplicationRuntimeStates.StartFailed) || nwstate.equals(ApplicationRuntimeStates.DeployFailed)))
            {
                model.adapt(Application.class).adapt(ApplicationStateManager.class).setState(
                        ApplicationRuntimeStates.Impaired, new String[] {sb.toString()});
            } 
        }

        // Must run before the handle is destroyed below, because stopApplication returns early
        // when the handle is null or invalid.
        stopApplication(false);

        if (applicationHandle != null) {
            applicationHandle.destroy();
            applicationHandle = null;
        }

        // Only components whose component module has a model are stopped, which matches the check
        // in destroy and in the private stopApplication.
        for (BWComponentImpl bc : components.values()) {
            if (bc.getComponentModule().model != null) {
                bc.doStop();
            }
        }

        uninstallNonExeBxModule();
    }

    /**
     * Reads the deployment name, version and topic from the event map. Only events whose name and
     * version both equal this application's are handled, so an event with a missing name is
     * ignored. A matching process or policy failure goes through the private stopApplication,
     * which marks StartFailed and destroys the module.
     */
    public void handleEvent(Map<String, Object> event) {

        String appName = (String) event.get(".deployment.name");
        String appVersion = (String) event.get(".deployment.version");
        String topic = (String) event.get("event.topics");

        Application application = model.adapt(Application.class);
        if (application.getName().equals(appName) && application.getVersion().equals(appVersion)) {
            // shutdown the application for process or policy failure

            if (PROCESSFAILEDEVENT_TOPIC.equals(topic) || POLICYFAILEDEVENT_TOPIC.equals(topic)) {
                stopApplication((String) event.get("error"), null);
            }
        }
    }

    /**
     * Needs a valid handle, a started application, and neither paused nor flow-controlled;
     * otherwise it only traces and returns. Endpoints are closed before executions are paused so
     * no new messages arrive mid-pause. Engine failures reopen the endpoints and leave isPaused
     * false. Any other Throwable is logged, not thrown.
     */
    synchronized void pauseApplication() throws BaseException {
        //If the handle is not valid or initialized, don't do anything
        if (applicationHandle == null || applicationHandle.isValid() == false) {
            if (logger.isTraceEnabled()) {
                logger.trace("Application [{}] is not initialized", model.getName());
            }
            return;
        }
        
        if ( isStarted == false) {
            logger.trace("Application is not started");
            return;
        }

        if (isPaused) {
            logger.trace("Application is already paused");
            return;
        }
        
        if (isProcessStartersStopped) {
            logger.trace("Application already stopped process starters");
            return;
        }

        if (logger.isDebugEnabled()) {
            logger.debug(RuntimeMessageBundle.BW_APP_PAUSE.format(model.getName(), model.getVersion()));
        }

        try {
            
            //Stop accepting new messages
            for(BWComponentImpl bwCompImpl : components.values()) {
                bwCompImpl.deactivateServiceEndpoints();
            }
            
            try {
                //Pause all the active process executions for the application
                applicationHandle.pauseApplicationExecution();
                
                // Set only after the engine pause succeeds, so a failed pause leaves the
                // application counted as running.
                isPaused = true;
                model.adapt(Application.class).adapt(ApplicationStateManager.class)
                .setState(ApplicationRuntimeStates.Paused, new String[0]);
                
            } catch (BWEngineException bwe) {
                logger.warn(RuntimeMessageBundle.BW_WARN_PAUSE_APP.format(model.getName(), model.getVersion()), bwe);
                
                //If the pause call was NOT successful, then reactivate the service
                //endpoints for the application
                for(BWComponentImpl bwCompImpl : components.values()) {
                    // Undoes the deactivation above so a failed pause leaves the application
                    // accepting messages as before.
                    bwCompImpl.activateServiceEndpoints();
                }
                
                return;
            }
            
            if (logger.isInfoEnabled()) {
                logger.info(RuntimeMessageBundle.BW_APP_PAUSED.format("Application", model.getName(), model.getVersion()));
            }
        } catch (Throwable ex) {
            logger.error(RuntimeMessageBundle.BW_APP_PAUSE_ERROR.format(), ex);
        }
    }

    /**
     * Has the same guards as pauseApplication, but requires isPaused to be true. Steps run in the
     * reverse order of pausing: executions resume first, then endpoints reopen. isPaused is
     * cleared only when both steps succeed.
     */
    synchronized void resumeApplication() throws BaseException {
        if (applicationHandle == null || !applicationHandle.isValid()) {
            if (logger.isTraceEnabled()) {
                logger.trace("Application [{}] is not initialized", model.getName());
            }
            return;
        }

        if (!isStarted) {
            logger.trace("Application is not started");
            return;
        }

        if (!isPaused) {
            logger.trace("Application is not paused");
            return;
        }
        
        if (isProcessStartersStopped) {
            logger.trace("Application already stopped process starters");
            return;
        }

        if (logger.isDebugEnabled()) {
            logger.debug(RuntimeMessageBundle.BW_APP_RESUME.format(model.getName(), model.getVersion()));
        }

        try {
            applicationHandle.resumeApplicationExecution();
            
                //Activate all the service endpoints
            for(BWComponentImpl bwCompImpl : components.values()) {
                bwCompImpl.activateServiceEndpoints();
            }
            
            isPaused = false;
            model.adapt(Application.class).adapt(ApplicationStateManager.class)
                .setState(ApplicationRuntimeStates.Running, new String[] {"resumed"});
                
        } catch (BWEngineException ex) {
            // Engine exceptions are rethrown unchanged and do not re-pause; isPaused stays true.
            throw ex;
        } catch (BWEngineContainingException ex) {
            throw ex;
        } catch (BaseException ex) {
            // Any other BaseException pauses execution again before rethrowing, so the engine
            // agrees with isPaused, which is still true.
            applicationHandle.pauseApplicationExecution();
            throw ex;
        } catch (Throwable th) {
            // Non-BaseException failures are wrapped so callers only see BaseException.
            throw new BaseException(th);
        }
    }

    /**
     * Starts with no deferred setup error.
     */
    synchronized void startApplication() throws BaseException {
        startApplication(null);
    }

    /**
     * Initializes the application when the handle is missing or invalid, then starts it if the
     * dependency descriptor is started and resolved. Initialization enables policies, gathers
     * shared-module components, applies autostart settings, installs every component, initializes
     * every component, initializes non-executables and creates the engine handle. Starting sets
     * Starting, starts the handle, activates endpoints and sets Running. A failure at any step
     * rolls back the recorded changes.
     */
    synchronized void startApplication(Exception expt) throws BaseException {
        boolean showAllErrors = false;

        //	we should see what all errors occur in application startup
        if (System.getProperty("bw.engine.show.all.errors.while.application.startup") != null
                && "true".equalsIgnoreCase(System.getProperty("bw.engine.show.all.errors.while.application.startup"))) {
            // Requires the system property to equal true, ignoring case. When it does, install and
            // initialize failures are logged or skipped instead of thrown at once, and the first
            // one is thrown later.
            showAllErrors = true;
        }

        // A started, flow-controlled or paused application is left as it is; these checks return
        // without throwing.
        if (isStarted) {
            logger.debug("Already started");
            return;
        }
        
        if ( isProcessStartersStopped ) {
            logger.trace("Application already stopped process starters");
            return;
        }

        if ( isPaused ) {
            logger.trace("Application already paused");
            return;
        }
        
        // Filled only during initialization, with one record per initialized component.
        // handleFailureWithThrow stops those components on a later failure, and handleSuccess is
        // called once the application is running. When the handle is already valid, the list stays
        // empty.
        List<ChangeRecord> changes = new ArrayList<ChangeRecord>();

        //	Initialization of application
        if (applicationHandle == null || applicationHandle.isValid() == false) {
            if (logger.isTraceEnabled()) {
                logger.trace("Initialize application [{}] [{}]", model.getName(), model.getVersion());
            }

            BWEngine bwEngine = model.adapt(Application.class).adapt(BWEngine.class);
            // Initialization cannot proceed without a live engine, because the handle and the
            // non-executables both come from it.
            if (bwEngine == null || bwEngine.isDestroyed()) {
                throw new BaseException(RuntimeMessageBundle.BW_EXCP_NO_ENGINE);
            }

            List<BWComponentHandle> bwComponentHandles = new ArrayList<BWComponentHandle>();

            // The first install or initialize failure. It is kept so it can be thrown after the
            // remaining components are processed when showAllErrors is on.
            Exception e = null;
            try {

                Map<String, Constituent> constituents = model.adapt(Application.class).getConstituents();
                for (Constituent c : constituents.values()) {
                    BWModuleImpl bwModuleImpl = c.adapt(BWModuleImpl.class);
                    if (bwModuleImpl != null) {
                        ProcessMap pmap = bwModuleImpl.model.adapt(ProcessMap.class);
                        for (BWProcessImpl bwProcessImpl : pmap.values()) {
                            // Every process of every constituent that adapts to a BWModuleImpl has
                            // its policy enabled before any component is installed.
                            bwProcessImpl.enablePolicy();
                        }
                    }
                    
                    //populate the components of the constituent to the application
                    if (bwModuleImpl != null
                            && bwModuleImpl instanceof BWSharedModuleImpl
                            && ((BWSharedModuleImpl) bwModuleImpl).getComponents().isEmpty() == false) {
                        // Shared modules contribute their components to this application's map;
                        // putAll replaces any entry with the same name.
                        components.putAll(((BWSharedModuleImpl) bwModuleImpl).getComponents());
                    }
                }

                //Read the configuration admin for the application
                Configuration cfg = model.adapt(Application.class).adapt(Configuration.class);

                // The configuration's bundle location is one of the keys used to look up
                // per-component autostart settings for this node, application and version.
                String bundleLocation = cfg.getBundleLocation();

                //Node name for the application
                String appnodeName = System.getProperty("bw.appnode");

                //Application name and version
                String applicationName = model.adapt(Application.class).getName();
                String applicationVersion = model.adapt(Application.class).getVersion();

                //List of autostart values present for the application
                Map<String, String> autoStartvalues = new HashMap<String, String>();

                // Get all the autoStart values of a component
                ComponentPropertyUtil.getComponentAutoStartValue(appnodeName, applicationName, applicationVersion,
                        bundleLocation, autoStartvalues);

                //Check if any other changes are to be made in autostart for the application
                for (BWComponentImpl bwCompImpl : components.values()) {

                    try {

                        //If autostart enabled value present in configuration of the application
                        if(autoStartvalues.get(".disable.component."+bwCompImpl.getName()) != null ) {
                            // Precedence is the configuration key .disable.component.<name> first,
                            // then the application-wide system property, then the per-component
                            // property. Each value means disable, so it is negated. Example: for
                            // app orders 1.0 with no config key and
                            // bw.application.disable.autostart.orders.1.0=true, every component
                            // gets autostart false and any per-component property is ignored. If
                            // nothing is set, autostart keeps its current value.
                            bwCompImpl.setAutoStart(!Boolean.parseBoolean(autoStartvalues.get(".disable.component."+bwCompImpl.getName())));
                        }
                        //Check for application level autostart
                        else {
                            //	Application level autoStart disable takes precedence over component level
                            if (System.getProperty("bw.application.disable.autostart." + applicationName
                                    + "." + applicationVersion) != null) {
                                bwCompImpl
                                    .setAutoStart(!Boolean
                                                    .parseBoolean(System.getProperty("bw.application.disable.autostart." + applicationName
                                                                    + "." + applicationVersion)));
                            } else if (System.getProperty("bw.application.disable.autostart." + applicationName + "."
                                    + applicationVersion + "." + bwCompImpl.getName()) != null) {
                                bwCompImpl.setAutoStart(!Boolean.parseBoolean(System
                                                .getProperty("bw.application.disable.autostart." + applicationName + "."
                                                                + applicationVersion + "." + bwCompImpl.getName())));
                            }
                        }

                        // Installation happens only after the autostart flag is set, so the
                        // install step sees the final value.
                        bwCompImpl.doInstall();

                    } catch (BaseException be) {
                        // Only the first failure becomes the model's problem text. Later ones are
                        // only logged, and only when showAllErrors is on.
                        if (e == null) {
                            e = be;
                            model.setProblem(FormatException.getFormatedMessage(be));
                        }
                        if (showAllErrors) {
                            logger.error(FormatException.getFormatedMessage(be));
                        } else {
                            throw be;
                        }
                    }
                }

                
                // Stops before the second phase if the application was aborted, a setup error was
                // deferred, or an install failed. The problem text prefers the install error, but
                // the thrown exception prefers the deferred one. If setup failed and component c2
                // also failed to install, the problem shows c2's message while the setup exception
                // is thrown.
                if (model.adapt(Application.class).isApplicationAborted()  || expt != null || e != null) {
                    //  Fail if the application has been aborted or any error occurred so far
                    model.setProblem(FormatException.getFormatedMessage(e != null ? e : expt));
                    if (expt != null) {
                        throw expt;
                    } else if (e != null) {
                        // throw original exception
                        throw e;
                    } else {
                        throw new BaseException("Application has errors");
                    }
                }

                if (logger.isDebugEnabled()) {
                    logger.debug("1st phase of installation is completed 2nd phase of initialaztion will start.");
                }

                // The second phase runs only after every component installed without error, unless
                // showAllErrors let the install failures through.
                for (BWComponentImpl bwCompImpl : components.values()) {
                    try {
                        bwCompImpl.doInitialize();
                    } catch (BaseException be) {
                        if (e == null) {
                            e = be;
                        }
                        if (showAllErrors) {
                            // A component that fails to initialize gets no handle and no change
                            // record, so rollback never stops it.
                            continue;
                        } else {
                            throw be;
                        }
                    }

                    // Only successfully initialized components contribute handles to the engine
                    // application handle created below.
                    bwComponentHandles.add(bwCompImpl.getComponentHandle());

                    final BWComponentImpl _bwCompImpl = bwCompImpl;
                    ChangeRecord cr = new ChangeRecord() {

                        @Override
                        public void onSuccess() throws BaseException {
                        }

                        @Override
                        public void onFailure() {
                            // Stops this component if any later step of initialization or start
                            // fails.
                            _bwCompImpl.doStop();
                        }

                    };

                    changes.add(cr);
                }

                //Initialize the non Exectuables - resources
                Exception nonEx = null;
                // Non-executables are initialized even after a deferred component failure, and
                // their error is held in nonEx. The component error is thrown first, so it takes
                // precedence.
                try {
                    // We should get application name and version from application model not from handle.
                    String appName = model.adapt(Application.class).getName();
                    String appVersion = model.adapt(Application.class).getVersion();
                    // Initialize non Exec
                    bwEngine.initializeNonExecutables(appName, appVersion);
                } catch (Exception exp) {
                    nonEx = exp;
                }
                
                if (e != null) {
                    throw e;
                }

                if (nonEx != null) {
                    throw nonEx;
                }

            } catch (BaseException be) {
                // Stops every component initialized so far, then throws; non-BaseException
                // failures are logged and wrapped first.
                throw ChangeRecord.handleFailureWithThrow(changes, be);
            } catch (Exception ex) {
                logger.error(RuntimeMessageBundle.BW_FRWK_EXCP_FORMAT.format(ex.toString()), ex);
                throw ChangeRecord.handleFailureWithThrow(changes, new BaseException(
                        RuntimeMessageBundle.BW_FRWK_EXCP_FORMAT, new Object[] {ex.toString()}, ex));
            }

            try {
                // The handle is created from the collected component handles and stored only when
                // the engine call succeeds; an engine failure rolls back the initialized
                // components.
                BWApplicationHandle handle = bwEngine.createApplicationHandle(bwComponentHandles);
                applicationHandle = handle;
            } catch (BWEngineException be) {
                throw ChangeRecord.handleFailureWithThrow(changes, be);
            }
        }

        //	Starting of application
        if (dependencyDescriptor.isStarted() && dependencyDescriptor.isResolved()) {

            if (logger.isDebugEnabled()) {
                logger.debug(RuntimeMessageBundle.BW_APP_START.format(model.getName(), model.getVersion()));
            }

            try {
                model.adapt(Application.class).adapt(ApplicationStateManager.class)
                .setState(ApplicationRuntimeStates.Starting, new String[] {"Starting Application"});
                // The Starting state is published before the engine start. An engine failure
                // records its message as the problem and rolls back the components.
                applicationHandle.startApplication();
            } catch (BWEngineException bex) {
                model.setProblem(bex.getLocalizedMessage());
                throw ChangeRecord.handleFailureWithThrow(changes, bex);
            }

            try {
                if (logger.isDebugEnabled()) {
                    logger.debug(RuntimeMessageBundle.BW_FRWK_DEBUG_FORMAT1.format("activating service bindings"));
                }

                //Instead of just starting the application, enable all the services for the application
                for(BWComponentImpl bwCompImpl : components.values()) {
                    // Endpoints open only after the engine has started, and isStarted becomes true
                    // only after every endpoint is active.
                    bwCompImpl.activateServiceEndpoints();
                }
                
                isStarted = true;
                ChangeRecord.handleSuccess(changes);
                model.adapt(Application.class).adapt(ApplicationStateManager.class)
                .setState(ApplicationRuntimeStates.Running, new String[] {RuntimeMessageBundle.BW_AD_APP_STARTED.format(model.getName(), model.getVersion())});

                if (logger.isInfoEnabled()) {
                    logger.info(RuntimeMessageBundle.BW_AD_APP_STARTED.format(model.getName(), model.getVersion()));
                }
            } catch (BaseException be) {
                model.setProblem(be.getLocalizedMessage()); // set problem string
                try {
                    // A forced stop undoes the engine start; its own errors are only logged, so
                    // the original failure is the one thrown after rollback.
                    applicationHandle.stopApplicationForceful();
                } catch (Exception ex) {
                    logger.warn("Stopping application [" + model.getName() + "] encountered an error", ex);
                }
                throw ChangeRecord.handleFailureWithThrow(changes, be);
            } catch (Throwable th) {
                model.setProblem(th.toString()); // set problem string
                try {
                    applicationHandle.stopApplicationForceful();
                } catch (Exception ex) {
                    logger.warn("Stopping application [" + model.getName() + "] encountered an error", ex);
                }
                throw ChangeRecord.handleFailureWithThrow(changes, new BaseException(th));
            }

        } else {
            if (logger.isWarnEnabled()) {
                logger.warn(RuntimeMessageBundle.BW_WARN_APP_START.format(model.getName(), model.getVersion()));
            }
        }
    }

    /**
     * Stops the application gracefully through the engine, calling back when it is ready to
     * uninstall, or forcefully at once. Callbacks run directly when there is nothing to stop
     * gracefully. Varargs with no arguments arrive as an empty array, so the null checks below
     * pass and the loops do nothing. Any Throwable after the guards is logged, not thrown.
     */
    synchronized void stopApplication(boolean graceful, final Runnable... callback) {

        //If the handle is not valid or initialized, don't do anything
        if (applicationHandle == null || applicationHandle.isValid() == false) {
            if (logger.isTraceEnabled()) {
                logger.trace("Application [{}] is not initialized", model.getName());
            }

            // Forced stops on an uninitialized handle run no callbacks; only graceful callers rely
            // on them.
            if (graceful && callback != null) {
                for (Runnable r : callback) {
                    r.run();
                }
            }

            return;
        }

        //if it is not started, don't try to stop it
        if (isStarted == false && graceful == true) {
            if (callback != null) {
                for (Runnable r : callback) {
                    r.run();
                }
            }
            return;
        }

        // Cleared before the engine call, so the application counts as stopped even if the stop
        // below fails.
        isStarted = false;

        if (logger.isDebugEnabled()) {
            logger.debug(RuntimeMessageBundle.BW_APP_STOP.format(model.getName(), model.getVersion()));
        }

        try {
            //Just make sure all the endpoints of all the components are disabled.
            for(BWComponentImpl bwCompImpl : components.values()) {
                // Endpoints close first in both modes so no new messages enter while executions
                // wind down.
                bwCompImpl.deactivateServiceEndpoints();
            }
            
            if (graceful) {
                final Runnable callable;
                if (callback != null && callback.length > 0) {
                    // Only the first callback is forwarded to the engine's ready-to-uninstall
                    // notification.
                    callable = callback[0];
                } else {
                    callable = null;
                }

                // The engine calls back once the application can be uninstalled, within the
                // timeout value inherited from the module base class.
                applicationHandle.stopApplicationGraceful( new BWApplicationUninstallCallback() {

                    @Override
                    public void readyToUninstallApplication() {
                        if (logger.isInfoEnabled()) {
                            logger.info(RuntimeMessageBundle.BW_APP_GRCFL_SHUTDWN.format(model.getName(), model.getVersion()));
                        }

                        // Clearing the handle makes later lifecycle calls treat the application as
                        // uninitialized. Exceptions thrown by the callback are logged so they do
                        // not escape the engine's notification.
                        applicationHandle = null;

                        if (callable != null) {
                            try {
                                callable.run();
                            } catch (Throwable t) {
                                logger.warn(RuntimeMessageBundle.BW_WARN_GRCFL_SHUTDWN.format(), t);
                            }
                        }

                    }
                }, timeout);
               
            }
            //	Stop immediately if application is not invoked gracefully
            else {
                try {
                    if ( applicationHandle != null ) {
                        applicationHandle.stopApplicationForceful();
                    }
                } catch (BWEngineException bwe) {
                    logger.warn(RuntimeMessageBundle.BW_WARN_STOP_APP.format(model.getName(), model.getVersion()), bwe);
                }
                if (logger.isInfoEnabled()) {
                    String name = "Application";
                    // Modules whose types lack bw-appmodule are logged as Shared rather than
                    // Application.
                    if (model.getTypes().contains("bw-appmodule") == false) {
                        name = "Shared";
                    }
                    logger.info(RuntimeMessageBundle.BW_APP_STOPPED.format(name, model.getName(), model.getVersion()));
                }

            }
        } catch (Throwable ex) {
            logger.error(RuntimeMessageBundle.BW_APP_STOP_ERROR.format(), ex);
        }
    }

    /**
     * Resumes flow-controlled process starters. It requires a valid handle, a started application,
     * stopped starters, and no pause. The flag is cleared and the state set back to Running only
     * when the engine call succeeds. Engine errors leave the flag set, and all failures are
     * logged, never thrown.
     */
    synchronized void startProcessStarters() throws BaseException {
        if (applicationHandle == null || applicationHandle.isValid() == false) {
            if (logger.isTraceEnabled()) {
                logger.trace("Application [{}] is not initialized", model.getName());
            }
            return;
        }
        
        if ( isStarted == false) {
            logger.trace("Application is not started");
            return;
        }
        
        if ( isProcessStartersStopped != true) {
            logger.trace("Application process starters are not stopped");
            return;
        }

        if (isPaused) {
            logger.trace("Application is already paused");
            return;
        }

        if (logger.isDebugEnabled()) {
            logger.debug(String.format("Starting process starters for %s", this));
        }
        
        try {
            
            try {
                applicationHandle.startApplicationProcessStarters();
                
                isProcessStartersStopped = false;
                model.adapt(Application.class).adapt(ApplicationStateManager.class)
                    .setState(ApplicationRuntimeStates.Running, new String[] {"flow control ended"});
                    
            } catch (BWEngineException bwe) {
                logger.warn(String.format("Error encountered starting process starters for [%s] [%s]", model.getName(), model.getVersion()), bwe);
                return;
            }
            
            if (logger.isInfoEnabled()) {
                logger.info(String.format("%s started process starters", this));
            }
        } catch (Throwable ex) {
            logger.error(RuntimeMessageBundle.BW_APP_START_PS.format(), ex);
        }
    }

    /**
     * Mirrors startProcessStarters. With a valid handle, a started application and no pause, it
     * stops the starters, sets the flag and publishes FlowControlled. Engine errors leave the flag
     * clear, and all failures are logged, not thrown.
     */
    synchronized void stopProcessStarters() throws BaseException {
        //If the handle is not valid or initialized, don't do anything
        if (applicationHandle == null || applicationHandle.isValid() == false) {
            if (logger.isTraceEnabled()) {
                logger.trace("Application [{}] is not initialized", this);
            }
            return;
        }
        
        if (isStarted == false ) {
            logger.trace("Application is not started");
            return;
        }
        
        if (isProcessStartersStopped) {
            logger.trace("Application process starters are already stopped");
            return;
        }
        
        if (isPaused) {
            logger.trace("Application is already paused");
            return;
        }
        
        if (logger.isDebugEnabled()) {
            logger.debug(String.format("Stopping process starters for %s", this));
        }

        try {
            try {
                applicationHandle.stopApplicationProcessStarters();
                
                isProcessStartersStopped = true;
                model.adapt(Application.class).adapt(ApplicationStateManager.class)
                        .setState(ApplicationRuntimeStates.FlowControlled, new String[] {"process starters stopped"});
            } catch (BWEngineException bwe) {
                logger.warn(String.format("Error encountered stopping process starters of %s", this), bwe);
                return;
            }
            
            if (logger.isInfoEnabled()) {
                logger.info(String.format("%s stopped process starters", this));
            }
            
        } catch (Throwable ex) {
            logger.error(RuntimeMessageBundle.BW_APP_STOP_PS.format(), ex);
        }
    }

    /**
     * Unlike the lifecycle methods above, this is not synchronized and does not check the
     * process-starter flag. A name missing from the map is ignored, and component start failures
     * are only logged.
     */
    public void startComponent(String name) {
        //If the handle is not valid or initialized, don't do anything
        if (applicationHandle == null || applicationHandle.isValid() == false) {
            if (logger.isTraceEnabled()) {
                logger.trace("Application [{}] is not initialized", model.getName());
            }
            return;
        }
        
        if (isStarted == false ) {
            logger.trace("Application is not started");
            return;
        }

        if (isPaused) {
            logger.trace("Application is already paused");
            return;
        }
        
        if (components.containsKey(name)) {
            BWComponentImpl bwCompImpl = components.get(name);
            
            try {
                bwCompImpl.startComponent();

                if (logger.isInfoEnabled()) {
                    logger.info(String.format("%s started component", this));
                }
                
            } catch (BaseException e) {
                logger.warn(String.format("Error encountered while starting component of %s", this), e);
                return;
            }
        }
    }

    /**
     * Has the same guards as startComponent. Names not in the map are ignored, and any exception
     * from the component is logged and swallowed.
     */
    public void stopComponent(String name) {
        //If the handle is not valid or initialized, don't do anything
        if (applicationHandle == null || applicationHandle.isValid() == false) {
            if (logger.isTraceEnabled()) {
                logger.trace("Application [{}] is not initialized", this);
            }
            return;
        }
        
        if (isStarted == false ) {
            logger.trace("Application is not started");
            return;
        }
        
        if (isPaused) {
            logger.trace("Application is already paused");
            return;
        }

        if (components.containsKey(name)) {
            BWComponentImpl bwCompImpl = components.get(name);
            
            try {
                bwCompImpl.stopComponent();
            } catch (Exception e) {
                logger.warn(String.format("Error encountered while stopping component of %s", this), e);
                return;
            }
        }
    }

    @Override
    void init() throws BaseException {
        // Records from setupBWProcesses and setupBWComponents let a failure in a later step undo
        // the processes and components already set up.
        List<ChangeRecord> changes = new ArrayList<ChangeRecord>();

        try {
            // Adds one dependency on each constituent reaching RESOLVED and one per process. init
            // itself assigns RESOLVED to this module's own constituent at the end.
            addConstituentDependencies();
            addProcessDependencies();
            setupBWProcesses(changes);
            setupBWComponents(changes);
            applicationImpl.init();
            // Subscribes to the two failure topics so handleEvent can stop this application.
            this.model.adapt(Application.class).adapt(EventRecorder.class).addEventListener(this, new String[] {
                    PROCESSFAILEDEVENT_TOPIC, POLICYFAILEDEVENT_TOPIC
            });
            Constituent me = this.model.adapt(Application.class).getConstituentForBundle(this.model.getBundle());
            me.setConstituentState(Constituent.ConstituentState.RESOLVED);
            ChangeRecord.handleSuccess(changes);
        } catch (BaseException be) {
            throw ChangeRecord.handleFailureWithThrow(changes, be);
        }
    }

    /**
     * Adds one ConstituentStateDependency per constituent of the application, each satisfied when
     * that constituent reaches RESOLVED.
     */
    private void addConstituentDependencies() {
        Collection<Constituent> constituents = model.adapt(Application.class).getConstituents().values();
        for (Constituent constituent : constituents) {
            ConstituentStateDependency dep = new ConstituentStateDependency(constituent, Constituent.ConstituentState.RESOLVED);
            getDependencyDescriptor().addDependency((Dependency) dep);
        }
    }
    
    /**
     * Adds one ProcessStateDependency per process, identified by process name and application name
     * and version. Without a process map, no process dependencies are added.
     */
    private void addProcessDependencies() {
        ProcessMap processMap = model.adapt(ProcessMap.class);
        
        if ( processMap == null ) {
            return;
        }
        
        for (BWProcessImpl bwProcImpl : processMap.values()) {
            ProcessStateDependency psd = new ProcessStateDependency(model.getBundle().getBundleContext(), bwProcImpl.getName(), bwProcImpl.getAppName(), bwProcImpl.getAppVersion());
            dependencyDescriptor.addDependency(psd);
        }
    }

    /**
     * True only when the process carries a ProcessInfo extensibility element that reports itself
     * callable; without one it returns false.
     */
    private static boolean isSubProcess(org.eclipse.bpel.model.Process p) {
        ProcessInfo pi = getExtensibilityElement(p, ProcessInfo.class);
        if (pi != null) {
            return pi.isCallable();
        }
        return false;
    }

    /**
     * Scans the element's extensibility elements in order and returns the first whose class is
     * assignable to cls, or null when none matches or the list is empty.
     */
    private static <T> T getExtensibilityElement(ExtensibleElement bpelElement, Class<T> cls) {
        List elist = bpelElement.getExtensibilityElements();
        Iterator iterator = elist.iterator();
        Object obj;
        do {
            if (!iterator.hasNext())
                return null;
            obj = iterator.next();
        } while (!cls.isAssignableFrom(obj.getClass()));
        return (T) obj;
    }

    /**
     * Handles failed startups and failure events. It records the problem, sets StartFailed, stops
     * every component that has a module model, destroys the module, then stops the bundle. The
     * stack trace is logged only at debug level.
     */
    private void stopApplication(String problem, BaseException be) {
        model.setProblem(problem);
        if (logger.isDebugEnabled()) {
            String message = RuntimeMessageBundle.BW_EXCP_APP_DEPLOY_ERROR.format(model.getName(),
                    model.getVersion(), problem);
            logger.debug(message);
            if (be!= null) {
                logger.debug("stack trace for debugging", be );
            }
        }
        model.adapt(Application.class).adapt(ApplicationStateManager.class)
                .setState(ApplicationRuntimeStates.StartFailed, new String[] {problem});
        /*
         * Stop all components that failed to start, but whose internals reflect
         * that they have started
         */
        for (BWComponentImpl comp : this.components.values()) {
            if (comp.getComponentModule().model != null) {
                // stopInternal runs after doStop so components that failed to start no longer
                // report themselves as started.
                comp.doStop();
                comp.stopInternal();
            }
        }

        destroy();

        try {
            // transient stop
            this.model.getBundle().stop(1);

        } catch (Exception e) {
            model.setProblem(e.getMessage());
            if (logger.isTraceEnabled()) {
                logger.trace(RuntimeMessageBundle.BW_FRWK_DEBUG_FORMAT1.format("Error stopping the application bundle that failed to start"), e);
            }
        }
    }

    @Override
    void destroy() {
        if (logger.isDebugEnabled()) {
            logger.debug("destroy called");
        }
        
        // The pending stop is cancelled before the handle is destroyed, because cancel's forced
        // stop returns early once the handle is null. Cancelling also releases any thread waiting
        // in get.
        if (pendingStopFuture != null) {
            pendingStopFuture.cancel(true);
            pendingStopFuture = null;
        }
        
        applicationImpl.destroy();
        // The descriptor is stopped and its dependencies cleared, so init must register them again
        // before the module can resolve once more.
        dependencyDescriptor.stop();
        dependencyDescriptor.clearDependencies();
        if (applicationHandle != null) {
            applicationHandle.destroy();
            applicationHandle = null;
        }

        for (BWComponentImpl bc : components.values()) {
            if (bc.getComponentModule().model != null) {
                // Only components with a module model are destroyed, as in onUnresolved; the map
                // is then emptied whether or not each entry was destroyed.
                bc.destroy();
            }
        }
        //Clear the components map
        components.clear();
        
        // There may be non-executable content that needs to be
        // shutdown
        if (getNonExeBxModuleContext() != null)
            getNonExeBxModuleContext().destroy();

        // Both references are cleared, so the next setupBxModule builds a new context and
        // registers a new module id.
        setNonExeBxModuleContext(null);
        setNonExeBxModuleHandle(null);
    }

    /**
     * Purpose: This is used for the non-executable module (resource) support
     * 
     * @throws BaseException
     */
    @Override
    protected void setupBxModule() throws BaseException {
        try {
            // The context and its module id, made of name, version and bundle id, are created and
            // registered only once per context. The application's shared ModuleIdList is created
            // and attached the first time any module needs it.
            if (getNonExeBxModuleContext() == null) {
                setNonExeBxModuleContext(new NonExeBxModuleContextImpl(this.model));
                ModuleId modid = new ModuleId();
                modid.setName(getNonExeBxModuleContext().getModuleName());
                modid.setVersion(getNonExeBxModuleContext().getModuleVersion());
                modid.setBundleId(this.model.getBundle().getBundleId());

                ModuleIdList list = model.adapt(Application.class)
                        .adapt(ModuleIdList.class);
                if (list == null) {
                    list = new ModuleIdList();
                    model.adapt(Application.class).adapt(ModuleIdList.class, list);
                }
                list.add(modid);
            }

            // Runs on every call, including when the context already existed.
            installNonExeBxModule();
        } catch (BaseException be) {
            throw be;
        } catch (Throwable t) {
            // Any non-BaseException is wrapped in a deploy error that carries the module name,
            // version and cause.
            throw new BaseException(RuntimeMessageBundle.BW_EXCP_APP_DEPLOY_ERROR, new Object[] {
                    model.getName(), model.getVersion(), t
            }, t);
        }
    }

}
