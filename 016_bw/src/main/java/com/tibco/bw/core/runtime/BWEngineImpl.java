/*
 * Runs the BW engine on top of a BX system. Setter methods collect an activity manager, a policy
 * service, a crypto service and a CXF manager into two context objects that are created lazily and
 * shared. initEngine checks those contexts and the configuration map, then creates and starts the
 * BX system and registers the activity bridge with it. After startup, callers install and
 * uninstall modules and components, build application handles, and switch the debugger, unit-test
 * mode and statistics listener on or off, all through the mBxSystem field. The stop paths discard
 * the system, the bridge context and the listener, so the activity manager and crypto service must
 * be registered again before initEngine can run a second time.
 */
package com.tibco.bw.core.runtime;

import com.tibco.bw.core.runtime.api.BWActivityManager;
import com.tibco.bw.core.runtime.api.BWApplicationHandle;
import com.tibco.bw.core.runtime.api.BWComponentContext;
import com.tibco.bw.core.runtime.api.BWComponentHandle;
import com.tibco.bw.core.runtime.api.BWDebuggerConnectionCallback;
import com.tibco.bw.core.runtime.api.BWEngine;
import com.tibco.bw.core.runtime.api.BWEngineContainingException;
import com.tibco.bw.core.runtime.api.BWEngineException;
import com.tibco.bw.core.runtime.api.BWEngineManagement;
import com.tibco.bw.core.runtime.api.BWEventChannel;
import com.tibco.bw.core.runtime.api.BWJobSharedVariableInfo;
import com.tibco.bw.core.runtime.api.BWModuleContext;
import com.tibco.bw.core.runtime.api.BWModuleHandle;
import com.tibco.bw.core.runtime.api.BWModuleSharedVariableInfo;
import com.tibco.bw.core.runtime.api.Endpoint;
import com.tibco.bw.core.runtime.api.crypto.CryptoService;
import com.tibco.bw.core.runtime.api.cxf.CXFManager;
import com.tibco.bw.core.runtime.api.policy.PolicyService;
import com.tibco.bw.core.runtime.bw.test.core.BWUnitTestsHelper;
import com.tibco.bw.core.runtime.bx.BWBxActivityBridgeImpl;
import com.tibco.bw.core.runtime.bx.BWBxApplicationContext;
import com.tibco.bw.core.runtime.bx.BWBxDebuggerContextImpl;
import com.tibco.bw.core.runtime.bx.BWBxEngineContext;
import com.tibco.bw.core.runtime.bx.BWBxEventListener;
import com.tibco.bw.core.runtime.bx.BWBxExecutableModuleContextImpl;
import com.tibco.bw.core.runtime.bx.BWBxLoggerFactoryImpl;
import com.tibco.bw.core.runtime.bx.BWBxModuleContextImpl;
import com.tibco.bw.core.runtime.statistics.BWStatisticsEventListener;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bx.BxLogger;
import com.tibco.bx.api.BxSystem;
import com.tibco.bx.api.BxSystemManager;
import com.tibco.bx.api.management.BxManagementAide;
import com.tibco.bx.api.monitor.BxEventListener;
import com.tibco.bx.api.services.BxApplicationAgent;
import com.tibco.bx.api.services.BxExtExecServiceAgent;
import com.tibco.bx.api.services.BxExtServiceAgent;
import com.tibco.bx.core.BxMessageBundle;
import com.tibco.bx.core.ExtensionEntry;
import com.tibco.bx.core.faults.BxException;
import com.tibco.bx.debug.DebuggerHelper;
import com.tibco.bx.debug.api.BxDebugContext;
import com.tibco.bx.debug.bpel.BpelModelAnalyzer;
import com.tibco.bx.debug.rest.RestDebuggerHelper;
import com.tibco.neo.localized.LocalizedMessage;
import com.tibco.pvm.system.util.exceptions.PmSystemException;

import java.lang.management.ManagementFactory;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import javax.management.MBeanServer;

import org.osgi.framework.Bundle;
import org.osgi.framework.FrameworkUtil;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.AbstractApplicationContext;
import org.springframework.context.support.GenericApplicationContext;

/**
 * The Class BWEngineImpl.
 */
public class BWEngineImpl implements BWEngine {

	
	/**
	 * Engine-wide logger. initEngine passes it to the bridge and engine contexts, and the debugger
	 * context receives it too.
	 */
	private final Logger mBWEngineLogger = LoggerFactory.getLogger("com.tibco.bw.core"); //$NON-NLS-1$

	
	/**
	 * One shared static array, returned as the same instance by getEndpointMessageDataModel, in
	 * this fixed order.
	 */
	private static final Endpoint.MessageDataModel[] MessageDataModelArray = new Endpoint.MessageDataModel[] {
		Endpoint.MessageDataModel.XiNode, Endpoint.MessageDataModel.DOM, Endpoint.MessageDataModel.Axiom, Endpoint.MessageDataModel.Txdm
	};

	private boolean mBxEngineMode_DB;

	/**
	 * Created once in the constructor and never replaced. initEngine and stopEngine move it
	 * between states, the disable methods read it to decide whether to act, and application
	 * handles receive this same instance.
	 */
	private BWEngineStateImpl mBWEngineState;

	/**
	 * The BX system's own log, obtained during initEngine. Task uses it for its startup messages.
	 */
	private BxLogger mBxSystemLogger;

	/**
	 * Null before initEngine, after a failed init and after any stop. Most operations either test
	 * for null here or depend on it being set.
	 */
	private BxSystem mBxSystem = null;

	/**
	 * Set during initEngine and cleared in stopEngine's finally block, so it exists only while the
	 * system is up.
	 */
	private BWBxActivityBridgeImpl mBWBxActivityBridge = null;

	/**
	 * Holds the activity manager, the policy service and the crypto service. Whichever setter runs
	 * first creates it. A failed initEngine and every stopEngine destroy it and set it to null.
	 */
	private BWActivityBridgeContext mBWActivityBridgeContext = null;

	/**
	 * A non-null value is what isEventListenerEnabled reads as enabled. enableEventListener sets
	 * it, and failure, disable or stop clears it.
	 */
	private BWStatisticsEventListener mBWStatEventListener = null;


	/**
	 * Starts at -1 and is set to 0 only by startBXSystem.
	 */
	private int mBxSystemModuleCounter = -1;

	/**
	 * OSGi component properties from activate. getName reads the "name" entry, and deactivate sets
	 * the map to null.
	 */
	private Map<String, String> properties;
	/**
	 * Holds handles of modules that installed successfully. Uninstall removes entries, deactivate
	 * clears the set, and iterator() exposes it.
	 */
	private final Set<BWModuleHandle> mModuleHandles = new HashSet<BWModuleHandle>();
	/**
	 * Created lazily by setCXFManager and never reset by stop. It carries the CXF manager, the
	 * debugger context, the configuration, the Spring context and the version info.
	 */
	private BWBxEngineContext mBwBxEngineContext;
	/**
	 * Both timers are cancelled by startBXSystem once the system starts.
	 */
	private Timer globalTimer;
	private Timer initTimer;
	/**
	 * Time in milliseconds that a type-1 Task compares against System.currentTimeMillis to measure
	 * inactivity.
	 */
	private long initDate;

	/**
	 * Instantiates a new bW engine impl.
	 *
	 */
	public BWEngineImpl() {
		// Only the state object is created here. The service contexts wait for their setters.
		this.mBWEngineState = new BWEngineStateImpl();
	}

	/**
	 * Register extension manager.
	 *
	 * @param bwActivityManager
	 *            the bw activity manager
	 */
	public void registerExtensionManager(final BWActivityManager bwActivityManager) {
		// A null manager gets an unchecked IllegalArgumentException, not the BWEngineException
		// used elsewhere.
		if (null == bwActivityManager) {
			final LocalizedMessage locMsg = new LocalizedMessage(
					RuntimeMessageBundle.BW_CODINGERR_ENG_ACTIVITYMANAGER_REGISTERAION_ERROR);
			throw new IllegalArgumentException(locMsg.getLocalizedMessage());
		}

		// Creates the context when neither the policy setter nor the crypto setter has made it
		// yet. Otherwise it replaces just the manager, so services already stored are kept. The
		// setters can therefore run in any order.
		if (this.mBWActivityBridgeContext == null) {
			this.mBWActivityBridgeContext = new BWActivityBridgeContext<BWActivityManager>(bwActivityManager);
		} else {
			this.mBWActivityBridgeContext.setActivityManager(bwActivityManager);
		}
	}

	/**
	 * Un register extension manager.
	 *
	 * @param bwActivityManager
	 *            the bw activity manager
	 */
	public void unregisterExtensionManager(final BWActivityManager bwActivityManager) {
		// Clears the stored manager whatever argument is passed. Until a manager is registered
		// again, initEngine fails its bridge-context check.
		if (this.mBWActivityBridgeContext != null) {
			this.mBWActivityBridgeContext.setActivityManager(null);
		}
	}

	/**
	 * Sets the policy service.
	 *
	 * @param policyService
	 *            the policy service
	 */
	public void setPolicyService(final PolicyService policyService) {
		// When this setter runs first, the context it creates has no activity manager;
		// registerExtensionManager adds one later. initEngine never checks the policy service, so
		// null is accepted here.
		if (this.mBWActivityBridgeContext == null) {
			this.mBWActivityBridgeContext = new BWActivityBridgeContext<BWActivityManager>();
			this.mBWActivityBridgeContext.setPolicyService(policyService);
		} else {
			this.mBWActivityBridgeContext.setPolicyService(policyService);
		}
	}

	/**
	 * Unset policy service.
	 *
	 * @param policyService
	 *            the policy service
	 */
	public void unsetPolicyService(final PolicyService policyService) {
		// Clears the service only if the argument is the same instance as the one held. An unset
		// for an old service that arrives after its replacement was set leaves the replacement in
		// place.
		if ((this.mBWActivityBridgeContext != null) && (this.mBWActivityBridgeContext.getPolicyService() == policyService)) {
			this.mBWActivityBridgeContext.setPolicyService(null);
		}
	}

	/**
	 * Sets the crypto service.
	 *
	 * @param cryptoService
	 *            the crypto service
	 */
	public void setCryptoService(final CryptoService cryptoService) {
		// Creates the context lazily, like the policy setter. A crypto service must be present
		// when initEngine runs, or its check fails.
		if (this.mBWActivityBridgeContext == null) {
			this.mBWActivityBridgeContext = new BWActivityBridgeContext<BWActivityManager>();
			this.mBWActivityBridgeContext.setCryptoService(cryptoService);
		} else {
			this.mBWActivityBridgeContext.setCryptoService(cryptoService);
		}
	}

	/**
	 * Unset crypto service.
	 *
	 * @param cryptoService
	 *            the crypto service
	 */
	public void unsetCryptoService(final CryptoService cryptoService) {
		// Uses the same identity check as unsetPolicyService, so a newer crypto service survives a
		// late unset of the old one.
		if ((this.mBWActivityBridgeContext != null) && (this.mBWActivityBridgeContext.getCryptoService() == cryptoService)) {
			this.mBWActivityBridgeContext.setCryptoService(null);
		}
	}

	/**
	 * Sets the model.
	 *
	 * @param model
	 *            the model
	 */
	public void setModel(final Object model) {
	}

	/**
	 * Sets the cXF manager.
	 *
	 * @param cxfManager
	 *            the cxf manager
	 */
	public void setCXFManager(final CXFManager cxfManager) {
		// The only place this class creates the engine context. initEngine needs a CXF manager
		// here, and toString and the install paths read this context.
		if (this.mBwBxEngineContext == null) {
			this.mBwBxEngineContext = new BWBxEngineContext();
			this.mBwBxEngineContext.setCXFManager(cxfManager);
		} else {
			this.mBwBxEngineContext.setCXFManager(cxfManager);
		}
	}

	/**
	 * Unset cxf manager.
	 *
	 * @param cxfManager
	 *            the cxf manager
	 */
	public void unsetCXFManager(final CXFManager cxfManager) {
		// Clears only the manager and keeps the context. A later initEngine fails the CXF check
		// until a new manager is set.
		if ((this.mBwBxEngineContext != null) && (this.mBwBxEngineContext.getCXFManager() == cxfManager)) {
			this.mBwBxEngineContext.setCXFManager(null);
		}
	}

	/**
	 * Checks if is debugger enabled.
	 *
	 * @return true, if is debugger enabled
	 */
	public boolean isDebuggerEnabled() {
		// Both the system and a debugger context must exist. enableDebugger installs the context
		// and disableDebugger removes it.
		if (this.mBxSystem == null) {
			return false;
		}

		if (this.mBwBxEngineContext.getDebuggerContext() == null) {
			return false;
		}

		return true;
	}


	/**
	 * Registers a process debugger with the running BX system. The "debugger.technology" value
	 * "rest" selects the REST helper, and any other value selects DebuggerHelper. It throws if the
	 * engine is not started or a debugger is already enabled.
	 */
	public void enableDebugger( final Map<String, Object> debuggerConnectionInfo,
			                    final BWDebuggerConnectionCallback debuggerConnectionCallback) throws BWEngineException {

		if (this.mBWEngineLogger.isTraceEnabled()) {
			final Object[] largs = new Object[] {
			    "INITIATE: Enable BW Debugger" //$NON-NLS-1$
			};
			final LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_ENG_TRACE_FORMAT1, largs);
			this.mBWEngineLogger.trace("{}",locMsg); //$NON-NLS-1$
		}

		if (this.mBxSystem == null) {
			// BX System not started.
			final LocalizedMessage locMsg = new LocalizedMessage( RuntimeMessageBundle.BW_CODINGERR_ENG_DEBUGGER_ENABLE_ENGINE_NOT_STARTED_ERROR);
			throw new BWEngineException(locMsg);
		}

		if (isDebuggerEnabled()) {
			// Debugger already enabled.
			final LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_ENG_DEBUGGER_ALREADY_ENABLED_ERROR);
			throw new BWEngineException(locMsg);
		}

		// A null or empty map means no debugger is configured. The callback is told the connection
		// succeeded, nothing is registered, and isDebuggerEnabled stays false.
		if ((debuggerConnectionInfo == null) || debuggerConnectionInfo.isEmpty()) {
			// Debugger not configured. So don't enable debugger.
			if (debuggerConnectionCallback != null) {
				debuggerConnectionCallback.connectionSuccessful();
			}

			return;
		}
		
		String debuggerTechnology =null;
		// If the value is not a String, the cast fails and the catch falls back to "jmx". A
		// missing key leaves null, which also takes the non-REST branch below.
		try{
		 debuggerTechnology= (String) debuggerConnectionInfo.get("debugger.technology"); //$NON-NLS-1$
		}catch(Throwable exp){
			// Fall back to the JMX debugger
			debuggerTechnology="jmx";
		}

		// The debugger context keeps the full connection map. disableDebugger later reads the
		// technology back from it.
		final BWBxDebuggerContextImpl bwBxDebuggerContext = new BWBxDebuggerContextImpl(debuggerConnectionInfo,
				                                                                        debuggerConnectionCallback,
				                                                                        this.mBWEngineLogger);

		// The context is installed before registration, and the catch clears it again. A failed
		// enable therefore reports the debugger as disabled, and enableDebugger can be retried.
		this.mBwBxEngineContext.setDebuggerContext(bwBxDebuggerContext);
		try {

            // Each enable hands the JVM's platform MBean server to BX before the debugger is
            // registered.
            final MBeanServer mBeanServer=ManagementFactory.getPlatformMBeanServer();         

            this.mBxSystem.setMBeanServer(mBeanServer);
            if("rest".equals(debuggerTechnology)){
            	RestDebuggerHelper.registerProcessDebugger(this.mBxSystem, new BpelModelAnalyzer());
            }else{
				DebuggerHelper.registerProcessDebugger(this.mBxSystem, new BpelModelAnalyzer());
            }
		} catch (final Throwable exp) {
			this.mBwBxEngineContext.setDebuggerContext(null);
			final Object[] largs = new Object[] {
			    exp.getClass().getName()
			};
			final LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_ENG_DEBUGGER_ENABLE_ERROR, largs);
			if (this.mBWEngineLogger.isDebugEnabled()) {
				this.mBWEngineLogger.debug("{}",locMsg,exp); //$NON-NLS-1$
			}
			// The message names only the exception class, and the full exception goes along as the
			// cause.
			throw new BWEngineException(locMsg, exp);
		}

		if (this.mBWEngineLogger.isDebugEnabled()) {
			final LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_ENG_DEBUGGER_ENABLED);
			this.mBWEngineLogger.debug("{}",locMsg); //$NON-NLS-1$
		}
	}


	public void disableDebugger() throws BWEngineException {
		if (this.mBWEngineLogger.isTraceEnabled()) {
			final Object[] largs = new Object[] {
			    "INITIATE: Disable BW Debugger" //$NON-NLS-1$
			};
			final LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_ENG_TRACE_FORMAT1, largs);
			this.mBWEngineLogger.trace("{}",locMsg); //$NON-NLS-1$
		}

		// Does nothing while the engine is stopping or stopped.
		if ((this.mBWEngineState.getState() != BWEngineState.State.stopping)
		    && (this.mBWEngineState.getState() != BWEngineState.State.stopped)) {
			if (this.mBxSystem != null) {
				// When no debugger is registered, it clears any leftover context and returns
				// without calling BX.
				if (!isDebuggerEnabled()) {
					// BX Debugger is not registered
					// Set BX Debugger context to null.
					this.mBwBxEngineContext.setDebuggerContext(null);
					return;
				}

				try {
					// BX is unregistered first, and the technology is read afterwards from the
					// context. The finally block clears the context only after this, so the read
					// still finds it.
					this.mBxSystem.unregisterDebugger();
					BxDebugContext bxDebugContext=this.mBwBxEngineContext.getDebuggerContext();
					String debuggerTechnology= (String) bxDebugContext.getTransportInfo().get("debugger.technology"); //$NON-NLS-1$
					// REST debugging also needs its own helper unregistered. For any other
					// technology only unregisterDebugger runs.
					if("rest".equals(debuggerTechnology)){
						RestDebuggerHelper.unregisterProcessDebugger();
						}
				} catch (final Throwable exp) {
					final Object[] largs = new Object[] {
					    exp.getClass().getName()
					};
					final LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_CODINGERR_ENG_DEBUGGER_DISABLE_ERROR, largs);
					if (this.mBWEngineLogger.isDebugEnabled()) {
						this.mBWEngineLogger.debug("{}",locMsg,exp); //$NON-NLS-1$
					}
					// The finally block clears the context before this exception leaves, so a
					// failed disable still reports the debugger as disabled.
					throw new BWEngineException(locMsg, exp);
				} finally {
					// Set BX Debugger context to null.
					this.mBwBxEngineContext.setDebuggerContext(null);
				}

				if (this.mBWEngineLogger.isDebugEnabled()) {
					final LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_ENG_DEBUGGER_DISABLED);
					this.mBWEngineLogger.debug("{}",locMsg); //$NON-NLS-1$
				}
			}
		}
	}

	/**
	 * Registers the unit-test manager with the running BX system and reuses the debugger message
	 * keys for its errors and success. Unlike enableDebugger, it does not check whether the mode
	 * is already on, so repeated calls reach registerTestManager again.
	 */
	public void enableUnitTestMode( final String engineName) throws BWEngineException {

		if (this.mBWEngineLogger.isTraceEnabled()) {
			final Object[] largs = new Object[] {
			    "INITIATE: Enable BW Unit Test Mode" //$NON-NLS-1$
			};
			final LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_ENG_TRACE_FORMAT1, largs);
			this.mBWEngineLogger.trace("{}",locMsg); //$NON-NLS-1$
		}

		if (this.mBxSystem == null) {
		// BX System not started.
			final LocalizedMessage locMsg = new LocalizedMessage( RuntimeMessageBundle.BW_CODINGERR_ENG_DEBUGGER_ENABLE_ENGINE_NOT_STARTED_ERROR);
			throw new BWEngineException(locMsg);

		}


		try {

            final MBeanServer mBeanServer=ManagementFactory.getPlatformMBeanServer();         

            // Like enableDebugger, it hands BX the platform MBean server before registering.
            this.mBxSystem.setMBeanServer(mBeanServer);
            
            BWUnitTestsHelper.registerTestManager(mBxSystem);

		} catch (final Throwable exp) {
			final Object[] largs = new Object[] {
			    exp.getClass().getName()
			};
			final LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_ENG_DEBUGGER_ENABLE_ERROR, largs);
			if (this.mBWEngineLogger.isDebugEnabled()) {
				this.mBWEngineLogger.debug("{}",locMsg,exp); //$NON-NLS-1$
			}
			throw new BWEngineException(locMsg, exp);
		}

		if (this.mBWEngineLogger.isDebugEnabled()) {
			final LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_ENG_DEBUGGER_ENABLED);
			this.mBWEngineLogger.debug("{}",locMsg); //$NON-NLS-1$
		}
	}

	public void disableUnitTestMode(final String engineName) throws BWEngineException {
		if (this.mBWEngineLogger.isTraceEnabled()) {
			final Object[] largs = new Object[] {
			    "INITIATE: Disable BW Unit Test Mode" //$NON-NLS-1$
			};
			final LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_ENG_TRACE_FORMAT1, largs);
			this.mBWEngineLogger.trace("{}",locMsg); //$NON-NLS-1$
		}

		// Does nothing while the engine is stopping or stopped.
		if ((this.mBWEngineState.getState() != BWEngineState.State.stopping)
		    && (this.mBWEngineState.getState() != BWEngineState.State.stopped)) {
			if (this.mBxSystem != null) {
				// The BX system's own test-mode flag decides whether there is anything to
				// unregister; this class keeps no flag of its own.
				if (!this.mBxSystem.isTestMode()) {
					// BX UT Debugger is not registered
					return;
				}

				try {
					BWUnitTestsHelper.unregisterTestManager(this.mBxSystem);
				} catch (final Throwable exp) {
					final Object[] largs = new Object[] {
					    exp.getClass().getName()
					};
					final LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_CODINGERR_ENG_DEBUGGER_DISABLE_ERROR, largs);
					if (this.mBWEngineLogger.isDebugEnabled()) {
						this.mBWEngineLogger.debug("{}",locMsg,exp); //$NON-NLS-1$
					}
					throw new BWEngineException(locMsg, exp);
				}

				if (this.mBWEngineLogger.isDebugEnabled()) {

					final LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_ENG_DEBUGGER_DISABLED);
					this.mBWEngineLogger.debug("{}",locMsg); //$NON-NLS-1$
				}
			}
		}
	}

	/**
	 * Checks if is event listener enabled.
	 *
	 * @return true, if is event listener enabled
	 */
	public boolean isEventListenerEnabled() {
		// True only while the system exists and a statistics listener is held.
		if (this.mBxSystem == null) {
			return false;
		}

		if (this.mBWStatEventListener == null) {
			return false;
		}

		return true;
	}

	/**
	 * Enable event listener.
	 *
	 * @param bwEventChannel
	 *            the bw event channel
	 * @throws BWEngineException
	 *             the bW engine exception
	 */
	public void enableEventListener(final BWEventChannel bwEventChannel) throws BWEngineException {
		if (this.mBxSystem == null) {
			// BX System not started.
			final LocalizedMessage locMsg = new LocalizedMessage( RuntimeMessageBundle.BW_CODINGERR_ENG_STAT_EVENT_LISTENER_ENABLE_ENGINE_NOT_STARTED_ERROR);
			throw new BWEngineException(locMsg);
		}

		if (isEventListenerEnabled()) {
			// Event Listener is already enabled.
			final LocalizedMessage locMsg = new LocalizedMessage( RuntimeMessageBundle.BW_ENG_STAT_EVENT_LISTENER_ALREADY_ENABLED_ERROR);
			throw new BWEngineException(locMsg);
		}

		// Reads an engine property from this class's bundle. Only the exact text "false", after
		// trimming, disables the publisher, so "FALSE" or a missing value keeps it on. When
		// disabled, the method returns normally without registering, and a later call checks
		// again.
		final String enableEventPublisher = BWUtil.getBWEngineProperty( FrameworkUtil.getBundle(this.getClass()),
				                                                        "bw.engine.event.publisher.enabled"); //$NON-NLS-1$

		if (enableEventPublisher != null) {
			if ("false".equals(enableEventPublisher.trim())) { //$NON-NLS-1$
				final LocalizedMessage locMsg = new LocalizedMessage( RuntimeMessageBundle.BW_ENG_EVENT_PUBLISHER_DISABLED);

				if (this.mBWEngineLogger.isInfoEnabled()) {
					this.mBWEngineLogger.info("{}",locMsg); //$NON-NLS-1$
				}

				return;
			}
		}

		try {
			// The listener gets BX's audit helper and a new management wrapper. The null-system
			// check above ensures getBWEngineManagement does not throw for a missing system here.
			final BWEventHelperImpl bwEventHelper = new BWEventHelperImpl(this.mBxSystem.getAuditHelper());
			this.mBWStatEventListener = new BWStatisticsEventListener(bwEventChannel,
					                                                  getBWEngineManagement(),
					                                                  bwEventHelper);

			this.mBxSystem.registerEventListener(this.mBWStatEventListener);
		} catch (final Throwable exp) {
			// If the listener was built but registration threw, it is destroyed and cleared. The
			// enabled check then stays false and enabling can be retried.
			if (this.mBWStatEventListener != null) {
				this.mBWStatEventListener.destroy();
				this.mBWStatEventListener = null;
			}

			final Object[] largs = new Object[] {
			    exp.getClass().getName()
			};
			final LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_ENG_STAT_EVENT_LISTENER_ENABLE_ERROR, largs);
			if (this.mBWEngineLogger.isDebugEnabled()) {
				this.mBWEngineLogger.debug("{}",locMsg,exp); //$NON-NLS-1$
			}
			throw new BWEngineException(locMsg, exp);
		}

		if (this.mBWEngineLogger.isDebugEnabled()) {
			final Object[] largs = new Object[] {
			    "The BW Event Publisher enabled successfully" //$NON-NLS-1$
			};
			final LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_ENG_DEBUG_FORMAT1, largs);
			this.mBWEngineLogger.debug("{}",locMsg); //$NON-NLS-1$
		}
	}

	/**
	 * Disable event listener.
	 *
	 * @throws BWEngineException
	 *             the bW engine exception
	 */
	public void disableEventListener() throws BWEngineException {
		// Does nothing while the engine is stopping or stopped; stopEngine's finally block
		// destroys the listener itself.
		if ((this.mBWEngineState.getState() != BWEngineState.State.stopping)
		    && (this.mBWEngineState.getState() != BWEngineState.State.stopped)) {
			if (this.mBxSystem != null) {
				if (!isEventListenerEnabled()) {
					// BX Event Listener is not registered
					return;
				}

				try {
					// The finally block destroys and clears the listener even when unregistering
					// throws. After any attempt, isEventListenerEnabled reports false.
					this.mBxSystem.unregisterEventListener(this.mBWStatEventListener);
				} catch (final Throwable exp) {
					final Object[] largs = new Object[] {
					    exp.toString()
					};
					// Unlike the other error paths, this message uses exp.toString(), which
					// includes the exception's message text.
					final LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_ENG_STAT_EVENT_LISTENER_DISABLE_ERROR, largs);
					throw new BWEngineException(locMsg, exp);
				} finally {
					this.mBWStatEventListener.destroy();
					this.mBWStatEventListener = null;
				}

				if (this.mBWEngineLogger.isDebugEnabled()) {
					final Object[] largs = new Object[] {
					    "The Event Publisher disabled successfully" //$NON-NLS-1$
					};
					final LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_ENG_DEBUG_FORMAT1, largs);
					this.mBWEngineLogger.debug("{}",locMsg); //$NON-NLS-1$
				}
			}
		}
	}

	/**
	 * Builds a minimal Spring context whose only singleton is "logger-factory". It uses this
	 * class's class loader so the context resolves against this bundle. The singleton is
	 * registered before refresh, so it is available once the context is returned.
	 */
	private ApplicationContext createSpringApplicationContext(final Map<String, Object> bwEngineConfigData) throws BWEngineException {

		try {
			final AbstractApplicationContext springAppContext = new GenericApplicationContext();
			springAppContext.setClassLoader(this.getClass().getClassLoader());
			springAppContext.getBeanFactory().registerSingleton("logger-factory", new BWBxLoggerFactoryImpl()); //$NON-NLS-1$
			springAppContext.refresh();
			return springAppContext;
		} catch (final Throwable exp) {
			final Object[] largs = new Object[] {
			    exp.toString()
			};
			final LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_ENG_SPRING_APP_CONTEXT_ERROR, largs);
			if (this.mBWEngineLogger.isDebugEnabled()) {
				this.mBWEngineLogger.debug("{}",locMsg,exp); //$NON-NLS-1$
			}
			throw new BWEngineException(locMsg, exp);
		}
	}

	/**
	 * Wraps the bridge context in a BX activity bridge and registers it in the BX extension
	 * registry under this namespace and the local name "BWActivity". It needs mBxSystem to exist,
	 * which is why initEngine calls it after the system has started.
	 */
	private void registerBWActivityBridgeWithBx() throws BWEngineException {

		try {
			this.mBWBxActivityBridge = new BWBxActivityBridgeImpl<BWActivityManager>(this.mBWActivityBridgeContext);

			final ExtensionEntry bxExtensionEntry = new ExtensionEntry(this.mBxSystem.getExtensionRegistry());
			bxExtensionEntry.setExtension(this.mBWBxActivityBridge);
			bxExtensionEntry.setLocalName("BWActivity"); //$NON-NLS-1$
			bxExtensionEntry.setNamespaceURI("http://tns.tibco.com/bw/model/core/bwext"); //$NON-NLS-1$
			this.mBxSystem.getExtensionRegistry().register(bxExtensionEntry.getNamespaceURI(), bxExtensionEntry.getLocalName(), bxExtensionEntry);
		} catch (final Throwable exp) {
			final Object[] largs = new Object[] {
			    exp.getClass().getName()
			};
			final LocalizedMessage locMsg = new LocalizedMessage( RuntimeMessageBundle.BW_CODINGERR_ENG_ACTIVITYBRIDGE_REGISTERAION_ERROR, largs);
			if (this.mBWEngineLogger.isDebugEnabled()) {
				this.mBWEngineLogger.debug("{}",locMsg,exp); //$NON-NLS-1$
			}
			throw new BWEngineException(locMsg, exp);
		}
	}

	/**
	 * Gets the bW engine management.
	 *
	 * @return the bW engine management
	 * @throws BWEngineException
	 *             the bW engine exception
	 */
	public BWEngineManagement getBWEngineManagement() throws BWEngineException {
		// Each successful call returns a new management wrapper around the system's current
		// management aide.
		if (this.mBxSystem == null) {
			// BusinessWorks Engine is not started.
			final LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_CODINGERR_ENG_GET_MGT_ENGINE_NOT_STARTED_ERROR);
			throw new BWEngineException(locMsg);
		}

		try {
			final BxManagementAide bxManagementAide = this.mBxSystem.getManagementAide();

			return new BWEngineManagementImpl(bxManagementAide);
		} catch (final Throwable exp) {
			final Object[] largs = new Object[] {
			    exp.getClass().getName()
			};
			final LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_CODINGERR_ENG_GET_MGT_ERROR, largs);
			throw new BWEngineException(locMsg, exp);
		}
	}

	/**
	 * A context, an activity manager and a crypto service are required. The policy service is
	 * optional. A missing context and a missing manager produce the same message.
	 */
	private void validateBWActivityBridgeContext(final BWActivityBridgeContext bwActivityBridgeContext) throws BWEngineException {
		if (bwActivityBridgeContext == null) {
			final LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_CODINGERR_ENG_ACTIVITYMANAGER_NOT_REGISTERED);
			throw new BWEngineException(locMsg);
		}

		if (bwActivityBridgeContext.getActivityManager() == null) {
			final LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_CODINGERR_ENG_ACTIVITYMANAGER_NOT_REGISTERED);
			throw new BWEngineException(locMsg);
		}

		if (bwActivityBridgeContext.getCryptoService() == null) {
			final LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_CODINGERR_ENG_CRYPTO_SERVICE_NOT_REGISTERED);
			throw new BWEngineException(locMsg);
		}

	}

	/**
	 * A missing context and a missing CXF manager both report that the CXF manager is not
	 * registered.
	 */
	private void validateBWBxEngineContext(final BWBxEngineContext bwBxEngineContext) throws BWEngineException {
		if (bwBxEngineContext == null) {
			final LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_CODINGERR_ENG_CXFMANAGER_NOT_REGISTERED);
			throw new BWEngineException(locMsg);
		}

		if (bwBxEngineContext.getCXFManager() == null) {
			final LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_CODINGERR_ENG_CXFMANAGER_NOT_REGISTERED);
			throw new BWEngineException(locMsg);
		}

	}

	/**
	 * Checks the keys each persistence mode needs. memory needs nothing. datastore needs
	 * "bw.engine.db". group needs the database, the group provider and the group name. ftgroup
	 * needs the provider and the name but no database, plus the node-weight check. Any other mode
	 * is accepted unchecked. The mode entry must hold a BWEnginePersistenceMode.
	 */
	private void validateEnginePersistentModeConfiguration(final Map<String, Object> bwEngineConfigData) throws BWEngineException {
		final String engPersistenceModePropertyName = "bw.engine.persistenceMode"; //$NON-NLS-1$
		final BWEnginePersistenceMode persistenceMode = (BWEnginePersistenceMode) bwEngineConfigData.get("bw.engine.persistenceMode"); //$NON-NLS-1$

		if (persistenceMode.equals(BWEnginePersistenceMode.memory)) {
			// No need for database configuration
			return;
		}
		
		if (persistenceMode.equals(BWEnginePersistenceMode.datastore)) {
			final Object dataSource = bwEngineConfigData.get("bw.engine.db"); //$NON-NLS-1$

			if (dataSource == null) {
				final Object[] largs = new Object[] {
					engPersistenceModePropertyName
				};
				final LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_ENG_DATASTORE_CONFIG_ERROR, largs);
				throw new BWEngineException(locMsg);
			}
		} else if (persistenceMode.equals(BWEnginePersistenceMode.group)
				|| persistenceMode.equals(BWEnginePersistenceMode.ftgroup)) {

			if (persistenceMode.equals(BWEnginePersistenceMode.group)) {
				final Object dataSource = bwEngineConfigData.get("bw.engine.db"); //$NON-NLS-1$

				if (dataSource == null) {
					final Object[] largs = new Object[] {
						engPersistenceModePropertyName
					};
					final LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_ENG_GROUP_DATASTORE_CONFIG_ERROR, largs);
					throw new BWEngineException(locMsg);
				}
			} else { //(persistenceMode.equals(BWEnginePersistenceMode.ftgroup))
				// The weight check reads JVM system properties, not the configuration map, and
				// runs only when the flag is "true" in any letter case. The weight must parse to
				// 1..99 inclusive. "1" and "99" pass. "0", "100", "abc" or an unset weight
				// (parseInt(null) throws) fail, and the raw text is reported.
				final String mode = System.getProperty("bw.engine.use.weighted.node"); //$NON-NLS-1$
				if ("true".equalsIgnoreCase(mode)) {
					final String weight= System.getProperty("bw.engine.node.weight"); //$NON-NLS-1$
					try {
						int weightNum = Integer.parseInt(weight);
						if (weightNum < 1 || weightNum > 99) {
							// Throwing a plain Exception sends out-of-range values into the same
							// catch as parse errors, so both produce one message.
							throw new Exception("Invalid value");
						}
					} catch (Exception e) {
						final Object[] largs = new Object[] {
								weight	
						};
						final LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_ENG_NODE_WEIGHT_CONFIG_ERROR, largs);
						throw new BWEngineException(locMsg);
					}
				}
			}

			// Shared by group and ftgroup, and checked after the mode-specific steps above.
			final Object groupConnection = bwEngineConfigData.get("bw.engine.groupProvider"); //$NON-NLS-1$

			if (groupConnection == null) {
				final Object[] largs = new Object[] {
					engPersistenceModePropertyName
				};
				final LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_ENG_GROUP_CONNECTION_CONFIG_ERROR, largs);
				throw new BWEngineException(locMsg);
			}

			final String groupName = (String) bwEngineConfigData.get("bw.engine.groupName"); //$NON-NLS-1$

			if (groupName == null) {
				final String engGroupNamePropertyName = "bw.engine.groupName"; //$NON-NLS-1$
				final Object[] largs = new Object[] {
				    engPersistenceModePropertyName, engGroupNamePropertyName
				};
				final LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_ENG_GROUP_NAME_CONFIG_ERROR, largs);
				throw new BWEngineException(locMsg);
			}

		}
	}

	/**
	 * Runs the persistence checks first, then requires the app node, app space and domain strings,
	 * then checks the thread count and step count.
	 */
	private void validateBWEngineConfigurationData(final Map<String, Object> bwEngineConfigData) throws BWEngineException {

		validateEnginePersistentModeConfiguration(bwEngineConfigData);

		final String appNodeName = (String) bwEngineConfigData.get("bw.appnode"); //$NON-NLS-1$

		if (appNodeName == null) {
			final LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_CODINGERR_ENG_CONFIG_DATA_APPNODE_ERROR);
			throw new BWEngineException(locMsg);
		}

		final String appSpaceName = (String) bwEngineConfigData.get("bw.appspace"); //$NON-NLS-1$

		if (appSpaceName == null) {
			final LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_CODINGERR_ENG_CONFIG_DATA_APPSPACE_ERROR);
			throw new BWEngineException(locMsg);
		}

		final String domainName = (String) bwEngineConfigData.get("bw.domain"); //$NON-NLS-1$

		if (domainName == null) {
			final LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_CODINGERR_ENG_CONFIG_DATA_DOMAIN_ERROR);
			throw new BWEngineException(locMsg);
		}

		// The thread count defaults to "8" when absent, and surrounding spaces are trimmed, so " 4
		// " becomes 4. It must be positive: "0", "-2" and "four" all fail with the thread-count
		// message.
		String threadCount = (String) bwEngineConfigData.get("bw.engine.threadCount"); //$NON-NLS-1$
		final String DefaultThreadCount = "8"; //$NON-NLS-1$
		if (threadCount == null) {
			threadCount = DefaultThreadCount;
		} else {
			threadCount = threadCount.trim();
		}

		try {
			final Integer intValue = new Integer(threadCount);

			if (intValue.intValue() <= 0) {
				final LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_ENG_INIT_THREADCOUNT_CONFIG_ERROR);
				// A BWEngineException thrown here is not a NumberFormatException, so it passes
				// through the catch below unchanged.
				throw new BWEngineException(locMsg);
			}
		} catch (final NumberFormatException exp) {
			final LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_ENG_INIT_THREADCOUNT_CONFIG_ERROR);
			throw new BWEngineException(locMsg);
		}

		// The step count has no default. A null value stays null, and new Integer(null) throws
		// NumberFormatException, so a missing step count fails with the step-count message. Any
		// integer passes, including zero or a negative number.
		String stepCount = (String) bwEngineConfigData.get("bw.engine.stepCount"); //$NON-NLS-1$

		if (stepCount != null) {
			stepCount = stepCount.trim();
		}

		try {
			final Integer intValue = new Integer(stepCount);

			intValue.intValue();

		} catch (final NumberFormatException exp) {
			final LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_ENG_INIT_STEPCOUNT_CONFIG_ERROR);
			throw new BWEngineException(locMsg);
		}
	}

	/**
	 * Copies two optional engine properties from this bundle into JVM system properties before the
	 * BX system is created. Because they are system properties, they apply to the whole JVM and
	 * remain set after the engine stops.
	 */
	private void setBxSystemProperties(final Map<String, Object> bwEngineConfigData) throws BWEngineException {
		final String eventTimeoutPurgeInterval = BWUtil.getBWEngineProperty(FrameworkUtil.getBundle(this.getClass()),
				"bw.engine.activity.signalin.eventTimeout.purge.interval"); //$NON-NLS-1$

		// The value is not trimmed, so " 30" fails to parse. It must be at least 1 and is stored
		// with a "P" prefix: "30" becomes "P30", and "0" is rejected.
		if (eventTimeoutPurgeInterval != null) {
			try {
				final Integer intValue = new Integer(eventTimeoutPurgeInterval);

				if (intValue.intValue() < 1) {
					final Object[] largs = new Object[] {
					    "bw.engine.activity.signalin.eventTimeout.purge.interval", eventTimeoutPurgeInterval //$NON-NLS-1$
					};
					final LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_ENG_INIT_SIGNALIN_EVENT_PURGE_INTERVAL_CONFIG_ERROR,
							                                             largs);
					throw new BWEngineException(locMsg);
				}
			} catch (final NumberFormatException e) {
				final Object[] largs = new Object[] {
				    "bw.engine.activity.signalin.eventTimeout.purge.interval", eventTimeoutPurgeInterval //$NON-NLS-1$
				};
				final LocalizedMessage locMsg = new LocalizedMessage( RuntimeMessageBundle.BW_ENG_INIT_SIGNALIN_EVENT_PURGE_INTERVAL_CONFIG_ERROR,
						                                              largs);
				throw new BWEngineException(locMsg);
			}

			final Properties props = System.getProperties();
			props.setProperty("com.tibco.bx.bpel.bg.pendingMsgProcessor.interval", "P" + eventTimeoutPurgeInterval); //$NON-NLS-1$ //$NON-NLS-2$
		}

		final String eventTimeoutPurgeNumMsgs = BWUtil.getBWEngineProperty(FrameworkUtil.getBundle(this.getClass()),
				"bw.engine.activity.signalin.eventTimeout.purge.numMsgs"); //$NON-NLS-1$

		// Must be greater than 1: "1" is rejected and "2" accepted. It is stored exactly as read,
		// with no prefix.
		if (eventTimeoutPurgeNumMsgs != null) {
			try {
				final Integer intValue = new Integer(eventTimeoutPurgeNumMsgs);

				if (intValue.intValue() <= 1) {
					final Object[] largs = new Object[] {
					    "bw.engine.activity.signalin.eventTimeout.purge.numMsgs", eventTimeoutPurgeNumMsgs //$NON-NLS-1$
					};
					final LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_ENG_INIT_SIGNALIN_EVENT_PURGE_NUMMSGS_CONFIG_ERROR,
							                                             largs);
					throw new BWEngineException(locMsg);
				}
			} catch (final NumberFormatException e) {
				final Object[] largs = new Object[] {
				    "bw.engine.activity.signalin.eventTimeout.purge.numMsgs", eventTimeoutPurgeNumMsgs //$NON-NLS-1$
				};
				final LocalizedMessage locMsg = new LocalizedMessage( RuntimeMessageBundle.BW_ENG_INIT_SIGNALIN_EVENT_PURGE_NUMMSGS_CONFIG_ERROR, largs);
				throw new BWEngineException(locMsg);
			}

			final Properties props = System.getProperties();
			props.setProperty("com.tibco.bx.bpel.bg.pendingMsgProcessor.numMsgs", eventTimeoutPurgeNumMsgs); //$NON-NLS-1$
		}

		final BWEnginePersistenceMode persistenceMode = (BWEnginePersistenceMode) bwEngineConfigData.get("bw.engine.persistenceMode"); //$NON-NLS-1$

		if (persistenceMode.equals(BWEnginePersistenceMode.datastore)) {
		} else if (persistenceMode.equals(BWEnginePersistenceMode.group)) {
		}

	}

	/**
	 * Initialize the TIBCO BusinessWorks Engine.
	 *
	 * @param bwEngineConfigData
	 *            the bw engine config data
	 * @throws BWEngineException
	 *             the bW engine exception
	 * @see BWEngine#initEngine(Map)
	 * @see BWEngine#destroyEngineGraceful()
	 * @see BWEngine#destroyEngine()
	 */
	public synchronized void initEngine(final Map<String, Object> bwEngineConfigData) throws BWEngineException {

		if (this.mBWEngineLogger == null) {
			// Programming Error !!! Logger should be set
			final LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_CODINGERR_ENG_LOGGER_NOT_SET);
			throw new BWEngineException(locMsg);
		}

		// These checks run before the try block, so failing them skips the rollback: the bridge
		// context survives and a corrected call can succeed. The bridge context is checked before
		// the configuration, so a missing manager is reported first.
		validateBWActivityBridgeContext(this.mBWActivityBridgeContext);

		validateBWEngineConfigurationData(bwEngineConfigData);

		// Runs before createSystem, so the system properties are already set when the BX system is
		// built.
		setBxSystemProperties(bwEngineConfigData);

		// The bridge context takes the engine logger at this point, once validation has passed.
		this.mBWActivityBridgeContext.setLogger(this.mBWEngineLogger);

		if (this.mBWEngineLogger.isTraceEnabled()) {
			final Object[] largs = new Object[] {
			    "Begin BW Engine initialization." //$NON-NLS-1$
			};
			final LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_ENG_TRACE_FORMAT1, largs);
			this.mBWEngineLogger.trace("{}",locMsg); //$NON-NLS-1$
		}

		// Any failure inside the try is stored here so the finally block knows to roll back. A
		// successful run leaves it null.
		Throwable initException = null;

		try {
			// This check sits inside the try, so a missing CXF manager triggers the rollback,
			// which also destroys the bridge context.
			validateBWBxEngineContext(this.mBwBxEngineContext);

			// The configuration goes into the engine context, which createSystem receives next.
			this.mBwBxEngineContext.setEngineConfigurationData(bwEngineConfigData, this.mBWEngineLogger);

			final ApplicationContext springAppContext = createSpringApplicationContext(bwEngineConfigData);
			this.mBwBxEngineContext.setSpringContext(springAppContext);

			// The system is stored in the field before startSystem runs. If starting throws, the
			// finally block can still stop it and clear the field.
			this.mBxSystem = BxSystemManager.createSystem(this.mBwBxEngineContext);
			this.mBxSystem.startSystem();

			// The engine context gets the started system after startSystem returns.
			this.mBwBxEngineContext.setSystem(this.mBxSystem);

			this.mBxSystemLogger = this.mBxSystem.getLog();

			// The three version strings come from the OSGi bundles that own the BX system class,
			// its context class and this class. They are stored for toString and the success log.
			final Bundle bxBundle = FrameworkUtil.getBundle(this.mBxSystem.getClass());
			final String bxVersion = bxBundle.getVersion().toString();

			final Bundle pvmBundle = FrameworkUtil.getBundle(this.mBxSystem.getContext().getClass());
			final String pvmVersion = pvmBundle.getVersion().toString();

			final Bundle bwBundle = FrameworkUtil.getBundle(BWEngineImpl.this.getClass());
			final String bwVersion = bwBundle.getVersion().toString();

			// Set BusinessWorks version to BxBwEngineContext
			this.mBwBxEngineContext.setEngineVersion(bwVersion, bxVersion, pvmVersion);

			// Runs after startSystem because it needs the system's extension registry.
			registerBWActivityBridgeWithBx();

			// The state becomes started only after every step above succeeds. An earlier failure
			// leaves the state unchanged.
			this.mBWEngineState.setState(BWEngineState.State.started);

			// This debug event listener is registered only if debug logging is on at init time.
			// Later changes to the log level neither add nor remove it.
			if (this.mBWEngineLogger.isDebugEnabled()) {
				BWBxEventListener bWBxEventListener = new BWBxEventListener(mBWEngineLogger);
				this.mBxSystem.registerEventListener(bWBxEventListener);
			}
		} catch (final BWEngineException exp) {
			initException = exp;
			throw exp;
		} catch (final Throwable exp) {
			initException = exp;

			final BWFormatedErrorMessage formatedErrorMsg = formatInitEngineFailureException(exp);

			throw new BWEngineException(formatedErrorMsg.getLocalizedMessage(), formatedErrorMsg.getErrorCause());
		} finally {
			// Rollback: stop the system and null the field, even if stopSystem throws, then
			// destroy and drop the bridge context. The activity manager and crypto service must be
			// registered again before a retry. The engine context and its CXF manager are kept.
			if (initException != null) {
				if (this.mBxSystem != null) {
					try {
						this.mBxSystem.stopSystem();
					} finally {
						this.mBxSystem = null;
					}
				}

				if (this.mBWActivityBridgeContext != null) {
					this.mBWActivityBridgeContext.destroy();
					this.mBWActivityBridgeContext = null;
				}

				if (this.mBWEngineLogger.isDebugEnabled()) {
					final Object[] largs = new Object[] {
					    initException.toString()
					};
					final LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_ENG_INIT_ERROR, largs);
					this.mBWEngineLogger.debug("{}",locMsg,initException); //$NON-NLS-1$
				}
			}
		}

		// Reached only on success, since every failure path above rethrows.
		if (this.mBWEngineLogger.isDebugEnabled()) {
			final BWEngineInfo engInfo = this.mBwBxEngineContext.getBWEngineInfo();
			final Object[] largs = new Object[] {
			    engInfo.getBWVersion(), engInfo.getBXVersion(), engInfo.getPVMVersion()
			};
			final LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_ENG_INIT_SUCCESSFULL, largs);
			this.mBWEngineLogger.debug("{}",locMsg); //$NON-NLS-1$
		}
	}

	/**
	 * Format init engine failure exception.
	 *
	 * @param engineInitFault
	 *            the engine init fault
	 * @return the bW formated error message
	 */
	private BWFormatedErrorMessage formatInitEngineFailureException(final Throwable engineInitFault) {
		// Picks a specific message for known initialization failures. Recognised PmSystemException
		// codes each map to one message. Two of them match only when the configured persistence
		// mode matches too. Code 100001 is examined one cause level down. Anything unmatched gets
		// the generic init message with the original fault as cause.
		Object[] largs = null;
		LocalizedMessage locMsg = null;
		Throwable engineInitCause = null;

		try {
			if (engineInitFault instanceof PmSystemException) {
				PmSystemException pmSystemException = (PmSystemException) engineInitFault;
				int pmErrorCode = pmSystemException.getErrorCode();

				// These direct matches fall through to the final return, which keeps the original
				// fault as the error cause.
				if (100120 == pmErrorCode) {
					// Execution Engine cannot access the database
					locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_ENG_INIT_DB_ACCESS_ERROR);
				} else if (100121 == pmErrorCode) {
					// Execution Engine cannot access the Group Provider
					locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_ENG_INIT_GROUP_PROVIDER_ACCESS_ERROR);
				} else if (100130 == pmErrorCode) {
					// Execution Engine schema problem with database
					locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_ENG_INIT_DB_TABLES_ERROR);
				} else if ((100141 == pmErrorCode)
						&& BWEnginePersistenceMode.group.equals(this.mBwBxEngineContext.getEnginePersistenceMode())) {
					// Persistent mode is group, which is inconsistent with
					// persistence data
					locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_ENG_GROUP_DATASTORE_MODE_ERROR);
				} else if ((100142 == pmErrorCode)
						&& BWEnginePersistenceMode.datastore.equals(this.mBwBxEngineContext.getEnginePersistenceMode())) {
					// Persistent mode is datastore, which is inconsistent with
					// persistence data
					locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_ENG_GROUP_MODE_ERROR);
				} else if (100001 == pmErrorCode) {
					// Service initialization failed, look at the wrapped cause
					engineInitCause = engineInitFault.getCause();

					// Only one level is unwrapped. If the cause is not a PmSystemException, the
					// code stays 100001, none of the checks below match, and the generic message
					// is used.
					if (engineInitCause instanceof PmSystemException) {
						pmSystemException = (PmSystemException) engineInitCause;
						pmErrorCode = pmSystemException.getErrorCode();
					}

					// The group-in-use message names the group from the engine context's group
					// configuration.
					if (100140 == pmErrorCode
							&& BWEnginePersistenceMode.group.equals(this.mBwBxEngineContext.getEnginePersistenceMode())) {
						// Group is in use.
						largs = new Object[] {
						    this.mBwBxEngineContext.getGroupConfig().getName()
						};
						locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_ENG_GROUP_IN_USE_ERROR, largs);
					} else if (100141 == pmErrorCode
							&& BWEnginePersistenceMode.group.equals(this.mBwBxEngineContext.getEnginePersistenceMode())) {
						// Persistent mode is group, which is
						// inconsistent with persistence data
						locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_ENG_GROUP_DATASTORE_MODE_ERROR);
					} else if (100142 == pmErrorCode
							&& BWEnginePersistenceMode.datastore.equals(this.mBwBxEngineContext.getEnginePersistenceMode())) {
						// Persistent mode is datastore, which is inconsistent
						// with persistence data
						locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_ENG_GROUP_MODE_ERROR);
					}

					// A match here returns the unwrapped inner cause instead of the outer fault.
					if (locMsg != null) {
						return new BWFormatedErrorMessage(locMsg, engineInitCause);
					}
				}
			} else if (engineInitFault instanceof IllegalStateException
					&& BWEnginePersistenceMode.datastore.equals(this.mBwBxEngineContext.getEnginePersistenceMode())) {
				// Unexpected exception when starting a AppNode using the
				// Persistent mode "datastore",
				// which is inconsistent with persistence data
				if (!"BWEclipseAppNode".equals(this.mBwBxEngineContext.getAppNodeName())) { //$NON-NLS-1$
					// Applies only in datastore mode and only when the app node is not named
					// "BWEclipseAppNode". For that node the generic message is used. The mode name
					// is passed twice as message arguments.
					largs = new Object[] {
					    engineInitFault.getClass().getName(), BWEngine.BWEnginePersistenceMode.datastore.name(),
					    BWEngine.BWEnginePersistenceMode.datastore.name()
					};
					locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_ENG_DATASTORE_ILLEGAL_STATE, largs);
				}
			}

		} catch (final Throwable e) {
			// Any throwable raised while classifying, for example from an engine-context lookup,
			// produces the generic message, so formatting cannot replace the initialization
			// failure.
			largs = new Object[] {
			    engineInitFault.getClass().getName()
			};
			locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_ENG_INIT_ERROR, largs);
			return new BWFormatedErrorMessage(locMsg, engineInitFault);
		}

		// Covers a fault that is neither a PmSystemException nor an IllegalStateException, and a
		// recognised type whose code or mode matched nothing.
		if (locMsg == null) {
			largs = new Object[] {
			    engineInitFault.getClass().getName()
			};
			locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_ENG_INIT_ERROR, largs);
		}

		return new BWFormatedErrorMessage(locMsg, engineInitFault);
	}

	/**
	 * Stop the TIBCO BusinessWorks Engine.
	 *
	 * @param stopGraceful
	 *            the stop graceful
	 *
	 *
	 * @throws BWEngineException
	 *             the bW engine exception
	 */
	private synchronized void stopEngine(final boolean stopGraceful) throws BWEngineException {

		// Shared by both destroy entry points, and synchronized, so a stop cannot overlap
		// initEngine.
		if (this.mBWEngineLogger.isTraceEnabled()) {
			Object[] largs = null;

			if (stopGraceful) {
				largs = new Object[] {
				    "Begin TIBCO BusinessWorks engine stop graceful." //$NON-NLS-1$
				};
			} else {
				largs = new Object[] {
				    "Begin TIBCO BusinessWorks engine stop." //$NON-NLS-1$
				};
			}

			final LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_ENG_TRACE_FORMAT1, largs);
			this.mBWEngineLogger.trace("{}",locMsg); //$NON-NLS-1$
		}

		try {
			// With no system, it logs "already stopped" and returns. The finally block still runs,
			// so a repeated stop also discards any bridge context registered since the last one.
			if (this.mBxSystem == null) {
				final LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_ENG_ALREADY_STOPPED);

				if (this.mBWEngineLogger.isDebugEnabled()) {
					this.mBWEngineLogger.debug("{}",locMsg); //$NON-NLS-1$
				}

				return;
			}

			// The state becomes stopping before BX is told to stop, which turns the disable
			// methods into no-ops from here on. If stopSystem throws, the state stays at stopping.
			this.mBWEngineState.setState(BWEngineState.State.stopping);
			// true asks BX for a graceful shutdown. The other branch uses the plain stopSystem.
			if (stopGraceful) {
				// Gracefully shutdown if possible.
				this.mBxSystem.stopSystem(true);
			} else {
				this.mBxSystem.stopSystem();
			}
			this.mBWEngineState.setState(BWEngineState.State.stopped);
		} catch (final Throwable exp) {
			final Object[] largs = new Object[] {
			    exp.getClass().getName()
			};

			LocalizedMessage locMsg = null;

			if (stopGraceful) {
				locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_ENG_STOP_GRACEFUL_ERROR, largs);
			} else {
				locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_ENG_STOP_ERROR, largs);
			}

			if (this.mBWEngineLogger.isDebugEnabled()) {
				this.mBWEngineLogger.debug("{}",locMsg,exp); //$NON-NLS-1$
			}

			throw new BWEngineException(locMsg, exp);
		} finally {
			// Runs whether the stop succeeds, fails or finds no system. It always drops the bridge
			// context, the bridge, the listener and the system, so isDestroyed reports true
			// afterwards, and a restart needs the services registered again.
			if (this.mBWActivityBridgeContext != null) {
				this.mBWActivityBridgeContext.destroy();
				this.mBWActivityBridgeContext = null;
			}

			this.mBWBxActivityBridge = null;


			if (this.mBWStatEventListener != null) {
				this.mBWStatEventListener.destroy();
				this.mBWStatEventListener = null;
			}

			this.mBxSystem = null;
		}

		if (this.mBWEngineLogger.isDebugEnabled()) {
			LocalizedMessage locMsg = null;
			if (stopGraceful) {
				locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_ENG_STOP_GRACEFUL_SUCCESSFULL);
			} else {
				locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_ENG_STOP_SUCCESSFULL);
			}
			this.mBWEngineLogger.debug("{}",locMsg); //$NON-NLS-1$
		}
	}

	/**
	 * Destroy graceful the TIBCO BusinessWorks Engine.
	 *
	 * @throws BWEngineException
	 *             the bW engine exception
	 */
	public void destroyEngineGraceful() throws BWEngineException {
		// This method is not synchronized itself, but stopEngine is, so the lock is taken either
		// way.
		stopEngine(true);
	}

	/**
	 * Destroy the TIBCO BusinessWorks Engine.
	 *
	 * @throws BWEngineException
	 *             the bW engine exception
	 */
	public synchronized void destroyEngine() throws BWEngineException {
		stopEngine(false);
	}

	/**
	 * Checks if is destroyed.
	 *
	 * @return true, if is destroyed
	 */
	public synchronized boolean isDestroyed() {
		// Also true before the first initEngine, since the system field starts out null.
		if (this.mBxSystem == null) {
			return true;
		}

		return false;
	}

	/**
	 * Activate the engine.
	 * 
	 * @param props OSGi properties
	 */
	public void activate(final Map<String,String> props) {
		if (this.mBWEngineLogger.isInfoEnabled()) {
			this.mBWEngineLogger.info("activated");
		}
		// Stored until deactivate. getName reads the "name" entry from it.
		this.properties = props;
	}
	
	/**
	 * Deactivate the engine.
	 * 
	 * @param reason the reason
	 */
	public void deactivate(int reason) {
		if (this.mBWEngineLogger.isTraceEnabled()) {
			this.mBWEngineLogger.trace("Deactivate BWEngine, reason="+reason);
		}
		
		// Drops the properties and the tracked module handles, then stops the engine
		// non-gracefully if it is still running. A failed stop is logged at info and swallowed, so
		// deactivation always completes.
		this.properties = null;
		this.mModuleHandles.clear();
		
		if (!isDestroyed()) {
			try {
				destroyEngine();
			} catch (BWEngineException e) {
				this.mBWEngineLogger.info("Destroy Engine failed");
			}
		}
	}
	
	public String getName() {
		// Returns "not activated" before activate or after deactivate, and null when the map has
		// no "name" entry.
		return this.properties != null ? this.properties.get("name") : "not activated";
	}
	
	/**
	 * Returns an iterator over the BW application modules installed in the engine.
	 * 
	 * @return an iterator over the BW application modules installed in the engine.
	 */
	public Iterator<BWModuleHandle> iterator() {
		// Iterates the live HashSet in no particular order. Installing or uninstalling during
		// iteration makes the next step throw ConcurrentModificationException. Removing through
		// the iterator only stops tracking the handle.
		return this.mModuleHandles.iterator();
	}

	public BWModuleHandle installModule(final BWModuleContext bwModuleContext, final Collection<org.eclipse.bpel.model.Process> bpelProcesses) throws BWEngineException, BWEngineContainingException {
		// Delegates with no shared-variable information.
		return installModule(bwModuleContext, bpelProcesses, null, null);
	}
	/**
	 * Install the BW module.
	 *
	 * @param bwModuleContext
	 *            the bw module context
	 * @param bpelProcesses
	 *            the bpel processes
	 * @param bwModuleSharedVariableInfo
	 *            the module shared variable info
	 * @param bwJobSharedVariableInfo
	 *            the job shared variable info
	 * @return the bW module handle
	 * @throws BWEngineException
	 *             the bW engine exception
	 * @throws BWEngineContainingException
	 *             the bW engine containing exception
	 * @see BWEngine#installModule(BWModuleContext, Collection)
	 * @see BWEngine#unInstallModule(BWModuleHandle)
	 
	 */
    public BWModuleHandle installModule(final BWModuleContext bwModuleContext,
            final Collection<org.eclipse.bpel.model.Process> bpelProcesses,
            final List<BWModuleSharedVariableInfo> bwModuleSharedVariableInfo,
            final List<BWJobSharedVariableInfo> bwJobSharedVariableInfo)
            throws BWEngineException, BWEngineContainingException {

		BWModuleHandle bwModuleHandle = null;
		// Logging goes to a logger chosen by deployment unit name rather than the engine logger.
		Logger log = BWUtil.getLogger(bwModuleContext.getDeploymentUnitName());

		if (log.isTraceEnabled()) {
			final Object[] largs = new Object[] {
			        bwModuleContext.getModuleName(), bwModuleContext.getModuleVersion(),
			        bwModuleContext.getDeploymentUnitName(),
			        bwModuleContext.getDeploymentUnitVersion()
			};

			final LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_MODULE_INSTALL_INITIATE, largs);
			log.trace("{}",locMsg); //$NON-NLS-1$
		}

		try {
			// The BX module context combines the caller's context, both shared-variable lists, the
			// unit's logger and the engine context.
			final BWBxModuleContextImpl bwBxModuleContext = new BWBxModuleContextImpl(bwModuleContext, null, null,
                    bwModuleSharedVariableInfo, bwJobSharedVariableInfo, log, this.mBwBxEngineContext);

			// Shared-variable details are resolved before createBWModule, and released after it
			// returns.
			bwBxModuleContext.resolveSharedVariableDetails();
			
			BxExtServiceAgent bxExtServiceAgent = this.mBxSystem.createBWModule(bwModuleContext.getModuleName(),
					bwModuleContext.getModuleVersion(), bpelProcesses, bwBxModuleContext);
			
			bwBxModuleContext.releaseResolvedSharedVariableDetails();
			
			// The handle pairs the BX service agent with the caller's context. It is tracked only
			// after createBWModule succeeds, so a failed install never appears in iterator().
			bwModuleHandle = new BWModuleHandleImpl(new BWEngineModuleData(bxExtServiceAgent, bwModuleContext));
			
			mModuleHandles.add(bwModuleHandle);
		} catch (final BWEngineException exp) {
			if (log.isDebugEnabled()) {
				final Object[] largs = new Object[] {
				        bwModuleContext.getModuleName(),
				        bwModuleContext.getModuleVersion(),
				        bwModuleContext.getDeploymentUnitName(),
				        bwModuleContext.getDeploymentUnitVersion()
				};

				final LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_MODULE_INSTALL_ERROR, largs);
				log.debug("{}",locMsg,exp); //$NON-NLS-1$
			}

			// A BWEngineException is rethrown unchanged. Any other throwable, including a
			// NullPointerException when the system is not started, goes through the formatter.
			throw exp;
		} catch (final Throwable exp) {
			final BWFormatedErrorMessage formatedErrorMsg = formatInstallModuleFailureException(bwModuleContext, exp);

			if (log.isDebugEnabled()) {
				log.debug("{}",formatedErrorMsg.getLocalizedMessage(),exp); //$NON-NLS-1$
			}

			throw new BWEngineException(formatedErrorMsg.getLocalizedMessage(), formatedErrorMsg.getErrorCause());
		}

		if (log.isDebugEnabled()) {
			final Object[] largs = new Object[] {
			        bwModuleContext.getModuleName(), bwModuleContext.getModuleVersion(),
			        bwModuleContext.getDeploymentUnitName(),
			        bwModuleContext.getDeploymentUnitVersion()
			};

			final LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_MODULE_INSTALL_SUCCESSFULL, largs);
			log.debug("{}",locMsg); //$NON-NLS-1$
		}

		return bwModuleHandle;
	}

	/**
	 * Format install module failure exception.
	 *
	 * @param bwModuleContext
	 *            the bw module context
	 * @param moduleInstallFault
	 *            the module install fault
	 * @return the bW formated error message
	 */
	private BWFormatedErrorMessage formatInstallModuleFailureException(final BWModuleContext bwModuleContext, final Throwable moduleInstallFault) {

		// Builds the message for a failed module install. A BX module-creation failure caused by
		// an ActivityLifecycleFault keeps that fault as the cause. One caused by an invalid memory
		// mode gets the persistence message with no cause. Everything else gets the generic
		// install message with the original fault.
		Object[] largs = null;
		LocalizedMessage locMsg = null;
		Throwable moduleInstallCause = null;

		try {
			if (moduleInstallFault instanceof BxException) {
				final BxException moduleInstallBxException = (BxException) moduleInstallFault;
				final int bxErrorCode = moduleInstallBxException.getErrorCode();

				if (BxMessageBundle.CREATE_MODULE_FAILED.getErrorCode() == bxErrorCode) {
					moduleInstallCause = moduleInstallBxException.getCause();

					if (moduleInstallCause instanceof ActivityLifecycleFault) {
						largs = new Object[] {
						        bwModuleContext.getModuleName(), bwModuleContext.getModuleVersion(),
						        bwModuleContext.getDeploymentUnitName(),
						        bwModuleContext.getDeploymentUnitVersion()
						};

						locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_MODULE_INSTALL_ERROR, largs);
						return new BWFormatedErrorMessage(locMsg, moduleInstallCause);
					} else if (isModuleInstallErrorDueToInvalidMemoryMode(moduleInstallCause)) {
						// Bx memory mode conflict with BW memory mode.
						largs = new Object[] {
						        bwModuleContext.getModuleName(), bwModuleContext.getModuleVersion(),
						        bwModuleContext.getDeploymentUnitName(),
						        bwModuleContext.getDeploymentUnitVersion()
						};

						locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_MODULE_INSTALL_PERSISTENCE_ERROR, largs);
						// No cause is attached, so the thrown exception carries only the
						// persistence message.
						return new BWFormatedErrorMessage(locMsg, null);
					}
				}
			}

			largs = new Object[] {
			        bwModuleContext.getModuleName(), bwModuleContext.getModuleVersion(),
			        bwModuleContext.getDeploymentUnitName(), bwModuleContext.getDeploymentUnitVersion()
			};

			locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_MODULE_INSTALL_ERROR, largs);
			// A module-creation failure whose cause is neither kind also ends here, with the outer
			// fault.
			return new BWFormatedErrorMessage(locMsg, moduleInstallFault);

		} catch (final Throwable e) {
			largs = new Object[] {
			        bwModuleContext.getModuleName(), bwModuleContext.getModuleVersion(),
			        bwModuleContext.getDeploymentUnitName(),
			        bwModuleContext.getDeploymentUnitVersion()
			};

			locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_MODULE_INSTALL_ERROR, largs);
			// Any throwable raised while building the message still yields the generic install
			// message with the original fault.
			return new BWFormatedErrorMessage(locMsg, moduleInstallFault);
		}
	}

	/**
	 * Checks if is module install error due to invalid memory mode.
	 *
	 * @param moduleInstallCause
	 *            the module install cause
	 * @return true, if is module install error due to invalid memory mode
	 */
	private boolean isModuleInstallErrorDueToInvalidMemoryMode(final Throwable moduleInstallCause) {
		// Walks down the cause chain while each link is a BxException. It returns true at the
		// first INVALID_MEMORY_MODE, and false at null or at any other exception type. For
		// example, BxException(other) then BxException(INVALID_MEMORY_MODE) gives true, but
		// BxException then RuntimeException then BxException(INVALID_MEMORY_MODE) gives false.
		if (moduleInstallCause instanceof BxException) {
			final BxException moduleInstallCauseBxException = (BxException) moduleInstallCause;
			final int causeBxErrorCode = moduleInstallCauseBxException.getErrorCode();

			if (BxMessageBundle.INVALID_MEMORY_MODE.getErrorCode() == causeBxErrorCode) {
				return true;
			} else {
				return isModuleInstallErrorDueToInvalidMemoryMode(moduleInstallCause.getCause());
			}
		}

		return false;
	}

	
	
	
	/**
	 * Uninstall the BW module.
	 *
	 * @param bwModuleHandle
	 *            the bw module handle
	 * @throws BWEngineException
	 *             the bW engine exception
	 * @throws BWEngineContainingException
	 *             the bW engine containing exception
	 * @see BWEngine#installModule(BWModuleContext, Collection)
	 * @see BWEngine#unInstallModule(BWModuleHandle)
	 
	 */
	public void unInstallModule(final BWModuleHandle bwModuleHandle) throws BWEngineException, BWEngineContainingException {
		// Expects a handle made by installModule, whose engine data is a BWEngineModuleData. The
		// names are read before destruction so the log messages can still use them.
		final BWEngineModuleData bwEngineModuleData = (BWEngineModuleData) bwModuleHandle.getBWEngineData();
		final String moduleName = bwModuleHandle.getModuleName();
		final String moduleVersion = bwModuleHandle.getModuleVersion();
		final String deploymentUnitName = bwModuleHandle.getDeploymentUnitName();
		final String deploymentUnitVersion = bwModuleHandle.getDeploymentUnitVersion();
		Logger log = BWUtil.getLogger(deploymentUnitName);
		if (log.isTraceEnabled()) {
			final Object[] largs = new Object[] {
			    moduleName, moduleVersion, deploymentUnitName, deploymentUnitVersion
			};

			final LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_MODULE_UNINSTALL_INITIATE, largs);
			log.trace("{}",locMsg); //$NON-NLS-1$
		}

		try {
			// The engine-side module data is destroyed before the handle itself.
			bwEngineModuleData.destroy();
			bwModuleHandle.destroy();
		} catch (final Throwable exp) {
			final Object[] largs = new Object[] {
			    moduleName, moduleVersion, deploymentUnitName, deploymentUnitVersion
			};

			final LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_MODULE_UNINSTALL_ERROR, largs);
			if (log.isDebugEnabled()) {
				log.debug("{}",locMsg,exp); //$NON-NLS-1$
			}

			throw new BWEngineException(locMsg, exp);
		} finally {
			// The handle leaves the tracked set even when destroy fails, so a failed uninstall no
			// longer shows in iterator().
			this.mModuleHandles.remove(bwModuleHandle);
		}

		if (log.isDebugEnabled()) {
			final Object[] largs = new Object[] {
			    moduleName, moduleVersion, deploymentUnitName, deploymentUnitVersion
			};

			final LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_MODULE_UNINSTALL_SUCCESSFULL, largs);
			log.debug("{}",locMsg); //$NON-NLS-1$
		}
	}

	/**
	 * Un-deploy the BW module.
	 *
	 * @param bwDeploymentUnitType
	 *            the bw deployment unit type
	 * @param bwDeploymentUnitName
	 *            the bw deployment unit name
	 * @param bwDeploymentUnitVersion
	 *            the bw deployment unit version
	 * @param bwModuleName
	 *            the bw module name
	 * @param bwModuleVersion
	 *            the bw module version
	 * @throws BWEngineException
	 *             the bW engine exception
	 * @throws BWEngineContainingException
	 *             the bW engine containing exception
	 * @see BWEngine#installModule(BWModuleContext, Collection)
	 * @see BWEngine#unInstallModule(BWModuleHandle)
	 
	 */
	public void unDeployModule(
							   final BWEngine.BWDeploymentUnitType bwDeploymentUnitType,
	                           final String bwDeploymentUnitName,
	                           final String bwDeploymentUnitVersion,
	                           final String bwModuleName,
	                           final String bwModuleVersion)
	                                                         throws BWEngineException, BWEngineContainingException {

		// Works from names alone, without a handle, so handles tracked in mModuleHandles are not
		// changed.
		Logger log = BWUtil.getLogger(bwDeploymentUnitName);

		if (log.isTraceEnabled()) {
			final Object[] largs = new Object[] {
			    bwModuleName, bwModuleVersion, bwDeploymentUnitName, bwDeploymentUnitVersion
			};

			final LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_MODULE_UNDEPLOY_INITIATE, largs);
			log.trace("{}",locMsg); //$NON-NLS-1$
		}

		try {
			final BWBxApplicationContext bxApplicationContext;

			// The final constructor flag is true only for library deployment units.
			if (BWEngine.BWDeploymentUnitType.library.equals(bwDeploymentUnitType)) {
				bxApplicationContext = new BWBxApplicationContext(bwDeploymentUnitName, bwDeploymentUnitVersion, null, true);
			} else {
				bxApplicationContext = new BWBxApplicationContext(bwDeploymentUnitName, bwDeploymentUnitVersion, null, false);
			}

			this.mBxSystem.undeployModule(null, bxApplicationContext, bwModuleName, bwModuleVersion);
		} catch (final Throwable exp) {
			final Object[] largs = new Object[] {
			    bwModuleName, bwModuleVersion, bwDeploymentUnitName, bwDeploymentUnitVersion
			};

			final LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_MODULE_UNDEPLOY_ERROR, largs);
			if (log.isDebugEnabled()) {
				log.error("{}",locMsg,exp); //$NON-NLS-1$
			}

			throw new BWEngineException(locMsg, exp);
		}
		if (log.isDebugEnabled()) {
			final Object[] largs = new Object[] {
			    bwModuleName, bwModuleVersion, bwDeploymentUnitName, bwDeploymentUnitVersion
			};

			final LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_MODULE_UNDEPLOY_SUCCESSFULL, largs);
			log.debug("{}",locMsg); //$NON-NLS-1$
		}
	}

	/**
	 * Install BW component.
	 *
	 * @param bwComponentContext
	 *            the bw component context
	 * @return the bW component handle
	 * @throws BWEngineException
	 *             the bW engine exception
	 * @throws BWEngineContainingException
	 *             the bW engine containing exception
	 * @see BWEngine#installComponent(BWComponentContext)
	 * @see BWEngine#unInstallComponent(BWComponentHandle)
	 */
	public BWComponentHandle installComponent(final BWComponentContext bwComponentContext) throws BWEngineException, BWEngineContainingException {
		// Component handles are returned to the caller but are not added to mModuleHandles.
		BWComponentHandleImpl bwComponentHandle = null;
		Logger log = BWUtil.getLogger(bwComponentContext.getApplicationName());

		if (log.isTraceEnabled()) {
			final Object[] largs = new Object[] {
			        bwComponentContext.getComponentName(), bwComponentContext.getApplicationName(),
			        bwComponentContext.getApplicationVersion()
			};

			final LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_COMPONENT_INSTALL_INITIATE, largs);
			log.trace("{}",locMsg); //$NON-NLS-1$
		}

		// A page threshold other than "None" needs a persistent engine mode.
		final String propertyValue = bwComponentContext.getProperty(BWComponentContext.PropertyType.JOB_PROPERTY, "bw.application.job.pageThreshold"); //$NON-NLS-1$

		// Only the exact, case-sensitive text "None" means no threshold. In memory mode, "none" or
		// "100" rejects the component before any BX work. Persistent modes accept any value.
		if (propertyValue != null && !"None".equals(propertyValue)) { //$NON-NLS-1$
			final BWEnginePersistenceMode persistenceMode = this.mBwBxEngineContext.getEnginePersistenceMode();

			if (persistenceMode.equals(BWEnginePersistenceMode.memory)) {
				final Object[] largs = new Object[] {
				        bwComponentContext.getComponentName(),
				        bwComponentContext.getApplicationName(),
				        bwComponentContext.getApplicationVersion()
				};
				final LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_COMPONENT_INSTALL_PERSISTENCE_ERROR, largs);
				throw new BWEngineException(locMsg);
			}
		}

		try {
			// The executable module context carries the caller's context, its XDM WSDL module
			// cache and the engine context. BX builds the executable module from it.
			final BWBxExecutableModuleContextImpl bWBxExecutableModuleContext = new BWBxExecutableModuleContextImpl(bwComponentContext,
					bwComponentContext.getGenXdmWSDLModuleCache(), this.mBwBxEngineContext);
			final BxExtExecServiceAgent bxExtExecServiceAgent = this.mBxSystem.createBWExecModule(bwComponentContext.getComponentName(),
					bwComponentContext.getComponentVersion(), bWBxExecutableModuleContext);
			bwComponentHandle = new BWComponentHandleImpl(new BWComponentEngineData(this.mBxSystem, this.mBwBxEngineContext, bxExtExecServiceAgent, bWBxExecutableModuleContext), log);
			// Auto-start is set after the handle exists. If it throws, the handle is discarded and
			// the error goes through the formatter.
			bxExtExecServiceAgent.setAutoStart(bwComponentContext.isAutoStart());    
		} catch (final Throwable exp) {
			final BWFormatedErrorMessage formatedErrorMsg = formatInstallComponentFailureException(bwComponentContext, exp);

			if (log.isDebugEnabled()) {
				log.debug("{}",formatedErrorMsg.getLocalizedMessage(),exp); //$NON-NLS-1$
			}

			throw new BWEngineException(formatedErrorMsg.getLocalizedMessage(), formatedErrorMsg.getErrorCause());
		}

		if (log.isDebugEnabled()) {
			final Object[] largs = new Object[] {
			        bwComponentContext.getComponentName(), bwComponentContext.getApplicationName(),
			        bwComponentContext.getApplicationVersion()
			};

			final LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_COMPONENT_INSTALL_SUCCESSFULL, largs);
			log.debug("{}",locMsg); //$NON-NLS-1$
		}

		return bwComponentHandle;
	}

	/**
	 * Format install component failure exception.
	 *
	 * @param bwComponentContext
	 *            the bw component context
	 * @param componentInstallFault
	 *            the component install fault
	 * @return the bW formated error message
	 */
	private BWFormatedErrorMessage formatInstallComponentFailureException(final BWComponentContext bwComponentContext, final Throwable componentInstallFault) {
		// Matches module installs except for the memory-mode case. A BX module-creation failure
		// caused by an ActivityLifecycleFault keeps that cause. Every other fault gets the generic
		// component install message with the original fault.
		Object[] largs = null;
		LocalizedMessage locMsg = null;
		Throwable moduleInstallCause = null;

		try {
			if (componentInstallFault instanceof BxException) {
				final BxException componentInstallBxException = (BxException) componentInstallFault;
				final int bxErrorCode = componentInstallBxException.getErrorCode();

				if (BxMessageBundle.CREATE_MODULE_FAILED.getErrorCode() == bxErrorCode) {
					moduleInstallCause = componentInstallBxException.getCause();

					if (moduleInstallCause instanceof ActivityLifecycleFault) {
						largs = new Object[] {
						        bwComponentContext.getComponentName(),
						        bwComponentContext.getApplicationName(),
						        bwComponentContext.getApplicationVersion()
						};

						locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_COMPONENT_INSTALL_ERROR, largs);
						return new BWFormatedErrorMessage(locMsg, moduleInstallCause);
					} else if (moduleInstallCause instanceof BxException) {
					}
				}
			}

			largs = new Object[] {
			        bwComponentContext.getComponentName(), bwComponentContext.getApplicationName(),
			        bwComponentContext.getApplicationVersion()
			};

			locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_COMPONENT_INSTALL_ERROR, largs);
			return new BWFormatedErrorMessage(locMsg, componentInstallFault);
		} catch (final Throwable e) {
			largs = new Object[] {
			        bwComponentContext.getComponentName(), bwComponentContext.getApplicationName(),
			        bwComponentContext.getApplicationVersion()
			};

			locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_COMPONENT_INSTALL_ERROR, largs);
			return new BWFormatedErrorMessage(locMsg, componentInstallFault);
		}
	}

	/**
	 * Uninstall BW component.
	 *
	 * @param bwComponentHandle
	 *            the bw component handle
	 * @throws BWEngineException
	 *             the bW engine exception
	 * @throws BWEngineContainingException
	 *             the bW engine containing exception
	 */
	public void unInstallComponent(final BWComponentHandle bwComponentHandle) throws BWEngineException, BWEngineContainingException {

        // The names are captured before destroy so the messages after it can still use them.
        String bwComponentName = bwComponentHandle.getComponentName();
        bwComponentHandle.getComponentVersion();
        String bwApplicationName = bwComponentHandle.getApplicationName();
        String bwApplicationVersion = bwComponentHandle.getApplicationVersion();
        BWComponentEngineData bwEngineData = (BWComponentEngineData) bwComponentHandle.getBWEngineData();
		Logger log = BWUtil.getLogger(bwApplicationName);

		if (log.isTraceEnabled()) {
			final Object[] largs = new Object[] {
		        bwComponentName, bwApplicationName, bwApplicationVersion
			};

			final LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_COMPONENT_UNINSTALL_INITIATE, largs);
			log.trace("{}",locMsg); //$NON-NLS-1$
		}

		try {
			// Component teardown is done entirely by the handle's destroy.
			bwComponentHandle.destroy();
		} catch (final Throwable exp) {
			final Object[] largs = new Object[] {
		        bwComponentName, bwApplicationName, bwApplicationVersion
			};

			final LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_COMPONENT_UNINSTALL_ERROR, largs);
			if (log.isDebugEnabled()) {
				log.error("{}",locMsg,exp); //$NON-NLS-1$
			}

			throw new BWEngineException(locMsg, exp);
		}

		if (log.isDebugEnabled()) {

			final Object[] largs = new Object[] {
		        bwComponentName, bwApplicationName, bwApplicationVersion
			};

			final LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_COMPONENT_UNINSTALL_SUCCESSFULL, largs);
			log.debug("{}",locMsg); //$NON-NLS-1$
		}
	}

	/**
	 * Undeploy BW component.
	 *
	 * @param bwApplicationName
	 *            the bw application name
	 * @param bwApplicationVersion
	 *            the bw application version
	 * @param bwComponentName
	 *            the bw component name
	 * @param bwComponentVersion
	 *            the bw component version
	 * @throws BWEngineException
	 *             the bW engine exception
	 * @throws BWEngineContainingException
	 *             the bW engine containing exception
	 */
	public void unDeployComponent(
								  final String bwApplicationName,
	                              final String bwApplicationVersion,
	                              final String bwComponentName,
	                              final String bwComponentVersion)
	                                                               throws BWEngineException, BWEngineContainingException {

		Logger log = BWUtil.getLogger(bwApplicationName);

		if (log.isTraceEnabled()) {
			final Object[] largs = new Object[] {
			    bwComponentName, bwApplicationName, bwApplicationVersion
			};

			final LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_COMPONENT_UNDEPLOY_INITIATE, largs);
			log.trace("{}",locMsg); //$NON-NLS-1$
		}

		try {
			// Uses the three-argument application context, with no library flag, unlike
			// unDeployModule.
			final BWBxApplicationContext bxApplicationContext = new BWBxApplicationContext(bwApplicationName, bwApplicationVersion, null);

			this.mBxSystem.undeployModule(null, bxApplicationContext, bwComponentName, bwComponentVersion);
		} catch (final Throwable exp) {
			final Object[] largs = new Object[] {
			    bwComponentName, bwApplicationName, bwApplicationVersion
			};

			final LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_COMPONENT_UNDEPLOY_ERROR, largs);
			if (log.isDebugEnabled()) {
				log.error("{}",locMsg,exp); //$NON-NLS-1$
			}

			throw new BWEngineException(locMsg, exp);
		}

		if (log.isDebugEnabled()) {
			final Object[] largs = new Object[] {
			    bwComponentName, bwApplicationName, bwApplicationVersion
			};

			final LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_COMPONENT_UNDEPLOY_SUCCESSFULL, largs);
			log.debug("{}",locMsg); //$NON-NLS-1$
		}
	}

	/**
	 * Initialize the non executables.
	 *
	 * @param bwApplicationName
	 *            the bw application name
	 * @param bwApplicationVersion
	 *            the bw application version
	 */
	public void initializeNonExecutables(final String bwApplicationName, final String bwApplicationVersion) {

		// Does nothing when BX has no agent for this name and version. The engine must be started,
		// since mBxSystem is used directly.
		if (this.mBxSystem.getAppAgent(bwApplicationName, bwApplicationVersion) != null) {
			this.mBxSystem.getAppAgent(bwApplicationName, bwApplicationVersion).initializeNonExecutables();
		}
	}

	/**
	 * Sets the latest app properties version.
	 *
	 * @param bwApplicationName
	 *            the bw application name
	 * @param bwApplicationVersion
	 *            the bw application version
	 * @param version
	 *            the version
	 */
	public void setLatestAppPropertiesVersion(final String bwApplicationName, final String bwApplicationVersion, final int version) {
		// Same lookup and precondition as initializeNonExecutables. Without an agent, nothing
		// happens.
		if (this.mBxSystem.getAppAgent(bwApplicationName, bwApplicationVersion) != null) {
			this.mBxSystem.getAppAgent(bwApplicationName, bwApplicationVersion).setLatestAppPropertiesVersion(version);
		}
	}

    /**
     * Creates the application handle for the given component handles.
     * @param bwComponentHandleList
     *            the component handles, all of the same application
     * @return the application handle
     * @throws BWEngineException
     *             the bW engine exception
     */
	public BWApplicationHandle createApplicationHandle(final List<BWComponentHandle> bwComponentHandleList) throws BWEngineException {

		// A null or empty list is a coding error.
		if ((bwComponentHandleList == null) || (bwComponentHandleList.size() < 1)) {
			final LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_CODINGERR_APP_COMPONENTHANDLELIST_ERROR);
			throw new BWEngineException(locMsg);
		}

		// The application name and version come from the first handle only.
		final String bwApplicationName = bwComponentHandleList.get(0).getApplicationName();
		final String bwApplicationVersion = bwComponentHandleList.get(0).getApplicationVersion();
		Logger log = BWUtil.getLogger(bwApplicationName);

		if (log.isTraceEnabled()) {
			final Object[] largs = new Object[] {
			    bwApplicationName
			};

			final LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_APP_HANDLE_CREATE_INITIATE, largs);
			log.trace("{}",locMsg); //$NON-NLS-1$
		}

		for (final BWComponentHandle bwComponentHandle : bwComponentHandleList) {
			final String componentHandleAppName = bwComponentHandle.getApplicationName();

			// Names are compared ignoring case, so "OrderApp" and "orderapp" pass. Versions are
			// not compared.
			if (!bwApplicationName.equalsIgnoreCase(componentHandleAppName)) {
				final Object[] largs = new Object[] {
				        bwComponentHandle.getComponentName(), componentHandleAppName, bwApplicationName
				};

				final LocalizedMessage locMsg = new LocalizedMessage(
						RuntimeMessageBundle.BW_CODINGERR_APP_COMPONENT_APP_NAME_CONSISTENCY_ERROR, largs);
				throw new BWEngineException(locMsg);
			}
		}

		BWApplicationHandle bwApplicationHandle = null;

		try {
			final BxApplicationAgent bxApplicationAgent = this.mBxSystem.getAppAgent(bwApplicationName, bwApplicationVersion);

			// The handle receives the engine's own state object, so later state changes made by
			// stopEngine reach it.
			bwApplicationHandle = new BWApplicationHandleImpl(bxApplicationAgent, bwComponentHandleList, log, this.mBWEngineState);
		} catch (final Throwable exp) {
			final Object[] largs = new Object[] {
			    bwApplicationName
			};

			final LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_CODINGERR_APP_HANDLE_CREATE_ERROR, largs);
			if (log.isDebugEnabled()) {
				log.debug("{}",locMsg,exp); //$NON-NLS-1$
			}

			// The original exception is logged only at debug. The thrown exception carries the
			// message without a cause.
			throw new BWEngineException(locMsg);
		}

		if (log.isTraceEnabled()) {
			final Object[] largs = new Object[] {
			    bwApplicationName
			};

			final LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_APP_HANDLE_CREATE_SUCCESSFULL, largs);
			log.trace("{}",locMsg); //$NON-NLS-1$
		}

		return bwApplicationHandle;
	}

	/**
	 * Cancels each timer that exists. Calling Timer.cancel twice is harmless, but a cancelled
	 * timer cannot schedule new tasks.
	 */
	private void cancelTimers() {
		if (this.globalTimer != null) {
			this.globalTimer.cancel();
		}
		if (this.initTimer != null) {
			this.initTimer.cancel();
		}
	}
	
	/**
	 * Sets the counter to 0 and cancels both timers before starting, so neither pending task can
	 * fire another start. It needs mBxSystem to be set.
	 */
	private void startBXSystem() {
		// Put the module counter in the right state
		if (this.mBxSystemModuleCounter != 0) {
			this.mBxSystemModuleCounter = 0;
		}
		// Cancel timers as we have started the system
		cancelTimers();
		this.mBxSystem.startSystem();
	}
	
	/**
	 * Starts the BX system from a timer thread. Type 0 starts it at once. Type 1 starts it only
	 * when at least `timer` milliseconds have passed since initDate. Other types do nothing.
	 */
	class Task extends TimerTask {
	    /**
	     * 0 or 1 selects the startup rule in run().
	     */
	    private final int taskType;
	    /**
	     * Milliseconds. The int constructor argument is widened to long.
	     */
	    private final long timer;

	    Task(int taskType, int timer) {
	        this.taskType = taskType;
	        this.timer = timer;
	    }

	    @Override
	    public void run() {
	        if (this.taskType == 0) {
	            startBXSystem();
	            if (mBxSystemLogger.isDebugEnabled()) {
	            	mBxSystemLogger.debug("The global engine startup timer has expired, starting the engine");
	            }
	        } else if (this.taskType == 1) {
	            // Example: with initDate 10000 and timer 30000, a run at 35000 sees 25000 and
	            // waits, while a run at 40000 sees 30000 and starts. The log shows timer/1000 with
	            // integer division, so 1500 prints "1".
	            if ((System.currentTimeMillis()-initDate) >= this.timer) {
	            	// No new modules have been put in the engine in the last x seconds, start the engine as it seems ready
	            	startBXSystem();	
		            if (mBxSystemLogger.isDebugEnabled()) {
		            	mBxSystemLogger.debug("No new modules have been initialized in the last "+String.valueOf(this.timer/1000)+" seconds, inactivity engine startup timer has expired, starting the engine");
		            }  	
	            } 
            }
        }
    }
	
	public Endpoint.MessageDataModel[] getEndpointMessageDataModel()
    {
        // The same static array instance is returned each time, so a change to an element is seen
        // by every caller.
        return BWEngineImpl.MessageDataModelArray;
    }
	
	@Override
	public String toString() {
		// Needs the engine context, so setCXFManager must have run. The output has the form
		// "BWEngine[<bw>, <bx>, <pvm>, Alias=<alias>]".
		final BWEngineInfo engInfo = this.mBwBxEngineContext.getBWEngineInfo();
		
		return (new StringBuilder()).append("BWEngine").append("[")
			.append(engInfo.getBWVersion()).append(", ")
			.append(engInfo.getBXVersion()).append(", ")
			.append(engInfo.getPVMVersion()).append(", ")
			.append("Alias")		
			.append("=")
			.append(engInfo.getBWEngineAliasName()).append("]")
			.toString(); 
	}
	
	public void enableStarterEventListener(BxEventListener bwStarterEventListener) {
		// Passes the listener straight to BX, so the engine must be started. It is not tracked, so
		// stopEngine does not destroy it.
		mBxSystem.registerEventListener(bwStarterEventListener);
	}
}
