/*
 * Adapts a BW runtime event source to the bx plugin EventSource contract, so the bx engine can
 * drive it as either a process starter or a signal-in. Each lifecycle call (init, start, stop,
 * destroy, release) is forwarded to the wrapped BW event source, bracketed by localized trace or
 * debug messages, and failures are wrapped in the matching Activity*Exception. The bx context's
 * isCreateInstance flag picks process-starter or signal-in message keys and, in init, the
 * EventSourceKind passed down. The owning activity bridge configures the extension before init,
 * enables policies after it, and deletes the extension on release or after a failed init. A
 * started flag on the BW event source context is kept in step: cleared by a non-skipped init and
 * by stop and destroy, and set by start.
 */
package com.tibco.bw.core.runtime.bx;

import com.tibco.bw.core.runtime.ActivityDestroyException;
import com.tibco.bw.core.runtime.ActivityInitException;
import com.tibco.bw.core.runtime.ActivityStartException;
import com.tibco.bw.core.runtime.ActivityStopException;
import com.tibco.bw.core.runtime.BWUtil;
import com.tibco.bw.core.runtime.RuntimeMessageBundle;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.impl.EventSourceContextImpl;
import com.tibco.bx.plugin.ConfigurationDetails;
import com.tibco.bx.plugin.EventSource;
import com.tibco.bx.plugin.EventSourceContext;
import com.tibco.neo.localized.LocalizedMessage;

import org.eclipse.emf.ecore.EObject;
import org.slf4j.Logger;

/**
 * The type parameter N is passed through unchanged to the BW event source and its
 * EventSourceContextImpl; this class never creates or inspects N values itself.
 */
public class BWBxEventSourceProxyImpl<N> implements EventSource {

	/**
	 * Owning bridge: init uses it to configure the extension and enable policies, and both a
	 * failed init and release use it to delete the extension.
	 */
	private final BWBxActivityBridgeImpl<N>						mBWBxActivityBridgeImpl;
	/**
	 * Wrapped BW event source that receives every forwarded lifecycle call; its event source
	 * context, which may be null, holds the started flag and is what gets destroyed on failure,
	 * destroy and release.
	 */
	private final com.tibco.bw.runtime.EventSource<N>			mBWEventSource;
	/**
	 * Supplies the configuration EObject handed to configExtension, and is passed whole to
	 * enablePolicy.
	 */
	private final ConfigurationDetails							mEventSourceConfigurationDetails;
	/**
	 * Set once by the constructor and returned by both getId and getEventSourceID.
	 */
	private String 												mEventSourceID 					= null;
	/**
	 * Bridge-context logger captured at construction; the lifecycle methods log through a
	 * per-application logger from BWUtil, and this one is consulted only for the destroy success
	 * trace check.
	 */
	private Logger												mLogger							= null;

	/**
	 * Package-private constructor; the bridge's context must be reachable at construction, since
	 * its logger is fetched here.
	 */
	BWBxEventSourceProxyImpl(BWBxActivityBridgeImpl<N> bwBxActivityBridgeImpl, com.tibco.bw.runtime.EventSource<N> bwEventSource, ConfigurationDetails eventSourceconfigurationDetails, String eventSourceID) {
		mBWBxActivityBridgeImpl = bwBxActivityBridgeImpl;
		mBWEventSource = bwEventSource;
		mEventSourceConfigurationDetails = eventSourceconfigurationDetails;
		mEventSourceID = eventSourceID;
		mLogger = bwBxActivityBridgeImpl.getBWActivityBridgeContext().getLogger();
	}

	/**
	 * Reads the configuration from the details object on each call rather than caching it.
	 */
	EObject getEventSourceConfig() {
		return this.mEventSourceConfigurationDetails.getConfig();
	}

	/**
	 * Returns the id of this event source.
	 * 
	 * @return the event source id
	 */
	String getEventSourceID() {
		return mEventSourceID;
	}

	/**
	 * <pre>
	 * 
	 * Initializes the wrapped BW event source as a process starter or a
	 * signal-in, after configuring the extension and enabling policies.
	 * 
	 * @exception com.tibco.bw.core.runtime.ActivityInitException : if any exception happens during initialization;
	 * the event source context is destroyed and the extension deleted in that case
	 * 
	 */
	@Override
	public void init(EventSourceContext bxEventSourceContext) {
		// Runs before the try block, so a failure while configuring the extension propagates as-is
		// and skips the cleanup done in the finally block below.
		this.mBWBxActivityBridgeImpl.configExtension(this.mBWEventSource, bxEventSourceContext, getEventSourceConfig());

		// The logger is looked up by application name on each call instead of using mLogger.
		Logger log = BWUtil.getLogger(bxEventSourceContext.getModuleContext().getAppContext().getName());

		if (log.isTraceEnabled()) {
			// Trace arguments are the activity, process and module names plus the application name
			// and version, five values in all.
			Object[] largs = new Object[] { bxEventSourceContext.getActivityName(), bxEventSourceContext.getProcessName(), bxEventSourceContext.getModuleName(), bxEventSourceContext.getModuleContext().getAppContext().getName(),
					bxEventSourceContext.getModuleContext().getAppContext().getVersion() };
			LocalizedMessage locMsg;
			if (bxEventSourceContext.isCreateInstance()) {
				locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_PROCESSSTARTER_INIT_INITIATE, largs);
			} else {
				locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_SIGNALIN_INIT_INITIATE, largs);
			}
			// Passing the LocalizedMessage as a {} argument leaves its formatting to the logger.
			log.trace("{}", locMsg);
		}

		// Set only by the catch blocks; the finally block treats a non-null value as the signal
		// that cleanup is needed, since the exception has already been rethrown by then.
		Throwable initException = null;

		/*
		 * In engine test mode, initialization is skipped unless the process is
		 * flagged as a unit test process and the process/activity key is not "true".
		 */

		try {
			String skipInit = null;
			// Example: with engine.test.mode=true and a system property named after process P set
			// to true, the key for activity A is PA; PA unset leaves skipInit null so init runs,
			// and PA=true skips it. If property P is not true, skipInit becomes true and init is
			// skipped whatever PA holds.
			if ("true".equals(System.getProperty("engine.test.mode"))) {
				String isUnitTestProcess = System.getProperty(bxEventSourceContext.getProcessName());

				if ("true".equals(isUnitTestProcess)) {
					String key = bxEventSourceContext.getProcessName().concat(bxEventSourceContext.getActivityName());
					skipInit = System.getProperty(key);
				} else {
					skipInit = "true";
				}
			}
			// Init runs whenever test mode is off; in test mode it runs only when skipInit is not
			// the string true, which includes null.
			if (!"true".equals(System.getProperty("engine.test.mode")) || !"true".equals(skipInit)) {
				// isCreateInstance true initializes the BW source as a PROCESS_STARTER; false
				// initializes it as a SIGNAL_IN.
				if (bxEventSourceContext.isCreateInstance()) {
					this.mBWEventSource.init(com.tibco.bw.runtime.EventSource.EventSourceKind.PROCESS_STARTER);
				} else {
					this.mBWEventSource.init(com.tibco.bw.runtime.EventSource.EventSourceKind.SIGNAL_IN);
				}
				// Policies are enabled only after the BW init returns without throwing; null is
				// passed as the second argument.
				mBWBxActivityBridgeImpl.enablePolicy(mEventSourceConfigurationDetails, null, mBWEventSource);
				// Leaves the context marked not started; start is what sets it true.
				this.setStartedState(false);

			}
			// Executed even when test mode skipped init, so the bx context still learns whether
			// activity output validation is required.
			bxEventSourceContext.setValidation(this.mBWEventSource.isActivityOutputValidationRequired());

			if (log.isTraceEnabled()) {
				Object[] largs = new Object[] { bxEventSourceContext.getActivityName(), bxEventSourceContext.getProcessName(), bxEventSourceContext.getModuleName(), bxEventSourceContext.getModuleContext().getAppContext().getName(),
						bxEventSourceContext.getModuleContext().getAppContext().getVersion() };
				LocalizedMessage locMsg;
				if (bxEventSourceContext.isCreateInstance()) {
					locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_PROCESSSTARTER_INIT_SUCCESSFULL, largs);
				} else {
					locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_SIGNALIN_INIT_SUCCESSFULL, largs);
				}
				log.trace("{}", locMsg);
			}

		} catch (ActivityLifecycleFault exp) {
			// ActivityLifecycleFault is caught before Throwable so lifecycle faults get the ERROR
			// message key while anything else gets the UNEXCEPTED_ERROR one; both are rethrown as
			// ActivityInitException with the cause attached.
			initException = exp;
			// Error messages carry only the activity, process and module names, three values.
			Object[] largs = new Object[] { bxEventSourceContext.getActivityName(), bxEventSourceContext.getProcessName(), bxEventSourceContext.getModuleName() };
			LocalizedMessage locMsg = null;
			if (bxEventSourceContext.isCreateInstance()) {
				locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_PROCESSSTARTER_INIT_ERROR, largs);
			} else {
				locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_SIGNALIN_INIT_ERROR, largs);
			}
			throw new ActivityInitException(locMsg.getMessage(), exp);
		} catch (Throwable exp) {
			initException = exp;
			Object[] largs = new Object[] { bxEventSourceContext.getActivityName(), bxEventSourceContext.getProcessName(), bxEventSourceContext.getModuleName() };
			LocalizedMessage locMsg = null;
			if (bxEventSourceContext.isCreateInstance()) {
				locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_PROCESSSTARTER_INIT_UNEXCEPTED_ERROR, largs);
			} else {
				locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_SIGNALIN_INIT_UNEXCEPTED_ERROR, largs);
			}
			throw new ActivityInitException(locMsg.getMessage(), exp);
		} finally {
			if (initException != null) {
				// Cleanup after a failed init: the BW context, when present, is destroyed and the
				// bridge is asked to delete the extension, the same two steps release performs.
				EventSourceContextImpl<N> bwEventSourceContextImpl = (EventSourceContextImpl<N>) mBWEventSource.getEventSourceContext();
				if (bwEventSourceContextImpl != null) {
					bwEventSourceContextImpl.destroy();
				}
				this.mBWBxActivityBridgeImpl.deleteExtension(bxEventSourceContext);
				// Lifecycle-state logging with the caught exception happens only at debug level
				// and does not change the ActivityInitException already being thrown.
				if (log.isDebugEnabled()) {

					if (bxEventSourceContext.isCreateInstance()) {
						BWUtil.logEventSourceLifeCycleState(BWUtil.EventSourceType.processStarter, "ProcessStarter-init-FAULTED", bxEventSourceContext, log, initException);
					} else {
						BWUtil.logEventSourceLifeCycleState(BWUtil.EventSourceType.signalIn, "SignalIn-create:init-FAULTED", bxEventSourceContext, log, initException);
					}
				}

			}
		}
	}

	/**
	 * <pre>
	 * 
	 * Starts the wrapped BW event source and marks it as started.
	 * 
	 * @exception com.tibco.bw.core.runtime.ActivityStartException : if any exception happens while starting
	 * 
	 */
	@Override
	public void start(EventSourceContext bxEventSourceContext, String flowControl) {
		// Holds the start failure, if any, for the debug logging in the finally block.
		Throwable initException = null;
		Logger log = BWUtil.getLogger(bxEventSourceContext.getModuleContext().getAppContext().getName());

		if (log.isTraceEnabled()) {
			Object[] largs = new Object[] { bxEventSourceContext.getActivityName(), bxEventSourceContext.getProcessName(), bxEventSourceContext.getModuleName(), bxEventSourceContext.getModuleContext().getAppContext().getName(),
					bxEventSourceContext.getModuleContext().getAppContext().getVersion() };
			LocalizedMessage locMsg;
			if (bxEventSourceContext.isCreateInstance()) {
				locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_PROCESSSTARTER_START_INITIATE, largs);
			} else {
				locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_SIGNALIN_START_INITIATE, largs);
			}
			log.trace("{}", locMsg);
		}

		try {
			// The flag is set only after the BW start returns, so a throwing start leaves it
			// unchanged.
			this.mBWEventSource.start();
			this.setStartedState(true);

			// This info message is written on every successful start, regardless of trace or debug
			// settings.
			String logMsg = new StringBuilder("Starting the process starter for process [").append(bxEventSourceContext.getProcessName())
					.append("] of application [").append(bxEventSourceContext.getModuleContext().getAppContext().getName()).append(":")
					.append(bxEventSourceContext.getModuleContext().getAppContext().getVersion()).append("]").toString();

			// flowControl is compared as a string; only the exact value true adds the flow-limit
			// suffix, while null or any other value leaves the message plain.
			if (flowControl != null && flowControl.equals("true")) {
				logMsg += " as flowlimit has been complied.";
			}
			log.info(logMsg);

			if (log.isDebugEnabled()) {
				Object[] largs = new Object[] { bxEventSourceContext.getActivityName(), bxEventSourceContext.getProcessName(), bxEventSourceContext.getModuleName(), bxEventSourceContext.getModuleContext().getAppContext().getName(),
						bxEventSourceContext.getModuleContext().getAppContext().getVersion() };
				LocalizedMessage locMsg;
				// Inside the debug check, process-starter success is logged at debug while
				// signal-in success is logged at trace, so the latter also needs trace enabled to
				// appear.
				if (bxEventSourceContext.isCreateInstance()) {
					locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_PROCESSSTARTER_START_SUCCESSFULL, largs);
					log.debug("{}", locMsg);
				} else {
					locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_SIGNALIN_START_SUCCESSFULL, largs);
					log.trace("{}", locMsg);
				}
			}
		} catch (ActivityLifecycleFault exp) {
			initException = exp;
			Object[] largs = new Object[] { bxEventSourceContext.getActivityName(), bxEventSourceContext.getProcessName(), bxEventSourceContext.getModuleName() };
			LocalizedMessage locMsg = null;
			if (bxEventSourceContext.isCreateInstance()) {
				locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_PROCESSSTARTER_START_ERROR, largs);
			} else {
				locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_SIGNALIN_START_ERROR, largs);
			}
			// Lifecycle faults are wrapped with the LocalizedMessage object itself, whereas other
			// throwables below are wrapped with its resolved message text.
			throw new ActivityStartException(locMsg, exp);
		} catch (Throwable exp) {
			initException = exp;
			Object[] largs = new Object[] { bxEventSourceContext.getActivityName(), bxEventSourceContext.getProcessName(), bxEventSourceContext.getModuleName() };
			LocalizedMessage locMsg = null;
			if (bxEventSourceContext.isCreateInstance()) {
				locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_PROCESSSTARTER_START_UNEXCEPTED_ERROR, largs);
			} else {
				locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_SIGNALIN_START_UNEXCEPTED_ERROR, largs);
			}
			throw new ActivityStartException(locMsg.getMessage(), exp);
		} finally {
			// Only faulted starts are recorded, and only when debug is enabled; unlike init, no
			// context or extension cleanup is done on a failed start.
			if (initException != null && log.isDebugEnabled()) {
				if (bxEventSourceContext.isCreateInstance()) {

					BWUtil.logEventSourceLifeCycleState(BWUtil.EventSourceType.processStarter, "ProcessStarter-start-FAULTED", bxEventSourceContext, log, initException);
				} else {
					BWUtil.logEventSourceLifeCycleState(BWUtil.EventSourceType.signalIn, "SignalIn-start-FAULTED", bxEventSourceContext, log, initException);
				}

			}
		}
	}

	/**
	 * <pre>
	 * 
	 * Stops the wrapped BW event source and marks it as not started.
	 * 
	 * @exception com.tibco.bw.core.runtime.ActivityStopException : if any exception happens while stopping
	 * 
	 */
	@Override
	public void stop(EventSourceContext bxEventSourceContext, String flowControl) {
		Logger log = BWUtil.getLogger(bxEventSourceContext.getModuleContext().getAppContext().getName());

		if (log.isTraceEnabled()) {
			Object[] largs = new Object[] { bxEventSourceContext.getActivityName(), bxEventSourceContext.getProcessName(), bxEventSourceContext.getModuleName(), bxEventSourceContext.getModuleContext().getAppContext().getName(),
					bxEventSourceContext.getModuleContext().getAppContext().getVersion() };
			LocalizedMessage locMsg;
			if (bxEventSourceContext.isCreateInstance()) {
				locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_PROCESSSTARTER_STOP_INITIATE, largs);
			} else {
				locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_SIGNALIN_STOP_INITIATE, largs);
			}
			log.trace("{}", locMsg);
		}

		try {
			// The flag is cleared only after the BW stop returns; a throwing stop leaves it as it
			// was.
			this.mBWEventSource.stop();
			this.setStartedState(false);

			String logMsg = new StringBuilder("Stopping the process starter for process [").append(bxEventSourceContext.getProcessName())
					.append("] of application [").append(bxEventSourceContext.getModuleContext().getAppContext().getName()).append(":")
					.append(bxEventSourceContext.getModuleContext().getAppContext().getVersion()).append("]").toString();

			// Same rule as start: only the exact string true appends the flow-limit-breached
			// suffix.
			if (flowControl != null && flowControl.equals("true")) {
				logMsg += " as flowlimit has been breached";
			}

			log.info(logMsg);
			if (log.isDebugEnabled()) {
				Object[] largs = new Object[] { bxEventSourceContext.getActivityName(), bxEventSourceContext.getProcessName(), bxEventSourceContext.getModuleName(), bxEventSourceContext.getModuleContext().getAppContext().getName(),
						bxEventSourceContext.getModuleContext().getAppContext().getVersion() };
				LocalizedMessage locMsg;
				if (bxEventSourceContext.isCreateInstance()) {
					locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_PROCESSSTARTER_STOP_SUCCESSFULL, largs);
					log.debug("{}", locMsg);
				} else {
					locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_SIGNALIN_STOP_SUCCESSFULL, largs);
					log.trace("{}", locMsg);
				}
			}
		} catch (Throwable exp) {
			// Stop has a single catch for every Throwable; the exception's class name is added as
			// a fourth message argument, logged at debug and wrapped in ActivityStopException.
			Object[] largs = new Object[] { bxEventSourceContext.getActivityName(), bxEventSourceContext.getProcessName(), bxEventSourceContext.getModuleName(), exp.getClass().getName() };
			LocalizedMessage locMsg = null;
			if (bxEventSourceContext.isCreateInstance()) {
				locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_PROCESSSTARTER_STOP_UNEXCEPTED_ERROR, largs);
			} else {
				locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_SIGNALIN_STOP_UNEXCEPTED_ERROR, largs);
			}
			if (log.isDebugEnabled()) {
				log.debug("{}", locMsg);
			}
			throw new ActivityStopException(locMsg.getMessage(), exp);
		}
	}

	/**
	 * <pre>
	 * 
	 * Destroys the wrapped BW event source and its event source context.
	 * 
	 * @exception com.tibco.bw.core.runtime.ActivityDestroyException : if any exception happens while destroying
	 * 
	 */
	@Override
	public void destroy(EventSourceContext bxEventSourceContext) {
		Logger log = BWUtil.getLogger(bxEventSourceContext.getModuleContext().getAppContext().getName());

		if (log.isTraceEnabled()) {
			Object[] largs = new Object[] { bxEventSourceContext.getActivityName(), bxEventSourceContext.getProcessName(), bxEventSourceContext.getModuleName(), bxEventSourceContext.getModuleContext().getAppContext().getName(),
					bxEventSourceContext.getModuleContext().getAppContext().getVersion() };
			LocalizedMessage locMsg;
			if (bxEventSourceContext.isCreateInstance()) {
				locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_PROCESSSTARTER_DESTROY_INITIATE, largs);
			} else {
				locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_SIGNALIN_DESTROY_INITIATE, largs);
			}
			log.trace("{}", locMsg);
		}
		
		try {
			// Order here is BW source destroy, then the started flag cleared, then the BW context
			// destroyed; deleting the extension is left to release.
			this.mBWEventSource.destroy();
			this.setStartedState(false);
			//Destroy event source context of BWEventSource but not BW5EventSoruce Extension.
			EventSourceContextImpl<N> bwEventSourceContextImpl = (EventSourceContextImpl<N>)mBWEventSource.getEventSourceContext();
			if(bwEventSourceContextImpl != null){
				bwEventSourceContextImpl.destroy();
			}
			
			// This check uses the bridge logger captured at construction, while the message itself
			// is written through the per-application logger.
			if (mLogger.isTraceEnabled()) {
				Object[] largs = new Object[] { bxEventSourceContext.getActivityName(), bxEventSourceContext.getProcessName(), bxEventSourceContext.getModuleName(), bxEventSourceContext.getModuleContext().getAppContext().getName(),
						bxEventSourceContext.getModuleContext().getAppContext().getVersion() };
				LocalizedMessage locMsg;
				if (bxEventSourceContext.isCreateInstance()) {
					locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_PROCESSSTARTER_DESTROY_SUCCESSFULL, largs);
				} else {
					locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_SIGNALIN_DESTROY_SUCCESSFULL, largs);
				}
				log.trace("{}", locMsg);
			}
		} catch (Throwable exp) {
			// Any failure in the try block, including one from the context destroy, is wrapped in
			// ActivityDestroyException with the exception class name as a fourth argument.
			Object[] largs = new Object[] { bxEventSourceContext.getActivityName(), bxEventSourceContext.getProcessName(), bxEventSourceContext.getModuleName(), exp.getClass().getName() };
			LocalizedMessage locMsg = null;
			if (bxEventSourceContext.isCreateInstance()) {
				locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_PROCESSSTARTER_DESTROY_UNEXCEPTED_ERROR, largs);
			} else {
				locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_SIGNALIN_DESTROY_UNEXCEPTED_ERROR, largs);
			}
			throw new ActivityDestroyException(locMsg.getMessage(), exp);
		}
	}

	/**
	 * <pre>
	 * {@inheritDoc}
	 * 
	 * BWBx Event Source doesn't support upgrade method in BW6.
	 * 
	 */
	@Override
	public void upgrade(EventSourceContext bxEventSourceContext, EObject bwActivityConfig) {
		// Throws on every call, whatever the arguments, so callers cannot upgrade this event
		// source through the proxy.
		throw new UnsupportedOperationException("The method 'EventSoure.upgrade' is not implemented in BW6 EventSource..");
	}

	/**
	 * This method is to get the event source id
	 * 
	 * {@inheritDoc}
	 * 
	 * 
	 */
	@Override
	public String getId() {
		return this.mEventSourceID;
	}

	/**
	 * <pre>
	 * 
	 * Destroys the event source context and removes this extension instance
	 * from the activity bridge.
	 * 
	 * @exception com.tibco.bw.core.runtime.ActivityDestroyException : if any exception happens while releasing
	 * 
	 */
	@Override
	public void release(EventSourceContext bxEventSourceContext) {

		// Release does not call the BW source's destroy; it only tears down the BW context and
		// asks the bridge to delete the extension.
		Logger log = BWUtil.getLogger(bxEventSourceContext.getModuleContext().getAppContext().getName());

		if (log.isTraceEnabled()) {
			Object[] largs = new Object[] { bxEventSourceContext.getActivityName(), bxEventSourceContext.getProcessName(), bxEventSourceContext.getModuleName(), bxEventSourceContext.getModuleContext().getAppContext().getName(),
					bxEventSourceContext.getModuleContext().getAppContext().getVersion() };
			LocalizedMessage locMsg;
			if (bxEventSourceContext.isCreateInstance()) {
				locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_PROCESSSTARTER_RELEASE_INITIATE, largs);
			} else {
				locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_SIGNALIN_RELEASE_INITIATE, largs);
			}
			log.trace("{}", locMsg);
		}
		
		try {
			//Destroy event source context of BWEventSource but not BW5EventSoruce Extension.
			EventSourceContextImpl<N> bwEventSourceContextImpl = (EventSourceContextImpl<N>)mBWEventSource.getEventSourceContext();
			// A null context is skipped and the extension is still deleted.
			if(bwEventSourceContextImpl != null){
				bwEventSourceContextImpl.destroy();
			}
			// Runs after the context destroy; if that destroy throws, the extension is not deleted
			// and an ActivityDestroyException is raised instead.
			this.mBWBxActivityBridgeImpl.deleteExtension(bxEventSourceContext);
			if (log.isTraceEnabled()) {
				Object[] largs = new Object[] { bxEventSourceContext.getActivityName(), bxEventSourceContext.getProcessName(), bxEventSourceContext.getModuleName(), bxEventSourceContext.getModuleContext().getAppContext().getName(),
						bxEventSourceContext.getModuleContext().getAppContext().getVersion() };
				LocalizedMessage locMsg;
				if (bxEventSourceContext.isCreateInstance()) {
					locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_PROCESSSTARTER_RELEASE_SUCCESSFULL, largs);
				} else {
					locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_SIGNALIN_RELEASE_SUCCESSFULL, largs);
				}
				log.trace("{}", locMsg);
			}
		} catch (Throwable exp) {
			Object[] largs = new Object[] { bxEventSourceContext.getActivityName(), bxEventSourceContext.getProcessName(), bxEventSourceContext.getModuleName(), exp.getClass().getName() };
			LocalizedMessage locMsg = null;
			if (bxEventSourceContext.isCreateInstance()) {
				locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_PROCESSSTARTER_RELEASE_UNEXCEPTED_ERROR, largs);
			} else {
				locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_SIGNALIN_RELEASE_UNEXCEPTED_ERROR, largs);
			}
			// Release failures reuse ActivityDestroyException, distinguished only by the RELEASE
			// message keys.
			throw new ActivityDestroyException(locMsg.getMessage(), exp);
		}
	}

	/**
	 * Shared by init, start, stop and destroy; it does nothing when the BW source has no context,
	 * so the started flag is tracked only once a context exists.
	 */
	private void setStartedState(boolean startState) {
		EventSourceContextImpl<N> eventSourceContextImpl = (EventSourceContextImpl<N>) (mBWEventSource.getEventSourceContext());
		if (eventSourceContextImpl != null) {
			eventSourceContextImpl.setEventSourceStartedState(startState);
		}
	}
}
