/*
 * Connects BW activities and event sources to the bx plugin engine by implementing its activity,
 * extension and resource-release callbacks. Each callback turns the engine's context into an
 * activity ID and uses the bridge context's activity manager to look up or create the matching BW
 * object under that ID. Once it has the object, the callback wraps it in BW context objects, runs
 * it, and turns any failure into a localized creation, configuration, init, fault or core
 * exception. The order of calls matters: init must register an activity before eval, postEval,
 * cancel or destroy can find it, and destroy deletes that registration again. An event source is
 * created once in createExtension, while configExtension and deleteExtension reuse the same ID
 * scheme for the later setup and removal steps.
 */
package com.tibco.bw.core.runtime.bx;

import com.tibco.bw.core.model.bwext.BWActivity;
import com.tibco.bw.core.runtime.ActivityConfigurationException;
import com.tibco.bw.core.runtime.ActivityCreationException;
import com.tibco.bw.core.runtime.ActivityDestroyException;
import com.tibco.bw.core.runtime.ActivityImplementationException;
import com.tibco.bw.core.runtime.ActivityInitException;
import com.tibco.bw.core.runtime.ActivityPolicyEnableException;
import com.tibco.bw.core.runtime.BWActivityBridgeContext;
import com.tibco.bw.core.runtime.BWActivityResourceStore;
import com.tibco.bw.core.runtime.BWCoreException;
import com.tibco.bw.core.runtime.BWUtil;
import com.tibco.bw.core.runtime.RuntimeMessageBundle;
import com.tibco.bw.core.runtime.api.crypto.CryptoService;
import com.tibco.bw.core.runtime.api.policy.PolicyService;
import com.tibco.bw.core.runtime.api.policy.ResourcePolicyEnabler;
import com.tibco.bw.core.runtime.internal.BWObfuscationService;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.ActivityResource;
import com.tibco.bw.runtime.ActivityResourceFault;
import com.tibco.bw.runtime.ActivityRetryableFault;
import com.tibco.bw.runtime.AsyncActivity;
import com.tibco.bw.runtime.EventSource;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.SyncActivity;
import com.tibco.bw.runtime.ThreadFactoryBuilder;
import com.tibco.bw.runtime.impl.ActivityContextImpl;
import com.tibco.bw.runtime.impl.AsyncActvityControllerImpl;
import com.tibco.bw.runtime.impl.EventSourceContextImpl;
import com.tibco.bw.runtime.impl.ProcessContextImpl;
import com.tibco.bw.runtime.internal.ObfuscationService;
import com.tibco.bx.plugin.Activity;
import com.tibco.bx.plugin.ActivityContext;
import com.tibco.bx.plugin.ActivityFault;
import com.tibco.bx.plugin.ActivityRetryException;
import com.tibco.bx.plugin.ActivityTemplateInstanceContext;
import com.tibco.bx.plugin.ConfigurationDetails;
import com.tibco.bx.plugin.EventSourceContext;
import com.tibco.bx.plugin.ExtActivityContext;
import com.tibco.bx.plugin.ExtResourceManager;
import com.tibco.bx.plugin.ExtensionFactory;
import com.tibco.bx.plugin.ProcessStateAware;
import com.tibco.bx.plugin.ProcessTemplateInstanceAware;
import com.tibco.bx.plugin.SystemContext;
import com.tibco.bx.plugin.annotation.Context;
import com.tibco.neo.exception.BaseException;
import com.tibco.neo.localized.LocalizedMessage;

import java.io.Serializable;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ThreadFactory;

import org.eclipse.emf.ecore.EObject;
import org.slf4j.Logger;

/**
 * Implements the engine-facing interfaces for one kind of activity; N is the type of the input and
 * output elements, cast from and written back to the engine context in eval and postEval.
 */
public class BWBxActivityBridgeImpl<N> implements Activity, ProcessStateAware, ExtensionFactory,
        ProcessTemplateInstanceAware, ExtResourceManager {

    /**
     * Holds the shared services (activity manager, crypto service, policy service, logger) that
     * every lifecycle call on this bridge relies on; set once in the constructor.
     */
    private BWActivityBridgeContext<N> mBWActivityBridgeContext = null;

    /**
     * Bridge-level logger, used by release and handed to the async controller; the other callbacks
     * look up a per-application logger through BWUtil instead.
     */
    private Logger mLogger = null;

    /**
     * Built once from the bridge context's crypto service and passed to both configurators, so
     * every activity and event source configured through this bridge shares the same instance.
     */
    private ObfuscationService mObfuscationService = null;

    @Context
    public SystemContext systemContext;

    /**
     * Reads the logger and crypto service from the context at construction time, so the bridge
     * context must already provide both when this object is built.
     */
    public BWBxActivityBridgeImpl(BWActivityBridgeContext<N> bwActivityBridgeContext) {
        mBWActivityBridgeContext = bwActivityBridgeContext;
        mLogger = mBWActivityBridgeContext.getLogger();
        mObfuscationService = new BWObfuscationService(mBWActivityBridgeContext.getCryptoService());
    }

    /**
     * Package-level accessor for collaborators in the same package that need the shared services.
     */
    BWActivityBridgeContext<N> getBWActivityBridgeContext() {
        return mBWActivityBridgeContext;
    }

    /**
     * Builds an event source ID by concatenating application name, version, process template
     * instance ID and activity name with no separators. For example, "App", "1.0", "P7" and
     * "Timer" give "App1.0P7Timer". A revision ID is appended only when it is non-null.
     * createExtension and deleteExtension both call this method, so they always agree on the key.
     */
    private String generateActivityId(final EventSourceContext bxEventSourceContext) {

        String id = bxEventSourceContext.getApplicationModuleContext().getAppContext().getName()
                + bxEventSourceContext.getApplicationModuleContext().getAppContext().getVersion()
                + bxEventSourceContext.getProcessTemplateInstanceId() + bxEventSourceContext.getActivityName();
        if (bxEventSourceContext.getProcessTemplateRevisionId() != null) {
            id = id + bxEventSourceContext.getProcessTemplateRevisionId();
        }
        return id;
    }

    /**
     * Template-instance IDs come straight from the engine; init and destroy use this form.
     */
    private String generateActivityId(ActivityTemplateInstanceContext bxActivityTemplateInstanceCtx) {
        return bxActivityTemplateInstanceCtx.getUniqueActivityId();
    }

    /**
     * eval, postEval and cancel use this variant, so the engine's unique ID here must equal the
     * one from the template context for their lookups to find the activity that init registered.
     */
    private String generateActivityId(ExtActivityContext bxExtActivityContext) {
        return bxExtActivityContext.getUniqueActivityId();
    }

    /**
     * The one-argument form always throws; resources are released only through the overload that
     * is told whether the process ended normally.
     */
    @Override
    public void release(List<Serializable> resources) {
        throw new RuntimeException("Operation Not supported");
    }

    /**
     * Releases every resource in the list even when some fail: only the first fault is kept, and
     * it is thrown after the loop. Later failures are logged at debug level or dropped. An empty
     * list just logs begin and end and returns.
     */
    @Override
    public void release(List<Serializable> resources, boolean isNormalEnd) throws ActivityFault {
        ActivityFault bxActivityFault = null;
        // The check is for trace, but the message is written at debug level, so it appears only
        // when trace is enabled.
        if (mLogger.isTraceEnabled()) {
            Object[] largs = new Object[] { "Begin release 'ActivityResource'." };
            LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_ENG_DEBUG_FORMAT1, largs);
            mLogger.debug("{}", locMsg);
        }
        for (Iterator<Serializable> iterator = resources.iterator(); iterator.hasNext();) {
            Object resource = iterator.next();
            // Resource stores release themselves through this bridge's logger and may throw an
            // engine ActivityFault directly, which needs no conversion.
            if (resource instanceof BWActivityResourceStore) {
                try {
                    BWActivityResourceStore resourceStore = (BWActivityResourceStore) resource;
                    resourceStore.release(mLogger, isNormalEnd);
                } catch (ActivityFault exp) {
                    // Keeping only the first fault means the one thrown at the end reflects the
                    // earliest failure, while the loop still goes on to the remaining resources.
                    if (bxActivityFault == null) {
                        bxActivityFault = exp;
                    }
                }
            } else if (resource instanceof ActivityResource) {
                ActivityResource actvityResource = (ActivityResource) resource;
                try {
                    actvityResource.release(isNormalEnd);
                } catch (ActivityResourceFault exp) {
                    if (bxActivityFault == null) {
                        // Carries over the BW fault's QName and data, so the engine's fault
                        // handling sees the same fault identity that the resource reported.
                        bxActivityFault = new ActivityFault(exp, exp.getQName(), exp.getData());
                    }
                    if (mLogger.isDebugEnabled()) {
                        Object[] largs = new Object[] { actvityResource.getClass().getName(), exp.toString() };
                        LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_ENG_PROCESS_TERMINATION_RESOURCE_RELEASE_WARN, largs);
                        mLogger.debug("{}", locMsg, exp);
                    }
                } catch (Throwable exp) {
                    if (bxActivityFault == null) {
                        bxActivityFault = new ActivityFault(exp, null, null);
                    }
                    if (mLogger.isDebugEnabled()) {
                        Object[] largs = new Object[] { actvityResource.getClass().getName(), exp.toString() };
                        LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_ENG_PROCESS_TERMINATION_RESOURCE_RELEASE_WARN, largs);
                        mLogger.debug("{}", locMsg, exp);
                    }
                }
            } else {
                Object[] largs = new Object[] { "Invalid ActivityResource type" };
                LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_ENG_ERROR_FORMAT1, largs);
                mLogger.warn("{}", locMsg);
            }
        }
        if (mLogger.isDebugEnabled()) {
            Object[] largs = new Object[] { "End release 'ActivityResource'." };
            LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_ENG_DEBUG_FORMAT1, largs);
            mLogger.debug("{}", locMsg);
        }
        // The first recorded fault is thrown only after every resource has had its chance to
        // release.
        if (bxActivityFault != null) {
            throw bxActivityFault;
        }
    }

    /**
     * Creates a new event source for a process starter or signal-in and returns an engine-side
     * proxy around it. If an event source is already registered under the same ID, the call is
     * treated as an unsupported hot update and throws instead of reusing it. Lookup and creation
     * errors become ActivityCreationException.
     */
    @Override
    public Object createExtension(Object context, ConfigurationDetails eventSourceConfigurationDetails) {

        EventSource<N> bwEventSource = null;
        EObject bwEventSourceConfig = eventSourceConfigurationDetails.getConfig();
        String bwEventSourceId = null;
        com.tibco.bx.plugin.EventSource bxEventSource = null;
        // The engine must pass an EventSourceContext here; any other type fails with
        // ClassCastException before anything is logged.
        EventSourceContext bxEventSourceContext = (EventSourceContext) context;
        Logger log = BWUtil.getLogger(bxEventSourceContext.getApplicationModuleContext().getAppContext().getName());

        if (log.isTraceEnabled()) {
            // isCreateInstance is true for process starters and false for signal-in, and every
            // message in this method is chosen on that flag.
            if (bxEventSourceContext.isCreateInstance())
                BWUtil.logEventSourceLifeCycleState(BWUtil.EventSourceType.processStarter, "ProcessStarter-create-begin", bxEventSourceContext, log, null);
            else
                BWUtil.logEventSourceLifeCycleState(BWUtil.EventSourceType.signalIn, "SignalIn-create-begin", bxEventSourceContext, log, null);
        }
        bwEventSourceId = generateActivityId(bxEventSourceContext);

        try {
            // Any failure during the lookup itself, not just an absent entry, aborts creation with
            // an obtain-error message.
            bwEventSource = mBWActivityBridgeContext.getActivityManager().getEventSource(bwEventSourceId);
        } catch (Throwable exp) {
            Object[] largs = new Object[] { bxEventSourceContext.getActivityName(), bxEventSourceContext.getProcessName(), bxEventSourceContext.getModuleName(),
                    exp.toString() };
            LocalizedMessage locMsg = null;
            if (bxEventSourceContext.isCreateInstance())
                locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_CODINGERR_PROCESSSTARTER_OBTAIN_ERROR, largs);
            else
                locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_CODINGERR_SIGNALIN_OBTAIN_ERROR, largs);
            throw new ActivityCreationException(locMsg.getMessage(), exp);
        }

        // Only an unused ID reaches the creation path; an ID that already exists ends in the
        // hot-update rejection below.
        if (null == bwEventSource) {

            try {
                // The configuration must be a BWActivity model object; a different EObject makes
                // the cast fail, and that lands in the Throwable branch (message key ERROR2).
                bwEventSource = mBWActivityBridgeContext.getActivityManager().createEventSource(bwEventSourceId, (BWActivity) bwEventSourceConfig, null);
            } catch (BaseException exp) {
                Object[] largs = new Object[] { bxEventSourceContext.getActivityName(), bxEventSourceContext.getProcessName(), bxEventSourceContext.getModuleName(),
                        exp.getClass().getName() };
                LocalizedMessage locMsg = null;
                if (bxEventSourceContext.isCreateInstance())
                    locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_PROCESSSTARTER_CREATE_ERROR1, largs);
                else
                    locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_SIGNALIN_CREATE_ERROR1, largs);
                throw new ActivityCreationException(locMsg.getMessage(), exp);
            } catch (Throwable exp) {
                Object[] largs = new Object[] { bxEventSourceContext.getActivityName(), bxEventSourceContext.getProcessName(), bxEventSourceContext.getModuleName(),
                        exp.getClass().getName() };
                LocalizedMessage locMsg = null;
                if (bxEventSourceContext.isCreateInstance())
                    locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_PROCESSSTARTER_CREATE_ERROR2, largs);
                else
                    locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_SIGNALIN_CREATE_ERROR2, largs);
                throw new ActivityCreationException(locMsg.getMessage(), exp);
            }

            if (log.isTraceEnabled()) {
                if (bxEventSourceContext.isCreateInstance())
                    BWUtil.logEventSourceLifeCycleState(BWUtil.EventSourceType.processStarter, "ProcessStarter-create-end", bxEventSourceContext, log, null);
                else
                    BWUtil.logEventSourceLifeCycleState(BWUtil.EventSourceType.signalIn, "SignalIn-create-end", bxEventSourceContext, log, null);
            }
            // The proxy gets this bridge, the configuration and the ID, which is what it needs to
            // call back into configExtension and deleteExtension later.
            bxEventSource = new BWBxEventSourceProxyImpl<N>(this, bwEventSource, eventSourceConfigurationDetails, bwEventSourceId);
        } else {
            Object[] largs = new Object[] { bxEventSourceContext.getActivityName(), bxEventSourceContext.getProcessName(), bxEventSourceContext.getModuleName(),
                    bwEventSourceId };
            LocalizedMessage locMsg;
            if (bxEventSourceContext.isCreateInstance())
                locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_CODINGERR_PROCESSSTARTER_HOTUPDATE_NOT_SUPPORTED, largs);
            else
                locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_CODINGERR_SIGNALIN_HOTUPDATE_NOT_SUPPORTED, largs);
            // Unlike the other branches, this uses the localized text and an unchecked exception
            // that carries no cause.
            throw new UnsupportedOperationException(locMsg.getLocalizedMessage());
        }

        return bxEventSource;
    }

    /**
     * Attaches a context, a named thread factory and the decoded configuration to an event source
     * that has already been created. If any step fails, the new context is destroyed and a debug
     * record is logged. Known configuration and implementation exceptions pass through unchanged,
     * and any other failure becomes ActivityConfigurationException.
     */
    void configExtension(EventSource<N> bwEventSource, EventSourceContext bxEventSourceContext, EObject bwEventSourceConfig) {
        EventSourceContextImpl<N> bwEventSourceContextImpl = null;
        Throwable initException = null;
        Logger log = BWUtil.getLogger(bxEventSourceContext.getApplicationModuleContext().getAppContext().getName());

        try {
            // The context must exist before the configurator runs, because setEventSourceContext
            // is called first and configuration may read from it.
            bwEventSourceContextImpl = new EventSourceContextImpl<N>(bxEventSourceContext, bwEventSource.isActivityOutputValidationRequired(), log,
                    ((BWActivity) bwEventSourceConfig).getActivityTypeID());
            bwEventSource.setEventSourceContext(bwEventSourceContextImpl);

            String appName = bxEventSourceContext.getApplicationModuleContext().getAppContext().getName();
            String version = bxEventSourceContext.getApplicationModuleContext().getAppContext().getVersion();
            // Thread names identify their event source, for example "App:1.0:MainProcess:Timer"
            // for app App, version 1.0, process MainProcess and activity Timer.
            String threadNamePrefix = appName + ':' + version + ':' + bxEventSourceContext.getProcessName() + ':' + bxEventSourceContext.getActivityName();

            ThreadFactory customThreadFactory = new ThreadFactoryBuilder().setNamePrefix(threadNamePrefix).build();
            bwEventSource.setThreadFactory(customThreadFactory);
            CryptoService cryptoService = mBWActivityBridgeContext.getCryptoService();
            // A missing crypto service is a configuration error for this event source. It is
            // raised inside the try block, so the finally block still destroys the context.
            if (null == cryptoService) {
                Object[] largs = new Object[] { bxEventSourceContext.getActivityName(), bxEventSourceContext.getProcessName(),
                        bxEventSourceContext.getModuleName() };
                LocalizedMessage locMsg = null;
                if (bxEventSourceContext.isCreateInstance())
                    locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_CODINGERR_PROCESSSTARTER_CONFIG_CRYPTO_SERVICE_ERROR, largs);
                else
                    locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_CODINGERR_SIGNALIN_CONFIG_CRYPTO_SERVICE_ERROR, largs);
                throw new ActivityConfigurationException(locMsg.getMessage());
            }

            BWEventSourceConfigurator<N> configurator = new BWEventSourceConfigurator<N>(bwEventSource, bxEventSourceContext, cryptoService, mObfuscationService);
            bwEventSource = configurator.configureEventSource((BWActivity) bwEventSourceConfig);

        } catch (ActivityConfigurationException exp) {
            initException = exp;
            throw exp;
        } catch (ActivityImplementationException exp) {
            initException = exp;
            throw exp;
        } catch (Throwable exp) {
            initException = exp;
            Object[] largs = new Object[] { bxEventSourceContext.getActivityName(), bxEventSourceContext.getProcessName(), bxEventSourceContext.getModuleName() };
            LocalizedMessage locMsg = null;
            if (bxEventSourceContext.isCreateInstance())
                locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_CODINGERR_PROCESSSTARTER_CONFIG_ERROR, largs);
            else
                locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_CODINGERR_SIGNALIN_CONFIG_ERROR, largs);
            throw new ActivityConfigurationException(locMsg.getMessage(), exp);
        } finally {
            // Cleanup runs only when a catch block set initException, so a successful
            // configuration keeps its context attached. The context may still be null if its own
            // constructor failed.
            if (null != initException) {
                if (null != bwEventSourceContextImpl) {
                    bwEventSourceContextImpl.destroy();
                }
                if (log.isDebugEnabled()) {
                    if (bxEventSourceContext.isCreateInstance())
                        BWUtil.logEventSourceLifeCycleState(BWUtil.EventSourceType.processStarter, "ProcessStarter-configuration-FAULTED", bxEventSourceContext, log, initException);
                    else
                        BWUtil.logEventSourceLifeCycleState(BWUtil.EventSourceType.signalIn, "SignalIn-configuration-FAULTED", bxEventSourceContext, log, initException);
                }
            }
        }
    }

    /**
     * Removes the event source under the same ID that createExtension used, which lets a later
     * createExtension for that context succeed instead of hitting the hot-update rejection.
     */
    void deleteExtension(EventSourceContext bxEventSourceContext) {
        String bwEventSourceId = generateActivityId(bxEventSourceContext);
        mBWActivityBridgeContext.getActivityManager().deleteEventSource(bwEventSourceId);
    }

    /**
     * Empty: resuming a process instance does nothing to the BW activity.
     */
    @Override
    public void resumed(ActivityContext bxActivityContext2, EObject bwActivityConfig) {
    }

    /**
     * Empty: suspending a process instance does nothing to the BW activity.
     */
    @Override
    public void suspended(ActivityContext bxActivityContext, EObject bwActivityContext) {
    }

    private void removeActivityFromCache() {
    }

    /**
     * Registers, configures and initialises a BW activity for one template instance, in two
     * guarded phases. Phase one creates the context, sets a thread factory for async activities
     * and applies the configuration. Phase two calls init and enables policies, or skips both in
     * engine test mode. After a failure in either phase, the context is destroyed and the activity
     * deleted from the manager, so no half-initialised activity stays registered. An activity
     * already registered under the ID is rejected as an unsupported hot update.
     */
    @Override
    public void init(ActivityTemplateInstanceContext bxActivityTemplateInstanceCtx, ConfigurationDetails activityConfigurationDetails) {
        String skipInit = null;

        EObject bwActivityConfig = activityConfigurationDetails.getConfig();

        Logger log = BWUtil.getLogger(bxActivityTemplateInstanceCtx.getApplicationModuleContext().getAppContext().getName());

        if (log.isTraceEnabled()) {
            Object[] largs = new Object[] { bxActivityTemplateInstanceCtx.getActivityName(), bxActivityTemplateInstanceCtx.getProcessName(),
                    bxActivityTemplateInstanceCtx.getModuleName(), bxActivityTemplateInstanceCtx.getModuleContext().getAppContext().getName(),
                    bxActivityTemplateInstanceCtx.getModuleContext().getAppContext().getVersion() };
            LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_ACTIVITY_INIT_INITIATE, largs);
            log.trace("{}", locMsg);
        }

        // The ID comes from the engine and must match the one eval, postEval, cancel and destroy
        // derive later.
        String bwActivityId = generateActivityId(bxActivityTemplateInstanceCtx);
        com.tibco.bw.runtime.Activity<N> bwActivity = null;
        try {
            // A failing lookup is reported with the exception's class name and the ID, which helps
            // when two contexts produce conflicting IDs.
            bwActivity = mBWActivityBridgeContext.getActivityManager().getActivity(bwActivityId);
        } catch (Throwable exp) {
            Object[] largs = new Object[] { bxActivityTemplateInstanceCtx.getActivityName(), bxActivityTemplateInstanceCtx.getProcessName(),
                    bxActivityTemplateInstanceCtx.getModuleName(), exp.getClass().getName(), bwActivityId };
            LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_CODINGERR_ACTIVITY_OBTAIN_ERROR, largs);
            throw new ActivityCreationException(locMsg.getMessage(), exp);
        }
        // A new activity is created only for an unused ID; a second init for the same ID falls
        // through to the hot-update rejection.
        if (null == bwActivity) {

            try {
                // Failures here happen before any context exists, so there is nothing to clean up
                // and the exception is wrapped directly.
                bwActivity = mBWActivityBridgeContext.getActivityManager().createActivity(bwActivityId, (BWActivity) bwActivityConfig, null);
            } catch (BaseException exp) {
                Object[] largs = new Object[] { bxActivityTemplateInstanceCtx.getActivityName(), bxActivityTemplateInstanceCtx.getProcessName(),
                        bxActivityTemplateInstanceCtx.getModuleName(), exp.getClass().getName() };
                LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_ACTIVITY_CREATE_ERROR1, largs);
                throw new ActivityCreationException(locMsg.getMessage(), exp);
            } catch (Throwable exp) {
                Object[] largs = new Object[] { bxActivityTemplateInstanceCtx.getActivityName(), bxActivityTemplateInstanceCtx.getProcessName(),
                        bxActivityTemplateInstanceCtx.getModuleName(), exp.getClass().getName() };
                LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_ACTIVITY_CREATE_ERROR2, largs);
                throw new ActivityCreationException(locMsg.getMessage(), exp);
            }

            ActivityContextImpl<N> bwActivityContextImpl = null;
            Throwable initException = null;
            // Phase one: every step up to configureTask is covered by the cleanup in this block's
            // finally.
            try {
                bwActivityContextImpl = new ActivityContextImpl<N>(bxActivityTemplateInstanceCtx, ((BWActivity) bwActivityConfig).getActivityTypeID());
                bwActivity.setActivityContext(bwActivityContextImpl);

                // Only asynchronous activities get a thread factory, named deployment
                // unit:version:process:activity, for example "App:1.0:Main:Invoke".
                if (!bwActivity.isSynchronous()) {
                    String threadNamePrefix = bwActivityContextImpl.getDeploymentUnitName() + ':' + bwActivityContextImpl.getDeploymentUnitVersion() + ':'
                            + bwActivityContextImpl.getProcessName() + ':' + bwActivityContextImpl.getActivityName();

                    ThreadFactory customThreadFactory = new ThreadFactoryBuilder().setNamePrefix(threadNamePrefix).build();
                    ((AsyncActivity<N>) bwActivity).setThreadFactory(customThreadFactory);
                }
                CryptoService cryptoService = mBWActivityBridgeContext.getCryptoService();
                // Without a crypto service the configuration cannot be applied. The resulting
                // exception passes through the first catch unchanged and still triggers cleanup.
                if (null == cryptoService) {
                    Object[] largs = new Object[] { bxActivityTemplateInstanceCtx.getActivityName(), bxActivityTemplateInstanceCtx.getProcessName(),
                            bxActivityTemplateInstanceCtx.getModuleName() };
                    LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_CODINGERR_ACTIVITY_CONFIG_CRYPTO_SERVICE_ERROR, largs);
                    throw new ActivityConfigurationException(locMsg.getMessage());
                }
                BWActivityConfigurator<N> configurator = new BWActivityConfigurator<N>(bwActivity, bxActivityTemplateInstanceCtx, cryptoService, mObfuscationService);
                // The configurator may return a different activity object, so later steps use the
                // returned reference.
                bwActivity = configurator.configureTask((BWActivity) bwActivityConfig);
            } catch (ActivityConfigurationException exp) {
                initException = exp;
                throw exp;
            } catch (ActivityImplementationException exp) {
                initException = exp;
                throw exp;
            } catch (Throwable exp) {
                initException = exp;
                Object[] largs = new Object[] { bxActivityTemplateInstanceCtx.getActivityName(), bxActivityTemplateInstanceCtx.getProcessName(),
                        bxActivityTemplateInstanceCtx.getModuleName() };
                LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_CODINGERR_ACTIVITY_CONFIG_ERROR, largs);
                throw new ActivityConfigurationException(locMsg.getMessage(), exp);
            } finally {
                // Deleting the activity here is what allows a retried init for the same ID to
                // create it again instead of failing as a hot update.
                if (null != initException) {
                    if (null != bwActivityContextImpl) {
                        bwActivityContextImpl.destroy();
                    }
                    mBWActivityBridgeContext.getActivityManager().deleteActivity(bwActivityId);
                    if (log.isDebugEnabled()) {
                        BWUtil.logActivityLifeCycleState("Activity-init-FAULTED", bxActivityTemplateInstanceCtx, log, initException);
                    }
                }
            }

            // Reset because phase two has its own cleanup, which must react only to failures in
            // that phase.
            initException = null;
            try {
                // In engine test mode, init is skipped unless the process and this activity are enabled through system properties.
                if ("true".equals(System.getProperty("engine.test.mode"))) {
                    // Example: with engine.test.mode=true, process "Main" and activity "Log", the
                    // property Main=true makes skipInit the value of MainLog. If MainLog is
                    // "true", init is skipped; if it is unset, init runs. If Main is not "true",
                    // skipInit becomes "true" and init is always skipped.
                    String isUnitTestProcess = System.getProperty(bxActivityTemplateInstanceCtx.getProcessName());
                    if ("true".equals(isUnitTestProcess)) {
                        String key = bxActivityTemplateInstanceCtx.getProcessName().concat(bwActivity.getActivityContext().getActivityName());
                        skipInit = System.getProperty(key);
                    } else {
                        skipInit = "true";
                    }
                }

                // Both conditions are checked again, so skipInit alone never skips init outside
                // test mode.
                if ("true".equals(System.getProperty("engine.test.mode")) && "true".equals(skipInit)) {
                    // When init is skipped, the validation flags are still passed to the engine
                    // but policies are not enabled.
                    bxActivityTemplateInstanceCtx.setInputValidation(bwActivity.isActivityInputValidationRequired());
                    bxActivityTemplateInstanceCtx.setOutputValidation(bwActivity.isActivityOutputValidationRequired());
                } else {
                    // init must succeed before policies are enabled, and the flags are read last
                    // so they reflect the state after init.
                    bwActivity.init();
                    enablePolicy(activityConfigurationDetails, bwActivity, null);
                    bxActivityTemplateInstanceCtx.setInputValidation(bwActivity.isActivityInputValidationRequired());
                    bxActivityTemplateInstanceCtx.setOutputValidation(bwActivity.isActivityOutputValidationRequired());
                }
            } catch (ActivityLifecycleFault exp) {
                initException = exp;
                Object[] largs = new Object[] { bxActivityTemplateInstanceCtx.getActivityName(), bxActivityTemplateInstanceCtx.getProcessName(),
                        bxActivityTemplateInstanceCtx.getModuleName() };
                LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_ACTIVITY_INIT_ERROR, largs);
                throw new ActivityInitException(locMsg.getMessage(), exp);
            } catch (Throwable exp) {
                initException = exp;
                Object[] largs = new Object[] { bxActivityTemplateInstanceCtx.getActivityName(), bxActivityTemplateInstanceCtx.getProcessName(),
                        bxActivityTemplateInstanceCtx.getModuleName() };
                LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_ACTIVITY_INIT_UNEXCEPTED_ERROR, largs);
                throw new ActivityInitException(locMsg.getMessage(), exp);
            } finally {
                // Same cleanup as phase one; bwActivityContextImpl is always non-null here because
                // phase one completed.
                if (null != initException) {
                    if (null != bwActivityContextImpl) {
                        bwActivityContextImpl.destroy();
                    }
                    mBWActivityBridgeContext.getActivityManager().deleteActivity(bwActivityId);
                    if (log.isDebugEnabled()) {
                        BWUtil.logActivityLifeCycleState("Activity-init-FAULTED", bxActivityTemplateInstanceCtx, log, initException);
                    }
                }
            }
        } else {
            Object[] largs = new Object[] { bxActivityTemplateInstanceCtx.getActivityName(), bxActivityTemplateInstanceCtx.getProcessName(),
                    bxActivityTemplateInstanceCtx.getModuleName(), bwActivityId };
            LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_CODINGERR_ACTIVITY_HOTUPDATE_NOT_SUPPORTED, largs);
            throw new UnsupportedOperationException(locMsg.getMessage());
        }

        // Success is traced only once both phases have finished without an exception.
        if (log.isTraceEnabled()) {
            Object[] largs = new Object[] { bxActivityTemplateInstanceCtx.getActivityName(), bxActivityTemplateInstanceCtx.getProcessName(),
                    bxActivityTemplateInstanceCtx.getModuleName(), bxActivityTemplateInstanceCtx.getModuleContext().getAppContext().getName(),
                    bxActivityTemplateInstanceCtx.getModuleContext().getAppContext().getVersion() };
            LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_ACTIVITY_INIT_SUCCESSFULL, largs);
            log.trace("{}", locMsg);
        }
    }

    /**
     * -1 means this is an ordinary evaluation and not a retry; doEval also passes -1 as the
     * interval to any retry request it raises.
     */
    @Override
    public boolean eval(ActivityContext bxActivityContext, EObject bwActivityConfig) throws ActivityFault {
        return (doEval(bxActivityContext, bwActivityConfig, (short) -1, -1));
    }

    /**
     * Runs the registered activity once. A synchronous activity always returns true with its
     * output set. An asynchronous one returns true only if its controller already holds a result;
     * otherwise it clears the output and returns false. Failures during setup become a bare
     * ActivityFault. Execution faults are converted so that a QName and fault data are always
     * present.
     */
    private boolean doEval(ActivityContext bxActivityContext, EObject bwActivityConfig, short remainRetries, long retryInterval) throws ActivityFault {
        // The engine must pass an ExtActivityContext, since the activity ID and span both come
        // from it.
        ExtActivityContext bxExtActivityContext = (ExtActivityContext) bxActivityContext;
        Logger log = BWUtil.getLogger(bxExtActivityContext.getApplicationModuleContext().getAppContext().getName());
        if (log.isTraceEnabled()) {
            BWUtil.logActivityExecuteState("Activity-eval-begin", bxExtActivityContext, log, null);
        }
        com.tibco.bw.runtime.Activity<N> bwActivity = null;
        N bwActivityInputElement = null;
        ProcessContext<N> bwProcessContext = null;
        ActivityContextImpl<N> bwActivityContextImpl = null;
        try {
            String bwActivityId = generateActivityId(bxExtActivityContext);
            bwActivity = mBWActivityBridgeContext.getActivityManager().getActivity(bwActivityId);
            // An unregistered ID means init did not run or failed. The resulting BWCoreException
            // is caught below and wrapped as an ActivityFault.
            if (null == bwActivity) {
                Object[] largs = new Object[] { "eval", bxExtActivityContext.getActivityName(), bxExtActivityContext.getProcessName(),
                        bxExtActivityContext.getModuleName(), bwActivityId };

                LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_CODINGERR_ACTIVITY_LOOKUP_ERROR, largs);
                throw new BWCoreException(locMsg);
            }
            bwActivityContextImpl = (ActivityContextImpl<N>) bwActivity.getActivityContext();
            bwActivityInputElement = (N) bxExtActivityContext.getInput();
            // A null input selects the context without typed input; otherwise the typed context is
            // built from the element.
            if (null == bwActivityInputElement) {
                bwProcessContext = new ProcessContextImpl<N>(bxExtActivityContext, bwActivityContextImpl.getXMLTypedContext(), bwActivityContextImpl);

            } else {
                bwProcessContext = new ProcessContextImpl<N>(bxExtActivityContext, bwActivityContextImpl.getXMLTypedContext(bwActivityInputElement), bwActivityContextImpl);
            }

            // The engine's activity span is copied onto the process context before execution so
            // the activity runs inside that span.
            bwProcessContext.setActivitySpan(bxExtActivityContext.getActivitySpan());
        } catch (Throwable exp) {
            if (log.isDebugEnabled()) {
                BWUtil.logActivityExecuteState("Activity-eval-FAULTED", bxExtActivityContext, log, exp);
            }
            // Setup failures become faults with no QName or data, so no named fault handler can
            // catch them.
            throw new ActivityFault(exp, null, null);
        }

        try {

            // Synchronous activities finish inside execute, so their output is always set before
            // returning true.
            if (bwActivity.isSynchronous()) {
                N bwActvityOutputElement = ((SyncActivity<N>) bwActivity).execute(bwActivityInputElement, bwProcessContext);
                bxExtActivityContext.setOutput(bwActvityOutputElement);
                if (log.isDebugEnabled()) {
                    BWUtil.logActivityExecuteState("Activity-eval-end", bxExtActivityContext, log, null);
                }
                return true;
            } else {
                // A fresh controller is created for each evaluation. The activity can complete
                // through it during execute, and isDone then decides whether the result is already
                // available.
                AsyncActvityControllerImpl controller = new AsyncActvityControllerImpl(bxExtActivityContext, systemContext, mLogger);
                ((AsyncActivity<N>) bwActivity).execute(bwActivityInputElement, bwProcessContext, controller);
                if (controller.isDone()) {
                    bxExtActivityContext.setOutput(controller.getOutput());
                    if (log.isDebugEnabled()) {
                        BWUtil.logActivityExecuteState("Activity-eval-end", bxExtActivityContext, log, null);
                    }
                    return true;
                }  
                // Clearing the output keeps an earlier value from being taken as this call's
                // result while the async work is still pending.
                bxExtActivityContext.setOutput(null);
                if (log.isDebugEnabled()) {
                    BWUtil.logActivityExecuteState("AsyncActivity-eval-end", bxExtActivityContext, log, null);
                }
                return false;
            }
        } catch (ActivityRetryableFault exp) {
            if (log.isDebugEnabled()) {
                BWUtil.logActivityExecuteState("Activity-eval-FAULTED", bxExtActivityContext, log, exp);
            }
            if (remainRetries != 0)

                throw new ActivityRetryException(retryInterval, remainRetries, null);
            ActivityFault bxActivityFault = null;
            // The retryable fault's cause must be a BW ActivityFault. Its fault data is built from
            // the process context only when missing, so data supplied by the activity is kept.
            com.tibco.bw.runtime.ActivityFault fault = (com.tibco.bw.runtime.ActivityFault) exp.getCause();
            if(null == fault.getData()){
            	fault.buildFault(bwProcessContext.getXMLProcessingContext());
            }
            bxActivityFault = new ActivityFault(exp, fault.getQName(), fault.getData());
            throw bxActivityFault;
        } catch (com.tibco.bw.runtime.ActivityFault exp) {
            if (log.isDebugEnabled()) {
                BWUtil.logActivityExecuteState("Activity-eval-FAULTED", bxExtActivityContext, log, exp);
            }
            if(null == exp.getData()){
            	exp.buildFault(bwProcessContext.getXMLProcessingContext());
            }
            ActivityFault bxActivityFault = new ActivityFault(exp, exp.getQName(), exp.getData());
            throw bxActivityFault;
        } catch (Throwable exp) {
            if (log.isDebugEnabled()) {
                BWUtil.logActivityExecuteState("Activity-eval-FAULTED", bxExtActivityContext, log, exp);
            }
            Object[] largs = new Object[] { bxExtActivityContext.getActivityName(), bxExtActivityContext.getProcessName(), exp.getClass().getName() };
            LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_ACTIVITY_EVAL_UNEXCEPTED_ERROR, largs);
            ActivityFault bxActivityFault = null;
            com.tibco.bw.runtime.ActivityFault bwActivityFault = new com.tibco.bw.runtime.ActivityFault(bwActivity.getActivityContext(), locMsg, exp);
            bwActivityFault.buildFault(bwProcessContext.getXMLProcessingContext());

            bxActivityFault = new ActivityFault(bwActivityFault, bwActivityFault.getQName(), bwActivityFault.getData());
            throw bxActivityFault;
        }
    }

    /**
     * Completes an asynchronous activity with the result data it produced. If that data is an
     * ActivityRetryException, the activity is evaluated again instead, with one retry fewer.
     * Otherwise postExecute turns the data into the output, and faults are converted the same way
     * as in doEval.
     */
    @Override
    public boolean postEval(ActivityContext bxActivityContext, EObject bwActivityConfig, Serializable activityData) throws ActivityFault {
        ExtActivityContext bxExtActivityContext = (ExtActivityContext) bxActivityContext;
        if (activityData instanceof ActivityRetryException) {
            ActivityRetryException retryExp = (ActivityRetryException) activityData;
            // Example: an exception with retry count 3 and interval 500 re-runs doEval with 2
            // remaining retries and an interval of 500.
            return (doEval(bxActivityContext, bwActivityConfig, (short) (retryExp.getRetryCount() - 1), retryExp.getRetryInterval()));
        }
        Logger log = BWUtil.getLogger(bxExtActivityContext.getApplicationModuleContext().getAppContext().getName());
        if (log.isTraceEnabled()) {
            BWUtil.logActivityExecuteState("Activity-postEval-begin", bxExtActivityContext, log, null);
        }
        com.tibco.bw.runtime.Activity<N> bwActivity = null;
        ProcessContext<N> bwProcessContext = null;
        ActivityContextImpl<N> bwActivityContextImpl = null;
        try {
            String bwActivityId = generateActivityId(bxExtActivityContext);
            bwActivity = mBWActivityBridgeContext.getActivityManager().getActivity(bwActivityId);
            if (null == bwActivity) {
                Object[] largs = new Object[] { "postExecute", bxExtActivityContext.getActivityName(), bxExtActivityContext.getProcessName(),
                        bxExtActivityContext.getModuleName(), bwActivityId };
                LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_CODINGERR_ACTIVITY_LOOKUP_ERROR, largs);
                throw new BWCoreException(locMsg);
            }
            bwActivityContextImpl = (ActivityContextImpl<N>) bwActivity.getActivityContext();
            N bwActivityInputElement = (N) bxExtActivityContext.getInput();
            if (null == bwActivityInputElement) {
                bwProcessContext = new ProcessContextImpl<N>(bxExtActivityContext, bwActivityContextImpl.getXMLTypedContext(), bwActivityContextImpl);

            } else {
                bwProcessContext = new ProcessContextImpl<N>(bxExtActivityContext, bwActivityContextImpl.getXMLTypedContext(bwActivityInputElement), bwActivityContextImpl);
            }

            bwProcessContext.setActivitySpan(bxExtActivityContext.getActivitySpan());

        } catch (Throwable exp) {
            if (log.isDebugEnabled()) {
                BWUtil.logActivityExecuteState("Activity-postEval-FAULTED", bxExtActivityContext, log, exp);
            }
            throw new ActivityFault(exp, null, null);
        }
        try {
            // postEval is used only with asynchronous activities; a synchronous one would fail
            // this cast, and that ClassCastException goes through the unexpected-error branch.
            N bwActvityOutputElement = ((AsyncActivity<N>) bwActivity).postExecute(activityData, bwProcessContext);
            bxExtActivityContext.setOutput(bwActvityOutputElement);
            if (log.isDebugEnabled()) {
                BWUtil.logActivityExecuteState("Activity-postEval-end", bxExtActivityContext, log, null);
            }
            return true;
        } catch (com.tibco.bw.runtime.ActivityFault exp) {
            if (log.isDebugEnabled()) {
                BWUtil.logActivityExecuteState("Activity-postEval-FAULTED", bxExtActivityContext, log, exp);
            }
            if( null == exp.getData()){
            	// Fault data is built only if the activity left it empty, the same rule that
            	// doEval applies.
            	exp.buildFault( bwProcessContext.getXMLProcessingContext() );
            }
            ActivityFault bxActivityFault = new ActivityFault(exp, exp.getQName(), exp.getData());
            throw bxActivityFault;
        } catch (Throwable exp) {
            if (log.isDebugEnabled()) {
                BWUtil.logActivityExecuteState("Activity-postEval-FAULTED", bxExtActivityContext, log, exp);
            }
            Object[] largs = new Object[] { bxExtActivityContext.getActivityName(), bxExtActivityContext.getProcessName(), exp.toString() };
            LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_ACTIVITY_POST_EVAL_UNEXCEPTED_ERROR, largs);
            ActivityFault bxActivityFault = null;
            com.tibco.bw.runtime.ActivityFault bwActivityFault = new com.tibco.bw.runtime.ActivityFault(bwActivity.getActivityContext(), locMsg, exp);
            bwActivityFault.buildFault(bwProcessContext.getXMLProcessingContext());
            bxActivityFault = new ActivityFault(bwActivityFault, bwActivityFault.getQName(), bwActivityFault.getData());
            throw bxActivityFault;
        }
    }

    /**
     * Cancels a running evaluation. Only asynchronous activities are told to cancel; for
     * synchronous ones the call only logs. Failures are raised as BWCoreException, not as an
     * ActivityFault.
     */
    @Override
    public void cancel(ActivityContext bxActivityContext, EObject bwActivityConfig) {
        ExtActivityContext bxExtActivityContext = (ExtActivityContext) bxActivityContext;
        Logger log = BWUtil.getLogger(bxExtActivityContext.getApplicationModuleContext().getAppContext().getName());
        if (log.isTraceEnabled()) {
            BWUtil.logActivityExecuteState("Activity-cancel-begin", bxExtActivityContext, log, null);
        }
        com.tibco.bw.runtime.Activity<N> bwActivity = null;
        ProcessContext<N> bwProcessContext = null;
        try {
            String bwActivityId = generateActivityId(bxExtActivityContext);
            bwActivity = mBWActivityBridgeContext.getActivityManager().getActivity(bwActivityId);
            if (null == bwActivity) {
                Object[] largs = new Object[] { "cancel", bxExtActivityContext.getActivityName(), bxExtActivityContext.getProcessName(),
                        bxExtActivityContext.getModuleName(), bwActivityId };
                LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_CODINGERR_ACTIVITY_LOOKUP_ERROR, largs);
                throw new BWCoreException(locMsg);
            }
            ActivityContextImpl<N> bwActivityContextImpl = (ActivityContextImpl<N>) bwActivity.getActivityContext();
            // Unlike eval, the input is passed straight to getXMLTypedContext even when it is
            // null.
            bwProcessContext = new ProcessContextImpl<N>(bxExtActivityContext, bwActivityContextImpl.getXMLTypedContext(bxExtActivityContext.getInput()), bwActivityContextImpl);
        } catch (BWCoreException exp) {
            if (log.isDebugEnabled()) {
                BWUtil.logActivityExecuteState("Activity-cancel-FAULTED", bxExtActivityContext, log, exp);
            }
            throw exp;
        } catch (Throwable exp) {
            if (log.isDebugEnabled()) {
                BWUtil.logActivityExecuteState("Activity-cancel-FAULTED", bxExtActivityContext, log, exp);
            }
            Object[] largs = new Object[] { bxExtActivityContext.getActivityName(), bxExtActivityContext.getProcessName(), bxExtActivityContext.getModuleName(),
                    exp.getClass().getName() };
            LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_ACTIVITY_CANCEL_EXECUTE_ERROR, largs);
            throw new BWCoreException(locMsg, exp);
        }

        try {
            // A synchronous activity has no cancel hook; it skips this call and logs the end
            // record directly.
            if (bwActivity instanceof AsyncActivity<?>)
                ((AsyncActivity<N>) bwActivity).cancel(bwProcessContext);
            if (log.isDebugEnabled()) {
                BWUtil.logActivityExecuteState("Activity-cancel-end", bxExtActivityContext, log, null);
            }
        } catch (Throwable exp) {
            if (log.isDebugEnabled()) {
                BWUtil.logActivityExecuteState("Activity-cancel-FAULTED", bxExtActivityContext, log, exp);
            }
            Object[] largs = new Object[] { bxExtActivityContext.getActivityName(), bxExtActivityContext.getProcessName(), bxExtActivityContext.getModuleName(),
                    exp.toString() };
            LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_ACTIVITY_CANCEL_UNEXCEPTED_ERROR, largs);
            throw new BWCoreException(locMsg, exp);
        }
    }

    /**
     * Destroys the registered activity for a template instance. Whatever happens, its context is
     * destroyed and its ID removed from the manager. A lookup failure is rethrown as
     * BWCoreException, and any other failure becomes ActivityDestroyException.
     */
    @Override
    public void destroy(ActivityTemplateInstanceContext bxActivityTemplateInstanceCtx, ConfigurationDetails configuration) {
        configuration.getConfig();
        String bwActivityId = null;
        ActivityContextImpl<N> bwActivityContextImpl = null;
        Logger log = BWUtil.getLogger(bxActivityTemplateInstanceCtx.getApplicationModuleContext().getAppContext().getName());
        if (log.isTraceEnabled()) {
            Object[] largs = new Object[] { bxActivityTemplateInstanceCtx.getActivityName(), bxActivityTemplateInstanceCtx.getProcessName(),
                    bxActivityTemplateInstanceCtx.getModuleName(), bxActivityTemplateInstanceCtx.getModuleContext().getAppContext().getName(),
                    bxActivityTemplateInstanceCtx.getModuleContext().getAppContext().getVersion() };
            LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_ACTIVITY_DESTROY_INITIATE, largs);
            log.trace("{}", locMsg);
        }

        try {
            bwActivityId = generateActivityId(bxActivityTemplateInstanceCtx);

            com.tibco.bw.runtime.Activity<N> bwActivity = mBWActivityBridgeContext.getActivityManager().getActivity(bwActivityId);
            if (null == bwActivity) {
                Object[] largs = new Object[] { "destroy", bxActivityTemplateInstanceCtx.getActivityName(), bxActivityTemplateInstanceCtx.getProcessName(),
                        bxActivityTemplateInstanceCtx.getModuleName(), bwActivityId };
                LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_CODINGERR_ACTIVITY_LOOKUP_ERROR, largs);
                throw new BWCoreException(locMsg);
            }
            // The context is captured before destroy so the finally block can release it even if
            // destroy throws.
            bwActivityContextImpl = (ActivityContextImpl<N>) bwActivity.getActivityContext();

            bwActivity.destroy();
            if (log.isTraceEnabled()) {
                Object[] largs = new Object[] { bxActivityTemplateInstanceCtx.getActivityName(), bxActivityTemplateInstanceCtx.getProcessName(),
                        bxActivityTemplateInstanceCtx.getModuleName(), bxActivityTemplateInstanceCtx.getModuleContext().getAppContext().getName(),
                        bxActivityTemplateInstanceCtx.getModuleContext().getAppContext().getVersion() };
                LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_ACTIVITY_DESTROY_SUCCESSFULL, largs);
                log.trace("{}", locMsg);
            }
        } catch (BWCoreException exp) {
            if (log.isDebugEnabled()) {
                BWUtil.logActivityLifeCycleState("Activity-destroy-FAULTED", bxActivityTemplateInstanceCtx, log, exp);
            }
            throw exp;
        } catch (Throwable exp) {
            if (log.isDebugEnabled()) {
                BWUtil.logActivityLifeCycleState("Activity-destroy-FAULTED", bxActivityTemplateInstanceCtx, log, exp);
            }
            Object[] largs = new Object[] { bxActivityTemplateInstanceCtx.getActivityName(), bxActivityTemplateInstanceCtx.getProcessName(),
                    bxActivityTemplateInstanceCtx.getModuleName(), exp.getClass().getName() };
            LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_ACTIVITY_DESTROY_UNEXCEPTED_ERROR, largs);
            throw new ActivityDestroyException(locMsg.getLocalizedMessage(), exp);
        } finally {
            if (null != bwActivityContextImpl) {
                bwActivityContextImpl.destroy();
            }
            mBWActivityBridgeContext.getActivityManager().deleteActivity(bwActivityId);
        }
    }

    /**
     * Enables the policies referenced by the configuration on an activity, an event source, or
     * both if both are given. It does nothing when there are no policy references. When references
     * exist but the policy service is missing, the call fails, and any failure while enabling is
     * wrapped into ActivityPolicyEnableException naming the target.
     */
    void enablePolicy(ConfigurationDetails configuration, com.tibco.bw.runtime.Activity<N> bwActivity, EventSource<N> bwEventSource)
            throws ActivityPolicyEnableException {
        List<String> activityPolicyIds = configuration.getPolicyRefs();
        // A null or empty policy list skips everything, including the policy-service check, so
        // activities without policies work even when no policy service is available.
        if ((null != activityPolicyIds) && (activityPolicyIds.size() > 0)) {

            PolicyService policyService = mBWActivityBridgeContext.getPolicyService();
            if (null == policyService) {
                Object[] largs = new Object[] {};
                // Error details name the event source when one is given and the activity
                // otherwise.
                if (null == bwEventSource)
                    largs = new Object[] { bwActivity.getActivityContext().getActivityName(), bwActivity.getActivityContext().getProcessName(),
                            bwActivity.getActivityContext().getModuleName() };
                else
                    largs = new Object[] { bwEventSource.getEventSourceContext().getEventSourceName(), bwEventSource.getEventSourceContext().getProcessName(),
                            bwEventSource.getEventSourceContext().getModuleName() };
                LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_ACTIVITY_POLICY_SERVICE_ACCESS_ERROR, largs);
                throw new ActivityPolicyEnableException(locMsg, null);
            }
            ResourcePolicyEnabler resourcePolicyEnabler = policyService.getResourcePolicyEnabler();
            try {
                // The lists are wrapped read-only before being handed to the policy contexts, so
                // the policy enabler cannot change them.
                Collection<String> policyIds = Collections.unmodifiableList(configuration.getPolicyRefs());
                Collection<String> governedObjectTypes = Collections.unmodifiableList(configuration.getGovernedObjectTypes());
                // when activity is not null
                if (null != bwActivity) {
                    BWActivityPolicyContextImpl<N> bwActivityPolicyContextImpl = new BWActivityPolicyContextImpl<N>(bwActivity.getActivityContext(),
                            governedObjectTypes, policyIds);
                    resourcePolicyEnabler.enablePolicy(bwActivityPolicyContextImpl);
                }

                // when event source is not null
                if (null != bwEventSource) {
                    BWEventSourcePolicyContextImpl<N> bwEventSourcePolicyContextImpl = new BWEventSourcePolicyContextImpl<N>(bwEventSource.getEventSourceContext(),
                            governedObjectTypes, policyIds);
                    resourcePolicyEnabler.enablePolicy(bwEventSourcePolicyContextImpl);
                }

            } catch (Throwable exp) {
                // Any failure in either enablePolicy call is reported against the event source if
                // one was given, otherwise against the activity, with the exception's class name.
                Object[] largs = new Object[] {};
                if (null == bwEventSource)
                    largs = new Object[] { bwActivity.getActivityContext().getActivityName(), bwActivity.getActivityContext().getProcessName(),
                            bwActivity.getActivityContext().getModuleName(), exp.getClass().getName() };
                else
                    largs = new Object[] { bwEventSource.getEventSourceContext().getEventSourceName(), bwEventSource.getEventSourceContext().getProcessName(),
                            bwEventSource.getEventSourceContext().getModuleName(), exp.getClass().getName() };
                LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_ACTIVITY_POLICY_ENABLE_ERROR, largs);
                throw new ActivityPolicyEnableException(locMsg, exp);
            }
        }
    }
}
