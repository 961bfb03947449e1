/*
 * Wraps one component's engine data in a handle that drives the component's lifecycle and answers
 * questions about it. Each lifecycle call (init, start, forceful stop, process-starter start and
 * stop, destroy) first checks that the handle is valid. It then traces the attempt and delegates
 * to the execution agent held in the engine data. Any failure becomes a BWEngineException whose
 * localized message names the component and, for most calls, its application. Names and versions
 * are read through the executable module context, which also caches service endpoints by process
 * service name. After destroy() clears the engine data, every method that checks isValid throws
 * IllegalStateException.
 */
package com.tibco.bw.core.runtime;

import com.tibco.bw.core.runtime.api.BWComponentHandle;
import com.tibco.bw.core.runtime.api.BWComponentStatus;
import com.tibco.bw.core.runtime.api.BWEngineContainingException;
import com.tibco.bw.core.runtime.api.BWEngineException;
import com.tibco.bw.core.runtime.api.Endpoint;
import com.tibco.bw.core.runtime.api.ServiceEndpoint;
import com.tibco.bw.core.runtime.api.ServiceEndpointRegulator;
import com.tibco.bw.core.runtime.bx.BWBxExecutableModuleContextImpl;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bx.api.services.BxExtExecServiceAgent;
import com.tibco.bx.core.faults.BxException;
import com.tibco.neo.exception.ContainingRuntimeException;
import com.tibco.neo.localized.LocalizedMessage;

import java.net.UnknownServiceException;
import java.util.List;

import org.slf4j.Logger;

public class BWComponentHandleImpl implements BWComponentHandle {

    /**
     * Opaque object that a caller attaches through setFrameworkData. The handle only stores and
     * returns it, and destroy() drops it.
     */
    private Object mComponentFrameWorkeData = null;

    /**
     * Per-component engine state. Whether it is non-null is all that isValid tests, so destroy()
     * setting it to null invalidates the handle for every guarded call.
     */
    private BWComponentEngineData mComponentEngineData = null;
    /**
     * Runtime override of the flow limit. It is volatile so a value set by updateFlowLimit on one
     * thread is seen by getFlowLimit on another; null means fall back to the module property.
     */
    private volatile Integer mFlowLimit = null;
    private Logger mBWEngineLogger     = null;

    /**
     * The constructor is package-private, so only code in this package can build a handle. A
     * handle built with null engine data starts out invalid.
     */
    BWComponentHandleImpl(BWComponentEngineData bwComponentEngineData, Logger bwEngineLogger) {
        mComponentEngineData = bwComponentEngineData;
        mBWEngineLogger = bwEngineLogger;
    }

    /**
     * Reports true when the execution agent's module state is DEPLOYED. destroyComponent uses this
     * to return early without calling the agent's destroy.
     */
    boolean isComponentDestroyed() {
        // The same validity guard opens most methods. A handle whose engine data was released
        // fails fast with a localized IllegalStateException instead of a NullPointerException
        // deeper in.
        if (!isValid()) {
            LocalizedMessage locMsg = new LocalizedMessage(
                    RuntimeMessageBundle.BW_CODINGERR_COMPONENT_HANDLE_INVALID);
            throw new IllegalStateException(locMsg.getLocalizedMessage());
        }
        if (BxExtExecServiceAgent.ModuleState.DEPLOYED == mComponentEngineData.getBxExtExecServiceAgent()
                .getState()) {
            return true;
        }
        return false;
    }

    /**
     * Application and component names and versions all come from the component context reached
     * through the executable module context. The four getters differ only in which field they
     * read.
     */
    public String getApplicationName() {
        if (!isValid()) {
            LocalizedMessage locMsg = new LocalizedMessage(
                    RuntimeMessageBundle.BW_CODINGERR_COMPONENT_HANDLE_INVALID);
            throw new IllegalStateException(locMsg.getLocalizedMessage());
        }

        BWBxExecutableModuleContextImpl bwBxExecutableModuleContextImpl = mComponentEngineData
                .getBWBxExecutableModuleContext();
        return bwBxExecutableModuleContextImpl.getBWComponentContext().getApplicationName();
    }

    public String getApplicationVersion() {
        if (!isValid()) {
            LocalizedMessage locMsg = new LocalizedMessage(
                    RuntimeMessageBundle.BW_CODINGERR_COMPONENT_HANDLE_INVALID);
            throw new IllegalStateException(locMsg.getLocalizedMessage());
        }

        BWBxExecutableModuleContextImpl bwBxExecutableModuleContextImpl = mComponentEngineData
                .getBWBxExecutableModuleContext();
        return bwBxExecutableModuleContextImpl.getBWComponentContext().getApplicationVersion();
    }

    public String getComponentName() {
        if (!isValid()) {
            LocalizedMessage locMsg = new LocalizedMessage(
                    RuntimeMessageBundle.BW_CODINGERR_COMPONENT_HANDLE_INVALID);
            throw new IllegalStateException(locMsg.getLocalizedMessage());
        }

        BWBxExecutableModuleContextImpl bwBxExecutableModuleContextImpl = mComponentEngineData
                .getBWBxExecutableModuleContext();
        return bwBxExecutableModuleContextImpl.getBWComponentContext().getComponentName();
    }

    public String getComponentVersion() {
        if (!isValid()) {
            LocalizedMessage locMsg = new LocalizedMessage(
                    RuntimeMessageBundle.BW_CODINGERR_COMPONENT_HANDLE_INVALID);
            throw new IllegalStateException(locMsg.getLocalizedMessage());
        }

        BWBxExecutableModuleContextImpl bwBxExecutableModuleContextImpl = mComponentEngineData
                .getBWBxExecutableModuleContext();
        return bwBxExecutableModuleContextImpl.getBWComponentContext().getComponentVersion();
    }

    /**
     * Returns the engine data itself, typed as Object, so callers that need its API must cast it
     * to BWComponentEngineData.
     */
    public Object getBWEngineData() {
        if (!isValid()) {
            LocalizedMessage locMsg = new LocalizedMessage(
                    RuntimeMessageBundle.BW_CODINGERR_COMPONENT_HANDLE_INVALID);
            throw new IllegalStateException(locMsg.getLocalizedMessage());
        }
        return mComponentEngineData;
    }

    /**
     * Stores the caller's object as given, replacing any earlier value. Passing null clears it.
     */
    public void setFrameworkData(Object frameWorkDataObject) {
        if (!isValid()) {
            LocalizedMessage locMsg = new LocalizedMessage(
                    RuntimeMessageBundle.BW_CODINGERR_COMPONENT_HANDLE_INVALID);
            throw new IllegalStateException(locMsg.getLocalizedMessage());
        }
        mComponentFrameWorkeData = frameWorkDataObject;
    }

    public Object getFrameworkData() {
        if (!isValid()) {
            LocalizedMessage locMsg = new LocalizedMessage(
                    RuntimeMessageBundle.BW_CODINGERR_COMPONENT_HANDLE_INVALID);
            throw new IllegalStateException(locMsg.getLocalizedMessage());
        }
        return mComponentFrameWorkeData;
    }

    /**
     * Picks a localized init-failure message from the kind of fault. Only a BxException whose
     * direct cause is an ActivityLifecycleFault gets a specific message, chosen by the cause's
     * subtype; in that case the cause, not the BxException, becomes the error cause. For example,
     * a BxException wrapping an ActivityConfigurationException yields the activity-config message
     * with that configuration exception as cause. A plain RuntimeException falls through to the
     * generic init message with the original fault as cause.
     */
    private BWFormatedErrorMessage formatInitComponentFailureException(Throwable componentInstallFault) {
        Object[] largs = null;
        LocalizedMessage locMsg = null;
        Throwable componentInstallCause = null;

        // Any Throwable raised while classifying is caught, and the caller gets the generic
        // message tied to the original fault instead.
        try {
            if (componentInstallFault instanceof BxException) {

                componentInstallCause = componentInstallFault.getCause();
                if (componentInstallCause instanceof ActivityLifecycleFault) {
                    // Component name, application name and application version fill the message
                    // placeholders in that order. The subtype checks below run in order, so a
                    // cause matching more than one type gets the first matching message.
                    largs = new Object[] { getComponentName(), getApplicationName(), getApplicationVersion() };
                    if (componentInstallCause instanceof ActivityCreationException) {
                        locMsg = new LocalizedMessage(
                                RuntimeMessageBundle.BW_COMPONENT_INIT_ACTIVITY_CREATE_ERROR, largs);
                    } else if (componentInstallCause instanceof ActivityConfigurationException) {
                        locMsg = new LocalizedMessage(
                                RuntimeMessageBundle.BW_COMPONENT_INIT_ACTIVITY_CONFIG_ERROR, largs);
                    } else if (componentInstallCause instanceof ActivityImplementationException) {
                        locMsg = new LocalizedMessage(
                                RuntimeMessageBundle.BW_COMPONENT_INIT_ACTIVITY_IMPLEMENTATION_ERROR,
                                largs);
                    } else if (componentInstallCause instanceof ActivityInitException) {
                        locMsg = new LocalizedMessage(
                                RuntimeMessageBundle.BW_COMPONENT_INIT_ACTIVITY_INIT_ERROR, largs);
                    } else {
                        locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_COMPONENT_INIT_ERROR,
                                largs);
                    }

                    return new BWFormatedErrorMessage(locMsg, componentInstallCause);
                }
            }
        } catch (Throwable e) {
            largs = new Object[] { getComponentName(), getApplicationName(), getApplicationVersion() };
            locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_COMPONENT_INIT_ERROR, largs);
            return new BWFormatedErrorMessage(locMsg, componentInstallFault);
        }
        // Reached when the fault is not a BxException, or when its cause is not an
        // ActivityLifecycleFault.
        largs = new Object[] { getComponentName(), getApplicationName(), getApplicationVersion() };
        locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_COMPONENT_INIT_ERROR, largs);
        return new BWFormatedErrorMessage(locMsg, componentInstallFault);
    }

    /**
     * Runs the agent's init. On failure, the thrown BWEngineException uses the formatted message,
     * whose cause may be the unwrapped activity fault rather than the raw throwable.
     */
    public void initComponent() throws BWEngineException, BWEngineContainingException {

        if (!isValid()) {
            LocalizedMessage locMsg = new LocalizedMessage(
                    RuntimeMessageBundle.BW_CODINGERR_COMPONENT_HANDLE_INVALID);
            throw new IllegalStateException(locMsg.getLocalizedMessage());
        }

        // Message arguments are built only when tracing is on, which avoids three context lookups
        // otherwise.
        if (mBWEngineLogger.isTraceEnabled()) {
            Object[] largs = new Object[] { getComponentName(), getApplicationName(),
                                           getApplicationVersion() };
            LocalizedMessage locMsg = new LocalizedMessage(
                    RuntimeMessageBundle.BW_COMPONENT_INIT_INITIATE, largs);
            mBWEngineLogger.trace("{}", locMsg);
        }
        try {
            mComponentEngineData.getBxExtExecServiceAgent().init();
        }
        catch (Throwable exp) {
            BWFormatedErrorMessage formatedErrorMsg = formatInitComponentFailureException(exp);
            if (mBWEngineLogger.isDebugEnabled()) {
                // SLF4J treats the trailing throwable, beyond the single placeholder, as the stack
                // trace to log. The debug entry therefore keeps the raw throwable, while the
                // thrown exception carries the formatted cause.
                mBWEngineLogger.debug("{}", formatedErrorMsg.getLocalizedMessage(), exp);
            }
            throw new BWEngineException(formatedErrorMsg.getLocalizedMessage(),
                    formatedErrorMsg.getErrorCause());
        }
        if (mBWEngineLogger.isDebugEnabled()) {
            Object[] largs = new Object[] { getComponentName(), getApplicationName(),
                                           getApplicationVersion() };
            LocalizedMessage locMsg = new LocalizedMessage(
                    RuntimeMessageBundle.BW_COMPONENT_INIT_SUCCESSFULL, largs);
            mBWEngineLogger.debug("{}", locMsg);
        }
    }

    /**
     * Destroys the component through the agent unless the agent already reports DEPLOYED. In that
     * case it only logs at debug and returns without error.
     */
    public void destroyComponent() throws BWEngineException, BWEngineContainingException {
        if (!isValid()) {
            LocalizedMessage locMsg = new LocalizedMessage(
                    RuntimeMessageBundle.BW_CODINGERR_COMPONENT_HANDLE_INVALID);
            throw new IllegalStateException(locMsg.getLocalizedMessage());
        }
        if (mBWEngineLogger.isTraceEnabled()) {
            Object[] largs = new Object[] { getComponentName()};
            LocalizedMessage locMsg = new LocalizedMessage(
                    RuntimeMessageBundle.BW_COMPONENT_DESTROY_INITIATE, largs);
            mBWEngineLogger.trace("{}", locMsg);
        }
        if (isComponentDestroyed()) {
            if (mBWEngineLogger.isDebugEnabled()) {
                Object[] largs = new Object[] { getComponentName(), getComponentVersion() };
                LocalizedMessage locMsg = new LocalizedMessage(
                        RuntimeMessageBundle.BW_COMPONENT_ALREADY_DESTROYED_WARN, largs);
                mBWEngineLogger.debug("{}", locMsg);
            }
            return;
        }
        try {
            mComponentEngineData.getBxExtExecServiceAgent().destroy();
        } catch (ContainingRuntimeException exp) {
            StringBuilder strBuilder = new StringBuilder();
            List<Throwable> expList = BWUtil.constructLifecycleErrorMsg(exp, strBuilder);
            // Exactly one error becomes the direct cause of a BWEngineException. Zero or several
            // produce a BWEngineContainingException with the whole list attached as children.
            // Exceptions thrown from this clause are not caught by the sibling Throwable clause
            // below, so they reach the caller unchanged.
            if (1 == expList.size()) {
                Object[] largs = new Object[] { getComponentName() };
                LocalizedMessage locMsg = new LocalizedMessage(
                        RuntimeMessageBundle.BW_COMPONENT_DESTROY_ERROR, largs);
                if (mBWEngineLogger.isDebugEnabled()) {
                    mBWEngineLogger.debug("{}", locMsg, expList.get(0));
                }
                throw new BWEngineException(locMsg, expList.get(0));
            }
            else {
                Object[] largs = new Object[] { getComponentName() };
                LocalizedMessage locMsg = new LocalizedMessage(
                        RuntimeMessageBundle.BW_COMPONENT_DESTROY_ERROR2, largs);
                // The containing exception carries only the localized message; the individual
                // errors are reached through its children.
                BWEngineContainingException conExp = new BWEngineContainingException(locMsg);
                conExp.addChildren(expList);
                if (mBWEngineLogger.isDebugEnabled()) {
                    // Here the debug log records the original containing exception rather than the
                    // list.
                    mBWEngineLogger.debug("{}", locMsg, exp);
                }
                throw conExp;
            }
        } catch (Throwable exp) {
            Object[] largs = new Object[] { getComponentName() };
            LocalizedMessage locMsg = new LocalizedMessage(
                    RuntimeMessageBundle.BW_COMPONENT_DESTROY_ERROR, largs);
            if (mBWEngineLogger.isDebugEnabled()) {
                mBWEngineLogger.debug("{}", locMsg, exp);
            }
            throw new BWEngineException(locMsg, exp);
        }
        if (mBWEngineLogger.isDebugEnabled()) {
            Object[] largs = new Object[] { getComponentName()};
            LocalizedMessage locMsg = new LocalizedMessage(
                    RuntimeMessageBundle.BW_COMPONENT_DESTROY_SUCCESSFULL, largs);
            mBWEngineLogger.debug("{}", locMsg);
        }
    }

    /**
     * Starts the component through the agent's start(). A failure becomes a BWEngineException
     * whose message names the component and its application.
     */
    public void startComponent() throws BWEngineException, BWEngineContainingException {
      if (!isValid()) {
          LocalizedMessage locMsg = new LocalizedMessage(
                  RuntimeMessageBundle.BW_CODINGERR_COMPONENT_HANDLE_INVALID);
          throw new IllegalStateException(locMsg.getLocalizedMessage());
      }
      if (mBWEngineLogger.isTraceEnabled()) {
          // The trace text is built inside the enabled check and passed as the one argument of a
          // generic format message.
          Object[] largs = new Object[] { new StringBuilder("Begin BW Component start. ").append(
                  "ComponentName=").append(getComponentName()).append(", ComponentName=").append(
                  getComponentVersion()).toString() };
          LocalizedMessage locMsg = new LocalizedMessage(
                  RuntimeMessageBundle.BW_ENG_TRACE_FORMAT1, largs);
          mBWEngineLogger.trace("{}", locMsg);
      }
      try {
          mComponentEngineData.getBxExtExecServiceAgent().start();
      }
      catch (Throwable exp) {
          Object[] largs = new Object[] { getComponentName(), getApplicationName(),
                                         getApplicationVersion() };
          LocalizedMessage locMsg = new LocalizedMessage(
                  RuntimeMessageBundle.BW_COMPONENT_START_ERROR, largs);
          if (mBWEngineLogger.isDebugEnabled()) {
              mBWEngineLogger.debug("{}", locMsg, exp);
          }
          throw new BWEngineException(locMsg, exp);
      }
      if (mBWEngineLogger.isDebugEnabled()) {
          Object[] largs = new Object[] { getComponentName()};
          LocalizedMessage locMsg = new LocalizedMessage(
                  RuntimeMessageBundle.BW_COMPONENT_START_SUCCESSFULL, largs);
          mBWEngineLogger.debug("{}", locMsg);
      }
  }

    /**
     * Calls the agent's stop(). A failure gets the forceful-stop message with the component and
     * application.
     */
    public void stopComponentForceful() throws BWEngineException, BWEngineContainingException {
      if (!isValid()) {
          LocalizedMessage locMsg = new LocalizedMessage(
                  RuntimeMessageBundle.BW_CODINGERR_COMPONENT_HANDLE_INVALID);
          throw new IllegalStateException(locMsg.getLocalizedMessage());
      }
      if (mBWEngineLogger.isTraceEnabled()) {
          Object[] largs = new Object[] { new StringBuilder(
                  "Begin BW Component operation 'stopForceful'. ")
                  .append("ComponentName=").append(getComponentName()).append(
                          ", ComponentName=").append(getComponentVersion()).toString() };
          LocalizedMessage locMsg = new LocalizedMessage(
                  RuntimeMessageBundle.BW_ENG_TRACE_FORMAT1, largs);
          mBWEngineLogger.trace("{}", locMsg);
      }
      try {
          mComponentEngineData.getBxExtExecServiceAgent().stop();
      }
      catch (Throwable exp) {
          Object[] largs = new Object[] { getComponentName(), getApplicationName(),
                                         getApplicationVersion() };
          LocalizedMessage locMsg = new LocalizedMessage(
                  RuntimeMessageBundle.BW_COMPONENT_STOP_FORCEFUL_ERROR, largs);
          if (mBWEngineLogger.isDebugEnabled()) {
              mBWEngineLogger.debug("{}", locMsg, exp);
          }
          throw new BWEngineException(locMsg, exp);
      }
      if (mBWEngineLogger.isDebugEnabled()) {
          Object[] largs = new Object[] { getComponentName()};
          LocalizedMessage locMsg = new LocalizedMessage(
                  RuntimeMessageBundle.BW_COMPONENT_STOP_FORCEFUL_SUCCESSFULL, largs);
          mBWEngineLogger.debug("{}", locMsg);
      }

  }

    /**
     * Starts only the component's process starters, through the agent's startStarters(), with its
     * own initiate, error and success messages.
     */
    public void startComponentProcessStarters() throws BWEngineException,
    BWEngineContainingException {
        if (!isValid()) {
            LocalizedMessage locMsg = new LocalizedMessage(
                  RuntimeMessageBundle.BW_CODINGERR_COMPONENT_HANDLE_INVALID);
            throw new IllegalStateException(locMsg.getLocalizedMessage());
        }
        if (mBWEngineLogger.isTraceEnabled()) {
          Object[] largs = new Object[] { getComponentName(), getApplicationName(),
                                         getApplicationVersion() };
          LocalizedMessage locMsg = new LocalizedMessage(
                  RuntimeMessageBundle.BW_COMPONENT_START_PROCESS_STARTER_INITIATE, largs);
          mBWEngineLogger.trace("{}", locMsg);
        }

        try {
            mComponentEngineData.getBxExtExecServiceAgent().startStarters();
        } catch (Throwable exp) {
            Object[] largs = new Object[] { getComponentName(), getApplicationName(),
                                           getApplicationVersion() };
            LocalizedMessage locMsg = new LocalizedMessage(
                    RuntimeMessageBundle.BW_COMPONENT_START_PROCESS_STARTER_ERROR, largs);
            if (mBWEngineLogger.isDebugEnabled()) {
                mBWEngineLogger.debug("{}", locMsg, exp);
            }
            throw new BWEngineException(locMsg, exp);
        }

        if (mBWEngineLogger.isDebugEnabled()) {
          Object[] largs = new Object[] { getComponentName(), getApplicationName(),
                                         getApplicationVersion() };
          LocalizedMessage locMsg = new LocalizedMessage(
                  RuntimeMessageBundle.BW_COMPONENT_START_PROCESS_STARTER_SUCCESSFULL, largs);
          mBWEngineLogger.debug("{}", locMsg);
        }
    }

    /**
     * Counterpart of startComponentProcessStarters: it calls the agent's stopStarters() and wraps
     * failures the same way.
     */
    public void stopComponentProcessStarters() throws BWEngineException,
    BWEngineContainingException {
        if (!isValid()) {
            LocalizedMessage locMsg = new LocalizedMessage(
                  RuntimeMessageBundle.BW_CODINGERR_COMPONENT_HANDLE_INVALID);
            throw new IllegalStateException(locMsg.getLocalizedMessage());
        }

        if (mBWEngineLogger.isTraceEnabled()) {
          Object[] largs = new Object[] { new StringBuilder(
                  "Begin BW Component operation 'stopProcessStarters'. ")
                  .append("ComponentName=").append(getComponentName()).append(
                          ", ComponentName=").append(getComponentVersion()).toString() };
          LocalizedMessage locMsg = new LocalizedMessage(
                  RuntimeMessageBundle.BW_ENG_TRACE_FORMAT1, largs);
          mBWEngineLogger.trace("{}", locMsg);
        }

        try {
            mComponentEngineData.getBxExtExecServiceAgent().stopStarters();
        } catch (Throwable exp) {
            Object[] largs = new Object[] { getComponentName(), getApplicationName(),
                                           getApplicationVersion() };
            LocalizedMessage locMsg = new LocalizedMessage(
                    RuntimeMessageBundle.BW_COMPONENT_STOP_PROCESS_STARTER_ERROR, largs);
            if (mBWEngineLogger.isDebugEnabled()) {
                mBWEngineLogger.debug("{}", locMsg, exp);
            }
            throw new BWEngineException(locMsg, exp);
        }
        if (mBWEngineLogger.isDebugEnabled()) {
            Object[] largs = new Object[] { getComponentName(), getApplicationName(),
                                           getApplicationVersion() };
            LocalizedMessage locMsg = new LocalizedMessage(
                    RuntimeMessageBundle.BW_COMPONENT_STOP_PROCESS_STARTER_SUCCESSFULL, largs);
            mBWEngineLogger.debug("{}", locMsg);
        }
    }

    /**
     * The handle is valid exactly while it holds engine data. Only destroy() clears that data.
     */
    public boolean isValid() {
        if (null == mComponentEngineData) {
            return false;
        }
        return true;
    }

    /**
     * Releases the handle: it tells the engine data to destroy itself, then drops every reference
     * so later guarded calls throw IllegalStateException. The handle must still be valid, because
     * engine data destroy runs before the field is cleared.
     */
    public void destroy() {
        mComponentFrameWorkeData = null;
        mComponentEngineData.destroy();
        mComponentEngineData = null;
        mBWEngineLogger = null;
    }

    /**
     * After destroy() this returns an Invalid marker instead of calling the guarded getters, which
     * would throw.
     */
    public String toString() {
        if (isValid()) {
            return new StringBuilder().append("BWComponentHandle[ComponentName=").append(
                    getComponentName()).append(", ComponentVersion=").append(getComponentVersion())
                    .append("]").toString();
        }
        return new StringBuilder().append("BWComponentHandle[Invalid").append("]").toString();

    }

    /**
     * Returns the endpoint cached under the process service name, creating it through the engine's
     * endpoint factory on first request. The given regulator is registered for that name on every
     * call.
     */
    public ServiceEndpoint getServiceEndpoint(String bwProcessServiceName,
            Endpoint.MessageDataModel messageDataModel, ServiceEndpointRegulator serviceEndpointRegulator)
            throws BWEngineException {
        ServiceEndpoint serviceEndpoint = null;
        try {
            BWBxExecutableModuleContextImpl execModuleContext = mComponentEngineData
                    .getBWBxExecutableModuleContext();
            serviceEndpoint = execModuleContext.getServiceEndpoint(bwProcessServiceName);
            if (serviceEndpoint == null) {
                serviceEndpoint = mComponentEngineData.getBWBxEngineContext().getEndpointFactory()
                        .createServiceEndpoint(
                                mComponentEngineData.getBxSystem(),
                                mComponentEngineData.getBxExtExecServiceAgent(),
                                bwProcessServiceName, messageDataModel);
                // Caching the new endpoint lets later requests for the same service name reuse it
                // instead of creating another.
                execModuleContext.putServiceEndpoint(bwProcessServiceName, serviceEndpoint);
            }

            // Registration also happens when the endpoint was already cached, so each caller's
            // regulator is passed to the module context.
            execModuleContext.registerServiceEndpointRegulator(bwProcessServiceName,
                    serviceEndpointRegulator);

            if (mBWEngineLogger.isTraceEnabled()) {
                Object[] largs = new Object[] {
                        serviceEndpointRegulator.getConsumerName(), bwProcessServiceName,
                        getComponentName(), getApplicationName(), getApplicationVersion() };
                LocalizedMessage locMsg = new LocalizedMessage(
                        RuntimeMessageBundle.BW_COMPONENT_SERVICE_REQUEST_HANDLER_CREATED, largs);
                mBWEngineLogger.trace("{}", locMsg);
            }
            return serviceEndpoint;
        } catch (UnknownServiceException e) {
            LocalizedMessage locMsg = new LocalizedMessage(
                    RuntimeMessageBundle.BW_CODINGERR_COMPONENT_SERVICE_REQUEST_HANDLER_BXINTERFACEPROVIDER_ACCESS_ERROR,
                    new Object[] { bwProcessServiceName, getComponentName() });
            if (mBWEngineLogger.isDebugEnabled()) {
                mBWEngineLogger.debug("{}", locMsg);
            }
            throw new BWEngineException(locMsg);
        } catch (Throwable exp) {
            LocalizedMessage locMsg = null;
            locMsg = new LocalizedMessage(
                    RuntimeMessageBundle.BW_CODINGERR_COMPONENT_SERVICE_REQUEST_HANDLER_CREATE_ERROR,
                    new Object[] { bwProcessServiceName, getComponentName(),
                                   getApplicationName(), getApplicationVersion(), exp.toString() });
            if (mBWEngineLogger.isDebugEnabled()) {
                mBWEngineLogger.debug("{}", locMsg, exp);
            }
            throw new BWEngineException(locMsg, exp);
        }
    }

    /**
     * Zero or a negative value clears the override. For example, updateFlowLimit(0) makes
     * getFlowLimit fall back to the module's flowLimit property, while updateFlowLimit(50) makes
     * it return "50".
     */
    public void updateFlowLimit(int flowLimit) {
        mFlowLimit = flowLimit > 0 ? Integer.valueOf(flowLimit) : null;
    }

    /** The flow limit set while running, else the one that the job properties give; null for none. */
    public String getFlowLimit() {
        // The fallback reads the module property as an Integer under the key flowLimit. Either
        // source is returned as its decimal string.
        Object flowLimit = mFlowLimit != null ? mFlowLimit
                : mComponentEngineData.getBWBxExecutableModuleContext().getProperty(Integer.class, "flowLimit");
        return flowLimit == null ? null : flowLimit.toString();
    }

    /**
     * Unlike the other accessors, this does not throw on an invalid handle.
     */
    public BWComponentStatus getComponentStatus() {

        if (!isValid()) {
            // An invalid handle reports not scalable with an Unknown starter state, which
            // BWComponentStatusImpl turns into Unknown activation.
            return new BWComponentStatusImpl(false, BWComponentStatus.StarterState.Unknown);
        }

        BxExtExecServiceAgent bxExtExecServiceAgent = mComponentEngineData
                .getBxExtExecServiceAgent();
        BWComponentStatus.StarterState componentStarterState;
        // Maps the agent's starter state: STARTED to Started, STOPPED to Stopped, CANNOT_START to
        // NotActive, and any other value, including null, to Unknown.
        if (BxExtExecServiceAgent.StarterState.STARTED.equals(bxExtExecServiceAgent.getStarterState())) {
            componentStarterState = BWComponentStatus.StarterState.Started;
        } else if (BxExtExecServiceAgent.StarterState.STOPPED.equals(bxExtExecServiceAgent.getStarterState())) {
            componentStarterState = BWComponentStatus.StarterState.Stopped;
        } else if (BxExtExecServiceAgent.StarterState.CANNOT_START.equals(bxExtExecServiceAgent.getStarterState())) {
            componentStarterState = BWComponentStatus.StarterState.NotActive;
        } else {
            componentStarterState = BWComponentStatus.StarterState.Unknown;
        }
        // Scalability comes straight from the agent, and BWComponentStatusImpl turns it into
        // single-node or multiple-node activation.
        return new BWComponentStatusImpl(bxExtExecServiceAgent.isScalable(), componentStarterState);
    }

}
