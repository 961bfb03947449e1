/*
 * Tracks one application bundle and the module bundles listed in its TIBCO.xml descriptor inside
 * an OSGi framework, and drives the application's runtime state. init builds the Application
 * model, registers a logging handler for state-change events and creates a BundleTracker that is
 * opened only after onResolved has started the modules; the tracker callbacks pass each module
 * bundle through the deployer's BundleEventHandlers, either in a 10-thread pool or on the tracker
 * thread. handleBundleEvent reacts to lifecycle events of the application bundle itself, and
 * starting it starts the DependencyDescriptor, whose onResolved and onUnresolved callbacks start
 * or stop the modules. State changes go through setState, which posts an event on the
 * AppStateChangedEvent topic and clears schema caches. start, stop, stopGraceful and update are
 * admin entry points that share the isStopBundleInProcess flag, the list of parallel add tasks and
 * the graceful-stop Future adapted onto the application.
 */
package com.tibco.bw.thor.runtime;

import com.tibco.bw.endpoints.discovery.api.EndpointMetaDataAggregator;
import com.tibco.bw.endpoints.discovery.api.EndpointUrl;
import com.tibco.bw.endpoints.discovery.api.SwaggerUIEndpointMetaData;
import com.tibco.bw.thor.frwk.api.ApplicationProperties;
import com.tibco.bw.thor.management.common.FileUtils;
import com.tibco.bw.thor.management.model.node.ApplicationRuntimeState;
import com.tibco.bw.thor.management.model.node.BWModule;
import com.tibco.bw.thor.management.model.node.BundleModule;
import com.tibco.bw.thor.management.model.node.ConfigProps;
import com.tibco.bw.thor.management.model.node.DeploymentUnitRuntimeState;
import com.tibco.bw.thor.management.model.node.Endpoint;
import com.tibco.bw.thor.management.model.node.ModuleInfo;
import com.tibco.bw.thor.runtime.api.ApplicationAdmin;
import com.tibco.bw.thor.runtime.api.ApplicationLifecycleHandler;
import com.tibco.bw.thor.runtime.api.ApplicationStateManager;
import com.tibco.bw.thor.runtime.api.BWProcess;
import com.tibco.bw.thor.runtime.api.BWSelectedProcessesInfo;
import com.tibco.bw.thor.runtime.api.BundleEventHandler;
import com.tibco.bw.thor.runtime.api.BundleEventHandlerResult;
import com.tibco.bw.thor.runtime.api.DTOCreator;
import com.tibco.bw.thor.runtime.api.Dependency;
import com.tibco.bw.thor.runtime.api.DependencyDescriptor;
import com.tibco.bw.thor.runtime.api.EventAdmin;
import com.tibco.bw.thor.runtime.api.EventRecorder;
import com.tibco.bw.thor.runtime.api.FormatException;
import com.tibco.bw.thor.runtime.api.PIDMap;
import com.tibco.bw.thor.runtime.api.SRMap;
import com.tibco.bw.thor.runtime.internal.BundleDependency;
import com.tibco.bw.thor.runtime.internal.ParallelAddingBundleDepndency;
import com.tibco.bw.thor.runtime.model.Application;
import com.tibco.bw.thor.runtime.model.Constituent;
import com.tibco.bw.thor.runtime.util.SimpleCache;
import com.tibco.bw.thor.runtime.util.StringUtil;
import com.tibco.neo.exception.BaseException;
import com.tibco.schemas.tra.model.core.packaging.DocumentRoot;
import com.tibco.schemas.tra.model.core.packaging.Module;
import com.tibco.schemas.tra.model.core.packaging.Modules;
import com.tibco.schemas.tra.model.core.packaging.PackageUnit;
import com.tibco.tpcl.org.eclipse.emf.OSGiEnabledPackageRegistry;

import java.io.File;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import javax.xml.namespace.QName;

import org.apache.commons.codec.binary.Base64;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceFactoryImpl;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.xsd.XSDSchema;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.BundleEvent;
import org.osgi.framework.BundleException;
import org.osgi.framework.FrameworkEvent;
import org.osgi.framework.FrameworkListener;
import org.osgi.framework.ServiceRegistration;
import org.osgi.framework.Version;
import org.osgi.framework.wiring.FrameworkWiring;
import org.osgi.service.cm.Configuration;
import org.osgi.service.event.Event;
import org.osgi.service.event.EventHandler;
import org.osgi.util.tracker.BundleTracker;
import org.osgi.util.tracker.BundleTrackerCustomizer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class ApplicationHandler implements BundleTrackerCustomizer<Constituent>,
		DependencyDescriptor.DependencyCallback, ApplicationAdmin,
		DeploymentUnitHandler, ApplicationStateManager {
	/**
	 * One topic serves two purposes: postApplicationStateChangeEvent posts on it, and the
	 * EventHandler registered in init subscribes to it and keeps only events whose state carries
	 * this application's name and major.minor version.
	 */
	private static final String APPSTATECHANGEDEVENT_TOPIC = "com/tibco/bw/runtime/AppStateChangedEvent";
	private static final String LOGGER_NAME_PREFIX = "com.tibco.thor.frwk.Application";
	/**
	 * The full system property key is this prefix, a dot and the URL-safe Base64 form of the
	 * application name; its value is a Base64-encoded comma-separated list of process names (see
	 * getSelectedProcesses).
	 */
	private static final String SELECTED_PROCESSES_PREFIX = "bw.application.processesToLoad";
    private static final String BW_ENGINE_STOP_ADDING_BUNDLES_PARALLEL = "bw.engine.stop.adding.bundles.parallel";
    
    /**
     * Read once when the class loads; only the value "true" in any letter case switches
     * addingBundle to the sequential path, and the same flag decides whether handleAbort runs its
     * parallel-task bookkeeping.
     */
    private static boolean STOP_ADDING_BUNDLES_PARALLEL = false;

    static {
    	if ("true".equalsIgnoreCase(System.getProperty(BW_ENGINE_STOP_ADDING_BUNDLES_PARALLEL))) {
    		STOP_ADDING_BUNDLES_PARALLEL = true;
    	}
    }
    
	/**
	 * The logger uses a fixed name rather than the application name, so every ApplicationHandler
	 * writes to the same logger.
	 */
	private final Logger logger;
	/**
	 * The deployer supplies the bundle context, the BundleEventHandlers and
	 * ApplicationLifecycleHandlers iterated throughout, the endpoint services and event posting.
	 */
	private final Deployer deployer;
	/**
	 * Stays null until init runs createApplication, and cleanup sets it back to null, so nearly
	 * every method here depends on being called between those two.
	 */
	private Application application;
	/**
	 * Created in init but not opened there; onResolved opens it and onUnresolved and cleanup close
	 * it.
	 */
	private BundleTracker<Constituent> bundleTracker;
	/**
	 * Single-thread executor that runs the waiter built in stopGraceful, so at most one
	 * graceful-stop wait runs at a time; cleanup shuts it down with shutdownNow.
	 */
	private final ExecutorService executorService;
	private ServiceRegistration<EventHandler> eventHandlerRegistration;
	// Indicate whether stopping bundles is in process or not
	private boolean isStopBundleInProcess = false;

	/**
	 * No method in this class other than the three below touches this lock; callers must pair a
	 * successful tryApplicationAdminLock with unlockApplicationAdminLock on the same thread,
	 * because ReentrantLock.unlock throws IllegalMonitorStateException for a thread that does not
	 * hold it.
	 */
	ReentrantLock lock = new ReentrantLock();

	/**
	 * Does not wait: returns true when the lock was free or is already held by the calling thread
	 * (the hold count then goes up by one), false otherwise.
	 */
	public boolean tryApplicationAdminLock() {
		return lock.tryLock();
	}
	
	/**
	 * Reports whether any thread holds the lock, not whether the caller does.
	 */
	public boolean isApplicationAdminLockLocked() {
		return lock.isLocked();
	}

	/**
	 * Releases one hold; a thread that locked twice must call this twice before others can acquire
	 * it.
	 */
	public void unlockApplicationAdminLock() {
		lock.unlock();
	}
	

	/**
	 * The bundle is used only for the debug message; the application model is not built until init
	 * is called.
	 */
	ApplicationHandler(Bundle bundle, Deployer deployer) {
		this.deployer = deployer;
		logger = LoggerFactory.getLogger(LOGGER_NAME_PREFIX);
		executorService = Executors.newSingleThreadExecutor();
		if (logger.isDebugEnabled()) {
			logger.debug(RuntimeMessageBundle.BW6_FRWK_DEBUG_FORMAT1
					.format(String.format(
							"Created ApplicationHandler for application [%s:%s]",
							bundle.getSymbolicName(), bundle.getVersion())));
		}
	}

	/**
	 * Callback from the DependencyDescriptor once its dependencies are resolved. Every constituent
	 * is visited even after a failure so that each problem is recorded; a constituent whose bundle
	 * was never found gives DeployFailed, a start exception gives StartFailed, and the last
	 * failure seen decides the final state.
	 */
	public void onResolved(DependencyDescriptor descriptor) throws BaseException {
		if (logger.isInfoEnabled()) {
			logger.info(RuntimeMessageBundle.BW6_APP_RSLVD.format(
					application.getName(), application.getVersion()));
		}
		postApplicationStateChangeEvent("Resolved");
		boolean startFailed = false;
		for (Constituent c : application.getConstituents().values()) {
			if (c.getBundle() != null) {
				try {
					// START_TRANSIENT keeps the framework from recording the bundle as
					// persistently started, so after a framework restart startIfEnabled, not the
					// bundle's stored autostart setting, decides whether the application runs.
					c.getBundle().start(Bundle.START_TRANSIENT);
				} catch (Exception ex) {
					application.setProblem(RuntimeMessageBundle.BW6_APP_START_BUNDLE_FAILED.format(c.getBundle() ,ex.getMessage()));
					setState(ApplicationRuntimeState.ApplicationRuntimeStates.StartFailed,RuntimeMessageBundle.BW6_APP_START_BUNDLE_FAILED.format(c.getBundle() , ex.getMessage()));
					startFailed = true;
				}
			} else {
				application.setProblem(RuntimeMessageBundle.BW6_APP_DPLY_FAILED.format(c));
				setState(ApplicationRuntimeState.ApplicationRuntimeStates.DeployFailed,RuntimeMessageBundle.BW6_APP_DPLY_FAILED.format(c));
				startFailed = true;
			}
		}

		// Rollback: stopBundle skips any bundle that is not STARTING or ACTIVE, so modules that
		// never started are harmless here; returning before the tracker is opened means no module
		// bundle is handed to the BundleEventHandlers.
		if (startFailed) {
			for (Constituent c : application.getConstituents().values()) {
				if (c.getBundle() != null) {
					stopBundle(c.getBundle());
				}
			}
			try {
				stopApplicationBundleTransient(application.getBundle());
			} catch (Exception ex) {
				logger.warn(new StringBuilder()
						.append("error stopping application bundle ")
						.append(application.getBundle()).toString(),
						ex);
			}
			return;
		}

		// start consumers after all modules are successfully started
		bundleTracker.open();
	}

	/**
	 * Callback from the DependencyDescriptor when a dependency it had resolved goes away, and
	 * possibly before the descriptor is started, in which case only the event is posted and
	 * modules are stopped without an Impaired state.
	 */
	public void onUnresolved(DependencyDescriptor descriptor) {
		postApplicationStateChangeEvent("Unresolved");
		if (descriptor.isStarted()) {
			// details and arr hold the same dependency texts: details joins them with commas for
			// the log line, arr gives one state detail per dependency; for dependencies A and B
			// the log shows "A,B" and the state details are ["A","B"].
			StringBuilder details = new StringBuilder();
			String[] arr = new String[descriptor.getUnresolvedDependencies()
					.size()];

			int i = 0;
			for (Dependency<?> dep : descriptor.getUnresolvedDependencies()) {
				if (i > 0) {
					details.append(",");
				}
				details.append(dep);
				arr[i++] = dep.toString();
			}
			if (logger.isInfoEnabled()) {
				logger.info(RuntimeMessageBundle.BW6_APP_UNRSLVD.format(
						application.getName(), application.getVersion(),
						details.toString()));
			}
			setState(ApplicationRuntimeState.ApplicationRuntimeStates.Impaired,
					arr);
		}

		Collection<Constituent> constituents = application.getConstituents()
				.values();
		Constituent applicationConstituent = null;
		// Only the first constituent whose types include bw-appmodule is treated as the
		// application module; it is stopped before every other module.
		for (Constituent currConstituent : constituents) {
			if (currConstituent.getTypes() != null
					&& currConstituent.getTypes().contains(
							"bw-appmodule")) {
				applicationConstituent = currConstituent;
				break;
			}
		}

		if (applicationConstituent != null) {
			stopBundle(applicationConstituent.getBundle());
			applicationConstituent.setConstituentState(Constituent.ConstituentState.UNRESOLVED);
		}

		for (Constituent currConstituent : constituents) {
			// The identity check skips the application module, which the block above already
			// stopped.
			if ((applicationConstituent == null || applicationConstituent != currConstituent)
					&& currConstituent.getBundle() != null) {

				stopBundle(currConstituent.getBundle());
				currConstituent.setConstituentState(Constituent.ConstituentState.UNRESOLVED);
			}
		}

		// stop executing consumer because resolution failed.
		bundleTracker.close();
	}

	/**
	 * BundleTrackerCustomizer callback: the Constituent returned makes the tracker follow that
	 * bundle and later call modifiedBundle and removedBundle with it, while null makes the tracker
	 * ignore the bundle.
	 */
	public Constituent addingBundle(final Bundle bundle,
			final BundleEvent bundleEvent) {
		if (STOP_ADDING_BUNDLES_PARALLEL) {
			return addingBundleWithoutParallel(bundle, bundleEvent);
		} else {
			return addingBundleWithParallel(bundle, bundleEvent);			
		}
	}

	/**
	 * Shared pool for the parallel path; handleAbort and cleanup shut it down with shutdownNow,
	 * and addingBundleWithParallel creates a fresh one when it finds it shut down.
	 */
	ExecutorService taskExecutor = Executors.newFixedThreadPool(10);
	/**
	 * One entry per running add task, created Unresolved and moved to Resolved once its first
	 * handler returns or the task fails; stop refuses to proceed and handleAbort defers its work
	 * while any entry is Unresolved. Copy-on-write because pool threads add entries while stop and
	 * handleAbort iterate.
	 */
	List<ParallelAddingBundleDepndency> addingBundleDepndencies = new CopyOnWriteArrayList<ParallelAddingBundleDepndency>();

	/**
	 * Returns the constituent at once and runs the handler chain in the pool, so the tracker
	 * thread is not held up; the constituent is returned even if its handlers later abort, unlike
	 * the sequential path.
	 */
	private Constituent addingBundleWithParallel(final Bundle bundle,
			final BundleEvent bundleEvent) {
		
		// A pool shut down by an earlier abort is replaced for the next start, but not while the
		// application is in StartFailed.
		if (taskExecutor.isShutdown() && !ApplicationRuntimeState.ApplicationRuntimeStates.StartFailed.toString().equalsIgnoreCase(application.getState().getState())) {
			taskExecutor = Executors.newFixedThreadPool(10);
		}
		
		// Non-null only when the bundle's symbolic name names a constituent and its bundle id
		// equals the one recorded when the application was created.
		final Constituent constituent = isConstituent(bundle);

		if (constituent != null) {
			if (logger.isDebugEnabled()) {
				logger.debug(RuntimeMessageBundle.BW6_FRWK_DEBUG_FORMAT1
						.format(new StringBuilder()
								.append("adding constituent bundle [")
								.append(constituent)
								.append("] to Application [")
								.append(application.getName()).append("] [")
								.append(application.getVersion()).append("]")
								.toString()));
			}
			
			// BundleTracker passes a null event for bundles it finds already in a tracked state
			// when it is opened, so a STARTED event with the bundle as both source and origin is
			// made up for the handlers.
			final BundleEvent bundleEv = bundleEvent != null ? bundleEvent
					: new BundleEvent(BundleEvent.STARTED, bundle, bundle);

			Callable<Boolean> callable = new Callable<Boolean>() {

				@Override
				public Boolean call() {
					// The entry is created inside the task, so it becomes visible to stop and
					// handleAbort only when the task starts running, not when it is queued; its
					// name is constituent name and version joined by an underscore.
					ParallelAddingBundleDepndency pdep = new ParallelAddingBundleDepndency(constituent.getName()+"_"+constituent.getVersion(),constituent);
					addingBundleDepndencies.add(pdep);
					
					try {
						for (final BundleEventHandler handler : deployer.getEventHandlers()) {
							final BundleEventHandlerResult result = handler.handleBundleEvent(
									bundle, bundleEv, constituent);
							
							// Stop processing if the thread was interrupted
							if (Thread.currentThread().isInterrupted()) {
								// shutdownNow in handleAbort interrupts pool threads; throwing
								// here sends the task into the catch block below, which reports it
								// through handleAbort as well.
								throw new InterruptedException();
							}
							
							// After the first handler returns, the entry no longer blocks stop,
							// even though later handlers in the chain may still be running.
							if (pdep.getState() == Dependency.DependencyState.Unresolved) {
								pdep.setState(Dependency.DependencyState.Resolved);
							}
							
							// Unlike the sequential path, an Abort does not end the loop: the
							// remaining handlers still run for this bundle after handleAbort.
							switch (result.getCode()) {
							case Warning:
								logger.warn("adding bundle warning",
										result.getException());
								break;
							case Abort:
								handleAbort(bundle, bundleEv, result, constituent);
								break;
							default:
								break;
							}
						}
					} catch (Throwable t) {
						// Any Throwable, including the InterruptedException raised above, becomes
						// an Abort result whose only detail is "Uncaught exception".
						logger.error(
								RuntimeMessageBundle.BW6_FRWK_UNEXP_EXCP_FORMAT
										.format("Uncaught exception"), t);
						constituent.setProblem(t.toString());
						BundleEventHandlerResult result = new BundleEventHandlerResult(
								BundleEventHandlerResult.ReturnCode.Abort, new BaseException(t),
								new String[] { "Uncaught exception" });
						
						// Marking this task's own entry Resolved before calling handleAbort
						// matters, because handleAbort returns early while any entry is still
						// Unresolved and would otherwise be held back by the very task reporting
						// the failure.
						if (pdep.getState() == Dependency.DependencyState.Unresolved) {
							pdep.setState(Dependency.DependencyState.Resolved);
						}
						
						handleAbort(bundle, bundleEv, result, constituent);
					} finally {
						// Ensures the entry leaves Unresolved even if handleAbort or a handler
						// throws something that escapes the catch.
						if (pdep.getState() == Dependency.DependencyState.Unresolved) {
							pdep.setState(Dependency.DependencyState.Resolved);
						}
					}
					if (logger.isDebugEnabled()) {
						logger.debug(RuntimeMessageBundle.BW6_FRWK_DEBUG_FORMAT1
								.format(new StringBuilder()
										.append("Finished processing bundle ")
										.append(bundle).toString()));
					}
					return true;
				}

			};

			// The returned Future is discarded; results and failures surface only through logging,
			// constituent problems and handleAbort.
			taskExecutor.submit(callable);
		}

		return constituent;
	}

	/**
	 * Runs the handler chain on the tracker's thread. The first Abort result calls handleAbort and
	 * returns null so the tracker does not follow the bundle; an exception also calls handleAbort
	 * but still returns the constituent.
	 */
	private Constituent addingBundleWithoutParallel(final Bundle bundle,
			final BundleEvent bundleEvent) {
		final Constituent constituent = isConstituent(bundle);

		if (constituent != null) {
			if (logger.isDebugEnabled()) {
				logger.debug(RuntimeMessageBundle.BW6_FRWK_DEBUG_FORMAT1
						.format(new StringBuilder()
								.append("adding constituent bundle [")
								.append(constituent)
								.append("] to Application [")
								.append(application.getName()).append("] [")
								.append(application.getVersion()).append("]")
								.toString()));
			}

			// Same substitution of a STARTED event as on the parallel path when the tracker was
			// opened with the bundle already present.
			final BundleEvent bundleEv = bundleEvent != null ? bundleEvent
					: new BundleEvent(BundleEvent.STARTED, bundle, bundle);

			try {

				for (final BundleEventHandler handler : deployer
						.getEventHandlers()) {
					final BundleEventHandlerResult result = handler
							.handleBundleEvent(bundle, bundleEv, constituent);

					switch (result.getCode()) {
					case Warning:
						logger.warn("adding bundle warning",
								result.getException());
						break;
					case Abort:
						handleAbort(bundle, bundleEv, result, constituent);
						return null;
					default:
						break;
					}
				}
			} catch (Throwable t) {
				logger.error(
						RuntimeMessageBundle.BW6_FRWK_UNEXP_EXCP_FORMAT
								.format("Uncaught exception"), t);
				constituent.setProblem(t.toString());
				BundleEventHandlerResult result = new BundleEventHandlerResult(
						BundleEventHandlerResult.ReturnCode.Abort, new BaseException(t),
						new String[] { "Uncaught exception" });

				handleAbort(bundle, bundleEv, result, constituent);
			}

			if (logger.isDebugEnabled()) {
				logger.debug(RuntimeMessageBundle.BW6_FRWK_DEBUG_FORMAT1
						.format(new StringBuilder()
								.append("Finished processing bundle ")
								.append(bundle).toString()));
			}
		}

		return constituent;
	}

	/**
	 * Reruns the handler chain for a state change of a tracked module bundle; the first Abort
	 * result calls handleAbort and ends the method, skipping the UPDATED handling below.
	 */
	public void modifiedBundle(Bundle bundle, BundleEvent bundleEvent,
			Constituent constituent) {
		if (logger.isDebugEnabled()) {
			logger.debug(RuntimeMessageBundle.BW6_FRWK_DEBUG_FORMAT1
					.format(String.format("modifiedBundle %s %s", constituent,
							StringUtil.eventTypeToString(bundleEvent))));
		}

		try {

			for (BundleEventHandler handler : deployer.getEventHandlers()) {

				BundleEventHandlerResult result = handler.handleBundleEvent(
						bundle, bundleEvent, constituent);

				switch (result.getCode()) {
				case Warning:
					logger.warn("adding bundle warning", result.getException());
					break;
				case Abort:
					handleAbort(bundle, bundleEvent, result, constituent);
					return;
				default:
					break;
				}

			}
		} catch (Throwable t) {
			logger.error(
					RuntimeMessageBundle.BW6_FRWK_UNEXP_EXCP_FORMAT
							.format("Uncaught exception"), t);
			constituent.setProblem(t.toString());
			BundleEventHandlerResult result = new BundleEventHandlerResult(
					BundleEventHandlerResult.ReturnCode.Abort, new BaseException(t),
					new String[] { "Uncaught exception" });

			handleAbort(bundle, bundleEvent, result, constituent);
		}
		// A module updated while the application bundle is ACTIVE is stopped together with the
		// application bundle, except when running inside Eclipse, where the change is only logged.
		if (bundleEvent.getType() == BundleEvent.UPDATED) {
			// The Application adapter was attached to each constituent by parseTIBCOFile.
			Application application = constituent.adapt(Application.class);
			if ((application.getBundle().getState() & Bundle.ACTIVE) > 0) {
				if (deployer.isRunningInEclipse()) {
					logger.debug(RuntimeMessageBundle.BW6_WARN_INECLIPSE_MOD_STOPPED.format(constituent));
				} else {
					logger.debug(RuntimeMessageBundle.BW6_WARN_MOD_STOPPED.format(constituent));
					stopBundle(bundle);
					stopBundle(application.getBundle());
				}
			}
		}

	}

	/**
	 * Abort results are not acted on here; only Warning is logged, and an exception is recorded as
	 * a problem on the constituent.
	 */
	public void removedBundle(Bundle bundle, BundleEvent bundleEvent,
			Constituent constituent) {
		if (logger.isDebugEnabled()) {
			logger.debug(RuntimeMessageBundle.BW6_FRWK_DEBUG_FORMAT1
					.format(new StringBuilder().append("removedBundle ")
							.append(constituent).append(" ")
							.append(StringUtil.eventTypeToString(bundleEvent))
							.toString()));
		}

		try {
			// BundleTracker.close calls removedBundle with a null event, so closing the tracker in
			// onUnresolved or cleanup skips the handler chain.
			if (bundleEvent == null) {
				return;
			}

			for (BundleEventHandler handler : deployer.getEventHandlers()) {

				BundleEventHandlerResult result = handler.handleBundleEvent(
						bundle, bundleEvent, constituent);

				switch (result.getCode()) {
				case Warning:
					logger.warn("removed bundle warning", result.getException());
					break;
				default:
					break;
				}

			}
		} catch (Throwable t) {
			logger.error(
					RuntimeMessageBundle.BW6_FRWK_UNEXP_EXCP_FORMAT
							.format("Uncaught exception"), t);
			constituent.setProblem(t.toString());
		}
	}

	/**
	 * Decides at startup whether the application bundle is started; inside Eclipse the stored
	 * .enabled value is ignored and nothing is started or stopped here.
	 */
	public synchronized void startIfEnabled() {
		if (deployer.isRunningInEclipse()) {
			if (logger.isInfoEnabled()) {
				logger.info("Started by BusinessStudio, ignoring .enabled settings.");
			}
		} else {
			// did user change .enable since?
			Configuration cfg = application.adapt(Configuration.class);
			// Configuration property values are cast to String, so a non-String .enabled value
			// would throw ClassCastException here.
			String enabledflag = (String) cfg.getProperties().get(
					".enabled");
			if (enabledflag == null) {
				if (logger.isWarnEnabled()) {
					logger.warn(
							"configuration for [{}] does not have .enabled property. Application remains stopped",
							application.getName() + ":"
									+ application.getVersion());
				}
				// A missing .enabled property counts as disabled.
				enabledflag = "false";
			}

			// Boolean.getBoolean reads the named system property, so the application starts when
			// either that property or .enabled is true.
			if (Boolean.getBoolean("bw.engine.start.all.applications.on.appnode.startup")
					|| Boolean.parseBoolean(enabledflag)) {
				
				// When the system property forces a disabled application to start, .enabled is
				// also written back as true into the config file. For application A, version 1.0
				// the entry key is "bw.application.A_1.0".
				if (Boolean.getBoolean("bw.engine.start.all.applications.on.appnode.startup")) {
					if (!Boolean.parseBoolean(enabledflag)) {
						
						try {
							logger.info(new StringBuilder().append("Application [")
								.append(application.getName())
								.append(":")
								.append(application.getVersion())
								.append("] started by appnode irrespective of last state.").toString());
							
							File cfgFile = getConfigFileLocation(application.getBundle().getLocation());
							if (cfgFile != null) {
								String pid = new StringBuilder().append("bw.application.").append(application.getName())
									.append("_").append(application.getVersion()).toString();
								Map<String, Dictionary<String, Object>> map = FileUtils.readConfigurations(cfgFile);
								// Any failure here, including a config file without an entry for
								// that pid, is caught below and logged only at debug; the start
								// still goes ahead.
								map.get(pid).put(".enabled", Boolean.toString(true));
								FileUtils.writeConfigurations(cfgFile, map);
							}
						} catch (Exception e) {
							logger.debug(new StringBuilder().append("Failed to update .enable flag in configuration file for application [")
								.append(application.getName())
								.append(":")
								.append(application.getVersion())
								.append("].").toString());
						}
					} 
				}
				try {
					if (logger.isInfoEnabled()) {
						logger.info(RuntimeMessageBundle.BW6_APP_STARTING
								.format(getName(), getVersion()));
					}
					// A start failure sets StartFailed with the formatted message and ends the
					// method.
					startBundle(application.getBundle());
				} catch (Exception e) {
					application.setProblem(e.toString());

					setState(
							ApplicationRuntimeState.ApplicationRuntimeStates.StartFailed,
							FormatException.getFormatedMessage(e));
					logger.error(RuntimeMessageBundle.BW6_EXCP_APPLICATION_DEPLOY_ERROR
							.format(application.getName(),
									application.getVersion(),
									FormatException.getFormatedMessage(e)));
					return;
				}
			} else {
				// Disabled applications are actively stopped, not merely left alone.
				stopApplicationBundle(application.getBundle());
				if (logger.isInfoEnabled()) {
					logger.info("Application [{}] is stopped. Not starting.",
							application.getName() + ":"
									+ application.getVersion());
				}
			}
		}
	}

	private File getConfigFileLocation(String bundleLocation) {
		File bundle = null;
		File configFile = null;
		String[] contents = null;
		
		String appnodeName = System.getProperty("bw.appnode");
		String applicationName = application.getName();
		String applicationVersion = application.getVersion();
		
		try {
			contents = bundleLocation.split(":", 4);
			// A location with fewer than three colons returns null, as does an unset bw.appnode
			// property.
			if (contents.length > 3) {
				String bundleURI = contents[3];
				if (bundleURI.contains("file:///")) {
					bundleURI = bundleURI.substring(8);
				} else {
					// Without the triple slash only the five characters of "file:" are dropped,
					// leaving for example "/apps/app.jar" from "file:/apps/app.jar".
					bundleURI = bundleURI.substring(5);					
				}
				// Backslashes become forward slashes before the File is built.
				bundleURI = bundleURI.replace("\\", "/");
				bundle = new File(bundleURI);
			} else return null;

			// the config file sits next to the bundle
			if (appnodeName != null ) {
				configFile = new File(new StringBuilder().append(bundle.getParent()).append("/")
					.append(applicationName).append("_").append(applicationVersion)
					.append("_").append(appnodeName).append(".config").toString());
			}
		} catch (Exception e) {
			// Parsing errors are logged at debug and the method returns whatever configFile holds,
			// usually null.
			logger.debug(new StringBuilder().append("Failed to parse configuration file location for application [")
				.append(applicationName)
				.append(":")
				.append(applicationVersion)
				.append("].").toString());

		}
		return configFile;
	}

	/**
	 * Refuses to start while a stop is running in this handler; otherwise sets Starting and starts
	 * the application bundle transiently. A start failure is recorded as a problem and logged, not
	 * thrown.
	 */
	public synchronized void start() {
		try {
			if (isStopBundleInProcess) {
				logger.info("Application [{} : {}] is already in stopping state", getName(), getVersion());		
			} else {
				if (logger.isInfoEnabled()) {
					logger.info(RuntimeMessageBundle.BW6_APP_STARTING.format(
							getName(), getVersion()));
				}
				setState(ApplicationRuntimeState.ApplicationRuntimeStates.Starting, "Starting Application");
				startBundle(application.getBundle());
			}
		} catch (BaseException e) {
			application.setProblem(RuntimeMessageBundle.BW6_EXCP_APPLICATION_DEPLOY_ERROR
					.format(application.getName(), application.getVersion(),
							FormatException.getFormatedMessage(e)));
			logger.error(RuntimeMessageBundle.BW6_EXCP_APPLICATION_DEPLOY_ERROR
					.format(application.getName(), application.getVersion(),
							FormatException.getFormatedMessage(e)));
		}
	}

	/**
	 * A bundle that is not ACTIVE only moves to Stopped; a stop is refused while a parallel add
	 * task is still Unresolved. A second stop while a graceful stop is pending cancels that wait
	 * and stops the bundle forcibly, so calling stop twice escalates a graceful stop into a forced
	 * one.
	 */
	public synchronized void stop() {
		if (application.getBundle().getState() != Bundle.ACTIVE) {
			if (logger.isDebugEnabled()) {
				logger.debug("Application[{}:{}] is not running. Ignore.",
						getName(), getVersion());
			}
			if (!isStopBundleInProcess) {
				setState(ApplicationRuntimeState.ApplicationRuntimeStates.Stopped);				
			} else {
				logger.info("Application [{} : {}] is already in stopping state", getName(), getVersion());
			}
			return;
		}

		for (ParallelAddingBundleDepndency pdep : this.addingBundleDepndencies) {
			if (pdep.getState() == Dependency.DependencyState.Unresolved ) {
				logger.error("Stopping application while starting of application is in process. Application will not be stopped.");
				return;
			}
		}

		if (logger.isInfoEnabled()) {
			logger.info(RuntimeMessageBundle.BW6_APP_STOPPING.format(getName(),
					getVersion()));
		}

		@SuppressWarnings("unchecked")
		Future<ApplicationHandler> pendingStopRequest = application
				.adapt(Future.class);
		if (pendingStopRequest != null) {
			// Clearing the adapter first lets later calls see no pending request even if the
			// cancelled task is still finishing.
			application.adapt(Future.class, null);
			if (logger.isDebugEnabled()) {
				logger.debug("Already a pending stop request. Cancelling.");
			}
			// cancel(true) interrupts the waiter thread, which then cancels the lifecycle
			// handlers' futures in its InterruptedException branch.
			pendingStopRequest.cancel(true);
			try {
				// get on a cancelled Future throws CancellationException at once rather than
				// waiting, which the catch logs at debug.
				pendingStopRequest.get();
			} catch (Exception e) {
				if (logger.isDebugEnabled()) {
					logger.debug(
							"exception while waiting for stop request to finish",
							e);
				}
			}
			// ignoring addingBundleDepndencies hence always stopping
			stopApplicationBundle(application.getBundle());
		} else {
			stopGraceful();
		}
	}

	/**
	 * Returns early when the bundle is not ACTIVE, when a graceful stop is already pending, or
	 * when the state is already Stopped. Otherwise it sets Stopping, asks each lifecycle handler
	 * to stop and either stops the bundle at once or leaves a waiter running on the single-thread
	 * executor.
	 */
	public synchronized void stopGraceful() {

		if (application.getBundle().getState() != Bundle.ACTIVE) {
			if (!isStopBundleInProcess) {
				setState(ApplicationRuntimeState.ApplicationRuntimeStates.Stopped);
			}
			return;
		}
		Future<?> existingFuture = application.adapt(Future.class);
		if (existingFuture != null) {
			return;
		}
		if (ApplicationRuntimeState.ApplicationRuntimeStates.Stopped.toString()
				.equalsIgnoreCase(
						application.adapt(ApplicationStateManager.class)
								.getState().getState())) {
			return;
		}
		// The ApplicationStateManager adapter is this handler, set by createApplication, so this
		// is the same as calling setState.
		application.adapt(ApplicationStateManager.class).setState(
				ApplicationRuntimeState.ApplicationRuntimeStates.Stopping,
				new String[] { RuntimeMessageBundle.BW6_APP_STOPPING_GRCF
						.format(application.getName(), application.getVersion()) });
		final Collection<Future<?>> futures = new ArrayList<Future<?>>();
		for (ApplicationLifecycleHandler handler : deployer
				.getApplicationLifecycleHandlers()) {
			final Future<?> future = handler.onStop(application);
			// only wait for handlers that have not yet completed
			if (future != null && !future.isDone()) {
				futures.add(future);
			}
		}

		if (futures.isEmpty()) {
			if (logger.isDebugEnabled()) {
				logger.debug(RuntimeMessageBundle.BW6_APP_GRCFL_STOP_FINISHED
						.format(application.getName(), application.getVersion()));
			}
			stopApplicationBundle(application.getBundle());
		} else {
			Callable<ApplicationHandler> callable = new Callable<ApplicationHandler>() {

				public ApplicationHandler call() throws Exception {
					if (logger.isInfoEnabled()) {
						logger.info(RuntimeMessageBundle.BW6_APP_STOPPING
								.format(application.getName(),
										application.getVersion()));
					}
					boolean cancelled = false;
					try {
						// Waits for the futures in order; an ExecutionException from a handler is
						// not caught here, so it ends the call without stopping the bundle and is
						// kept in the returned Future.
						for (Future<?> f : futures) {
							f.get();
							if (f.isCancelled()) {
								cancelled = true;
							}
						}
					} catch (InterruptedException e) {
						if (logger.isDebugEnabled()) {
							logger.debug("stop of application interrupted");
						}
						for (Future<?> f : futures) {
							f.cancel(true);
						}
						cancelled = true;
					}

					// A cancelled stop leaves the bundle running; stop, after cancelling, stops it
					// itself.
					if (cancelled) {
						if (logger.isInfoEnabled()) {
							logger.info(RuntimeMessageBundle.BW6_APP_GRCFL_STOP_CANCELLED
									.format(application.getName(),
											application.getVersion()));
						}
					} else {
						if (logger.isInfoEnabled()) {
							logger.info(RuntimeMessageBundle.BW6_APP_GRCFL_STOP_FINISHED
									.format(application.getName(),
											application.getVersion()));
						}
						stopApplicationBundle(application.getBundle());
					}
					return ApplicationHandler.this;

				}
			};
			// The Future is stored on the application so stop and stopGraceful can detect the
			// pending request; stopBundle clears it once the bundle stop has been attempted.
			Future<ApplicationHandler> f = executorService.submit(callable);
			application.adapt(Future.class, f);
		}
	}

	/**
	 * Remembers the bundle state, stops the application, updates each module bundle and then the
	 * application bundle from their own locations, refreshes the wiring and restarts the
	 * application if it was ACTIVE. Because stop may only begin a graceful stop, bundles can be
	 * updated while the stop is still pending.
	 */
	public void update() {
		
		if (logger.isInfoEnabled()) {
			logger.info(RuntimeMessageBundle.BW6_APP_UPDATING.format(getName(),
					getVersion()));
		}

		Bundle appBundle = application.getBundle();
		// Read before stop so the restart decision reflects the state before the update.
		int stateBeforeUpdate = appBundle.getState();
		stop();

		// ignoring addingBundleDepndencies while updating

		for (Constituent constituent : application.getConstituents().values()) {
			try {
				if (logger.isDebugEnabled()) {
					logger.debug(new StringBuilder().append("updating ")
							.append(constituent.getBundle()).toString());
				}
				String location = constituent.getBundle().getLocation();
				// An "initial@" prefix is removed so the rest parses as a URI;
				// "initial@file:/x/mod.jar" becomes "file:/x/mod.jar".
				if (location.startsWith("initial@")) {
					location = location.substring("initial@".length());
				}
				final URI uri = new URI(location);
				final URL url = uri.toURL();
				try (InputStream is = url.openStream()) {
					constituent.getBundle().update(is);
				}
			} catch (Exception ex) {
				// A failed update of one module is logged and recorded on its constituent, and the
				// loop continues with the next.
				logger.warn(new StringBuilder()
						.append("Update failed for bundle ")
						.append(constituent.getBundle()).toString(), ex);
				constituent.setProblem(new StringBuilder()
						.append("Update failed ").append(ex).toString());
			}
		}
		// Updating the application bundle
		try {
			if (logger.isDebugEnabled()) {
				logger.debug(new StringBuilder().append("updating ")
						.append(application.getBundle()).toString());
			}
			String location = application.getBundle().getLocation();
			if (location.startsWith("initial@")) {
				location = location.substring("initial@".length());
			}
			final URI uri = new URI(location);
			final URL url = uri.toURL();
			try (InputStream is = url.openStream()) {
				application.getBundle().update(is);
			}
		} catch (Exception ex) {
			logger.warn(
					RuntimeMessageBundle.BW6_FRWK_WARN_FORMAT
							.format(new StringBuilder()
									.append("Update failed for bundle ")
									.append(application.getBundle()).toString()),
					ex);
			application.setProblem(new StringBuilder().append("Update failed ")
					.append(ex).toString());
		}
		if (logger.isDebugEnabled()) {
			logger.debug(RuntimeMessageBundle.BW6_FRWK_DEBUG_FORMAT1
					.format("refreshing wiring"));
		}

		final FrameworkWiring wiring = deployer
				.getBundleContext().getBundle(0).adapt(FrameworkWiring.class);
		final CountDownLatch latch = new CountDownLatch(1);
		// A null bundle collection asks FrameworkWiring to refresh the bundles that were updated
		// or uninstalled since the last refresh; the listener counts down on any framework event,
		// including an error event.
		wiring.refreshBundles(null, new FrameworkListener() {

			public void frameworkEvent(FrameworkEvent event) {
				if (FrameworkEvent.PACKAGES_REFRESHED == event.getType()) {
					if (logger.isDebugEnabled()) {
						logger.debug(RuntimeMessageBundle.BW6_FRWK_DEBUG_FORMAT1
								.format("framework refreshed"));
					}
				}
				latch.countDown();
			}

		});
		try {
			// The refresh is given 10 seconds; on timeout or interruption the method carries on
			// without it.
			if (!latch.await(10, TimeUnit.SECONDS)) {
				if (logger.isDebugEnabled()) {
					logger.debug(RuntimeMessageBundle.BW6_FRWK_DEBUG_FORMAT1
							.format("Refresh of OSGi framework timed out (10s). Moving on..."));
				}
			}
		} catch (InterruptedException e) {
			// ignore
		}
		// Bundle.start without flags is a persistent start, unlike the transient start used by
		// startBundle.
		if (Bundle.ACTIVE == stateBeforeUpdate) {// want it start again
			if (logger.isDebugEnabled()) {
				logger.debug(RuntimeMessageBundle.BW6_FRWK_DEBUG_FORMAT1
						.format("Application was started before update, so starting it again"));
			}
			try {
				appBundle.start();
			} catch (BundleException e) {
				logger.error(RuntimeMessageBundle.BW6_EXCP_APPLICATION_DEPLOY_ERROR
						.format(appBundle.getSymbolicName(),
								appBundle.getVersion(),
								FormatException.getFormatedMessage(e)), e);
			}
		}
	}

	public String getName() {
		return application.getName();
	}

	public String getVersion() {
		return application.getVersion();
	}

	public Application getInternalModel() {
		return application;
	}

	/**
	 * Builds one BWModule per constituent and, from the same DTOs, replaces the module list on the
	 * application's state, then refreshes the endpoints before wrapping name, version, state,
	 * modules and problems.
	 */
	public com.tibco.bw.thor.management.model.node.Application toDTO() {

		Collection<BWModule> modules = new ArrayList<BWModule>();

		ModuleInfo[] infos = new ModuleInfo[application.getConstituents()
				.size()];
		int i = 0;

		for (Constituent c : application.getConstituents().values()) {
			BWModule mod = toDTO(c);
			modules.add(mod);
			ModuleInfo info = new ModuleInfo();
			info.setName(mod.getName());
			info.setVersion(mod.getVersion());
			info.setState(mod.getBundleState());
			infos[i++] = info;
		}

		application.getState().setModules(infos);

		setApplicationEndpoints();

		com.tibco.bw.thor.management.model.node.Application app = new com.tibco.bw.thor.management.model.node.Application(
				application.getName(), application.getVersion(),
				application.getState(), modules);
		app.setProblems(application.getProblems());
		return app;
	}

	/**
	 * Validates new property values against the current configuration before writing them. props
	 * is changed in place: service.pid and .profile.name are removed first. Example: current {a,
	 * b} and props {service.pid, .profile.name=P, a, b, .disable.component.x} leave {a, b,
	 * .disable.component.x}, whose size 3 minus 1 matches 2. Returns the configuration as it was
	 * before the update.
	 */
	public ConfigProps configure(ConfigProps props) throws Exception {

		ConfigProps current = getConfiguration();
		props.remove("service.pid");
		String profileName = props
				.remove(".profile.name");

		Map<String, String> autoStartComponentProp = new HashMap<String, String>();
		for (String key : props.keySet()) {
			if (key.startsWith(".disable.component.")) {
				autoStartComponentProp.put(key, props.get(key));
			}
		}
		
		// Checked after removal, so a missing profile name fails even though service.pid has
		// already been removed from props.
		if (profileName == null) {
			throw new BaseException(
					"invalid configuration. missing the name of the profile");
		}
		// .disable.component. entries are not counted, because getConfiguration drops every
		// dot-prefixed key from current.
		if (current.size() != props.size() - autoStartComponentProp.size()) {
			throw new BaseException(
					"invalid configuration. not the same amount of properties");
		}

		for (String key : current.keySet()) {
			if (!props.containsKey(key)) {
				throw new BaseException(new StringBuilder()
						.append("invalid configuration. missing property ")
						.append(key).toString());
			}
		}
		Configuration config = application.adapt(Configuration.class);
		Dictionary<String, Object> dict = config.getProperties();
		Dictionary<String, Object> newdict = updateConfig(dict, props);
		// .rev must already hold an Integer; a revision of 4 is stored as 5.
		int rev = (Integer) newdict.get(".rev");
		++rev;
		newdict.put(".rev", rev);
		newdict.put(".profile.name", profileName);
		
		// updateConfig dropped every old .disable.component. key, so the incoming set replaces the
		// old one rather than adding to it.
		for (String key : autoStartComponentProp.keySet()) {
			newdict.put(key, autoStartComponentProp.get(key));
		}
		
		config.update(newdict);

		// valueOf throws IllegalArgumentException for a state text that is not an enum name, after
		// the configuration has already been written.
		ApplicationRuntimeState.ApplicationRuntimeStates state = ApplicationRuntimeState.ApplicationRuntimeStates
				.valueOf(application.getState().getState());
		// While the application runs in some form the change only applies after restart, so the
		// configuration is marked OutOfSync; in other states it is applied at next start and stays
		// InSync. The state itself is set again unchanged only to attach the message and post an
		// event.
		switch (state) {
		case Running:
		case Impaired:
		case FlowControlled:
		case Paused:
		case Stopping:
			application
					.getState()
					.setApplicationConfigurationState(
							ApplicationRuntimeState.ApplicationConfigurationStates.OutOfSync);
			setState(
					ApplicationRuntimeState.ApplicationRuntimeStates
							.valueOf(application.getState().getState()),
					"Application properties were changed. Changes only apply after re-start of the Application.");
			break;
		default:
			application
					.getState()
					.setApplicationConfigurationState(
							ApplicationRuntimeState.ApplicationConfigurationStates.InSync);
			setState(
					ApplicationRuntimeState.ApplicationRuntimeStates
							.valueOf(application.getState().getState()),
					"Application properties were changed while Application was not running. Changes are applied upon start of the Application.");
			break;
		}

		if (logger.isInfoEnabled()) {
			logger.info("Reconfigured application [{}]", application.getName()
					+ "  " + application.getVersion());
		}

		return current;
	}

	public void refresh() {
		ApplicationProperties appProperties = application
				.adapt(ApplicationProperties.class);
		appProperties.refreshFromCE();
	}

	/**
	 * Keeps only user properties: keys starting with a dot and service.pid are left out, so
	 * {service.pid, .rev, a} gives {a}.
	 */
	public ConfigProps getConfiguration() {
		ConfigProps props = new ConfigProps();
		for (Map.Entry<String, String> entry : getConfigurationProperties()
				.entrySet()) {
			if (entry.getKey().startsWith(".")
					|| entry.getKey().equals("service.pid")) {
				continue;
			}
			props.put(entry.getKey(), entry.getValue());
		}
		return props;
	}

	private Map<String, String> getConfigurationProperties() {
		Configuration config = application.adapt(Configuration.class);
		Dictionary<String, Object> dict = config.getProperties();
		Map<String, String> map = StringUtil.toMap(dict);
		return map;
	}

	public ApplicationRuntimeState getState() {
		return application.getState();
	}

	/**
	 * Order matters: the model is updated, an event carrying a clone of the state is posted, and
	 * WSDL and XSD caches are cleared. For Running, StartFailed, Stopped, Unreachable and
	 * DeployFailed the BPEL process models are also released and a garbage collection requested.
	 */
	public void setState(ApplicationRuntimeState.ApplicationRuntimeStates state,
			String... details) {
		application.setApplicationRuntimeState(state, details);
		postApplicationStateChangeEvent(application.getState());
		clearSimpleCache();
		if (ApplicationRuntimeState.ApplicationRuntimeStates.Running
				.equals(state)
				|| ApplicationRuntimeState.ApplicationRuntimeStates.StartFailed
						.equals(state)
				|| ApplicationRuntimeState.ApplicationRuntimeStates.Stopped
						.equals(state)
				|| ApplicationRuntimeState.ApplicationRuntimeStates.Unreachable
						.equals(state)
				|| ApplicationRuntimeState.ApplicationRuntimeStates.DeployFailed
						.equals(state)) {

			clearBPELProcesses();
			// System.gc is only a request; the JVM may ignore it.
			System.gc();
		}
	}

	/**
	 * Each constituent may carry a map under the adapter key "com.tibco.bw.frwk.ProcessMap";
	 * anything that is not a Map is ignored, and only BWProcess values are cleared.
	 */
	protected void clearBPELProcesses() {
		if (application != null) {
			for (Constituent constituent : application.getConstituents()
					.values()) {
				Object obj = constituent
						.adapt("com.tibco.bw.frwk.ProcessMap");
				if (obj instanceof Map) {
					Map<?, ?> map = (Map<?, ?>) obj;
					Iterator<?> itor = map.keySet().iterator();
					while (itor.hasNext()) {
						Object key = itor.next();
						Object value = map.get(key);
						if (value instanceof BWProcess) {
							((BWProcess) value).clearBPELProcess();
						}
					}
				}
			}
		}
	}

	/**
	 * The Definition and XSDSchema caches are keyed by bundle id, so entries are removed for each
	 * constituent bundle and for the application bundle. Exceptions are printed rather than thrown
	 * so setState still completes.
	 */
	protected void clearSimpleCache() {
		try {
			if (application != null) {
				for (Constituent c : application.getConstituents().values()) {
					Bundle bundle = c.getBundle();
					if (bundle != null) {
						SimpleCache.getCache(Definition.class).clear(
								bundle.getBundleId());
						// Clear the cache for XSD.
						SimpleCache.getCache(XSDSchema.class).clear(
								bundle.getBundleId());
					}
				}
				Bundle bundle = application.getBundle();
				if (bundle != null) {
					SimpleCache.getCache(Definition.class).clear(
							bundle.getBundleId());
					// Clear the cache for XSD.
					SimpleCache.getCache(XSDSchema.class).clear(
							bundle.getBundleId());
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Endpoints are collected only in Running: the Swagger UI URL first, then every URL from the
	 * aggregator. A failure in one source is logged and the other source is still used; any other
	 * state clears the endpoints to null.
	 */
	private void setApplicationEndpoints() {
		if (ApplicationRuntimeState.ApplicationRuntimeStates.Running
				.toString().equals(application.getState().getState())) {
			Collection<Endpoint> endpoints = new ArrayList<Endpoint>();
			SwaggerUIEndpointMetaData ssvc = deployer
					.getSwaggerEndpointService();
			if (ssvc != null) {
				try {
					EndpointUrl url = ssvc.getSwaggerUIEndpointURL(
							application.getName(), application.getVersion());
					if (url != null) {
						Endpoint endpoint = new Endpoint();
						endpoint.setName(String.format("%s:%s Swagger Doc URL",
								application.getName(), application.getVersion()));
						endpoint.setProperties(url.getCustomProperties());
						endpoint.setType(url.getEndpointType());
						endpoint.setUrl(url.getUrlAsString());
						endpoints.add(endpoint);
					}
				} catch (Throwable t) {
					logger.warn(
							new StringBuilder()
									.append("Failed to obtain Swagger URL information for ")
									.append(application.getName()).toString(),
							t);
				}
			}
			EndpointMetaDataAggregator aggregator = deployer
					.getEndpointMetaDataAggregator();
			if (aggregator != null) {

				try {
					List<EndpointUrl> urls = aggregator.getEndpoints(
							application.getName(), application.getVersion());

					if (urls != null && !urls.isEmpty()) {
						for (EndpointUrl eurl : urls) {
							Endpoint endpoint = new Endpoint();
							endpoint.setType(eurl.getEndpointType());
							endpoint.setProperties(eurl.getCustomProperties());
							endpoint.setUrl(eurl.getUrlAsString());
							endpoint.setName(eurl.getServiceName());
							endpoint.setReverseProxyUrl(eurl
									.getReverseProxyUrlAsString());
							endpoints.add(endpoint);
						}
					}
				} catch (Throwable t) {
					logger.warn(
							new StringBuilder()
									.append("Failed to obtain endpoint information for ")
									.append(application.getName()).toString(),
							t);
				}
			}
			// When both sources yield nothing, the endpoints already on the state are kept
			// unchanged.
			if (!endpoints.isEmpty()) {
				application.getState().setEndpoints(
						endpoints.toArray(new Endpoint[0]));
			}
		} else {
			application.getState().setEndpoints(null);
		}
	}

	/**
	 * Builds the dictionary written by configure. Keys are taken from the old dictionary only, so
	 * a key present only in props is dropped. Dot-prefixed keys and service.pid keep their old
	 * values, except .disable.component. keys, which are left out; other keys take the new String
	 * value from props, converted by the QName in ".type.<key>".
	 */
	private Dictionary<String, Object> updateConfig(
			Dictionary<String, Object> dict, ConfigProps props) {
		Hashtable<String, Object> newdict = new Hashtable<String, Object>();
		Enumeration<String> en = dict.keys();
		while (en.hasMoreElements()) {
			String key = en.nextElement();
			if (key.startsWith(".") || key.equals("service.pid")) {
			    if (key.startsWith(".disable.component.")) {
			    	continue;
			    }
				newdict.put(key, dict.get(key));
			} else {
				Object value = props.get(key);
				// QName.valueOf parses "{namespace}local"; with no ".type." entry the argument is
				// null and it throws IllegalArgumentException.
				QName type = QName.valueOf((String) dict
						.get(new StringBuilder().append(".type.")
								.append(key).toString()));
				if ("http://www.w3.org/2001/XMLSchema"
						.equalsIgnoreCase(type.getNamespaceURI())) {
					if (type.getLocalPart().startsWith("int")) {
						value = Integer.valueOf((String) value);
					} else if ("long".equalsIgnoreCase(type.getLocalPart())) {
						value = Long.valueOf((String) value);
					} else if ("boolean".equalsIgnoreCase(type.getLocalPart())) {
						value = Boolean.valueOf((String) value);
					}
				}
				newdict.put(key, value);
			}
		}
		return newdict;
	}

	private void postApplicationStateChangeEvent(DeploymentUnitRuntimeState state) {
		Map<String, Object> map = new HashMap<String, Object>();
		// The timestamp is written on the live state object before it is cloned into the event.
		if (state instanceof ApplicationRuntimeState) {
			((ApplicationRuntimeState) state).setTimestamp(System.nanoTime());
		}
		map.put("state", state.clone());
		map.put(".name", application.getName());
		map.put(".version", application.getVersion());
		map.put(".appstate", state.getState());
		deployer.postEvent(APPSTATECHANGEDEVENT_TOPIC, map);
	}

	/**
	 * The state built here has only a state text and no name or version, so the handler registered
	 * in init, which compares name and version, does not log these events.
	 */
	private void postApplicationStateChangeEvent(String state) {
		ApplicationRuntimeState runtimeState = new ApplicationRuntimeState();
		runtimeState.setState(state);
		postApplicationStateChangeEvent(runtimeState);
	}

	/**
	 * Synchronized so that concurrent aborts from pool threads run one at a time. On the parallel
	 * path the first completed abort wins: a later call sees StartFailed and returns. Calls made
	 * while other tasks are still Unresolved only shut the pool and return, leaving the rest to a
	 * later call.
	 */
	private synchronized void handleAbort(Bundle bundle, BundleEvent bundleEvent,
			BundleEventHandlerResult result, Constituent constituent) {

		if (!STOP_ADDING_BUNDLES_PARALLEL) {
			if (application.getState().getState()
					.equalsIgnoreCase(ApplicationRuntimeState.ApplicationRuntimeStates.StartFailed.toString())) {
				if (logger.isDebugEnabled()) {
					logger.debug("Application already in start Failed state "
							+ constituent.getName() + "_"
							+ constituent.getVersion());
				}
				return;
			}

			// shutdownNow interrupts the other running tasks; they fail at their interruption
			// check and call handleAbort, which blocks on this monitor until this call has
			// finished.
			if (!taskExecutor.isShutdown()) {
				taskExecutor.shutdownNow();
			}

			boolean isParallelResolved = true;
			for (ParallelAddingBundleDepndency pdep : this.addingBundleDepndencies) {
				if (pdep.getState() == Dependency.DependencyState.Unresolved) {
					isParallelResolved = false;
					break;
				}
			}

			if (!isParallelResolved) {
				return;
			}

			addingBundleDepndencies.clear();
		}
		// The constituent gets the exception message and, when present, the detail lines; the
		// application's problems are then replaced with the same details.
		constituent.setProblem(result.getException().getMessage());
		if (result.getDetails() != null) {
			constituent.setProblems(result.getDetails());
		}
		for (final BundleEventHandler handler : deployer.getEventHandlers()) {
			handler.onAbort(bundle, bundleEvent, constituent);
		}

		// Every BundleEventHandler gets onAbort before the state changes, and the application
		// bundle is stopped last.
		setState(ApplicationRuntimeState.ApplicationRuntimeStates.StartFailed,
				FormatException.getFormatedMessage(result.getException()));

		application.setProblems(result.getDetails());

		logger.error(RuntimeMessageBundle.BW6_EXCP_APPLICATION_DEPLOY_ERROR
				.format(application.getName(), application.getVersion(),
						FormatException.getFormatedMessage(result
								.getException())));

		if (logger.isDebugEnabled()) {
			final StringBuilder sb = new StringBuilder();
			sb.append(StringUtil.toString(result.getDetails()));
			logger.debug(new StringBuilder().append("details: ").append(sb)
					.toString(), result.getException());
			sb.append(StringUtil.toString(application.getProblems()));
			for (Constituent c : application.getConstituents().values()) {
				sb.append("\n  ").append(c).append(": ");
				sb.append(StringUtil.toString(c.getProblems()));
			}
			logger.debug(String.format("problems reported for [%s]:\n%s",
					application, sb.toString()));
		}

		stopApplicationBundle(application.getBundle());
	}

	/**
	 * Any exception, checked or not, is wrapped in a BaseException naming the bundle.
	 */
	private void startBundle(Bundle bundle) throws BaseException {
		try {

			bundle.start(Bundle.START_TRANSIENT);

		} catch (Exception ex) {
			throw new BaseException(new StringBuilder()
					.append("Error starting bundle ").append(bundle).toString(), ex);
		}
	}

	/**
	 * The flag is true only while the stop runs, so start and stop calls reached through the
	 * events fired during the stop see a stop in progress. The add-task list is cleared first so a
	 * leftover Unresolved entry cannot block later stop calls.
	 */
	private void stopApplicationBundle(Bundle bundle) {
		// Checking the bundle stopping is in process or not
		if (!isStopBundleInProcess) {
			isStopBundleInProcess = true;
			addingBundleDepndencies.clear();
			stopBundle(bundle);
			isStopBundleInProcess = false;
		}
	}

	/**
	 * Same guard as stopApplicationBundle, but a transient stop whose BundleException reaches the
	 * caller; the finally resets the flag even then.
	 */
	private void stopApplicationBundleTransient(Bundle bundle)
			throws BundleException {
		// Checking the bundle stopping is in process or not
		if (!isStopBundleInProcess) {
			isStopBundleInProcess = true;
			addingBundleDepndencies.clear();
			try {
				bundle.stop(Bundle.STOP_TRANSIENT);
			} finally {
				isStopBundleInProcess = false;
			}
		}
	}

	/**
	 * Returns without doing anything, and without clearing the pending Future, when the bundle is
	 * neither STARTING nor ACTIVE. Stop errors are logged only at debug; the Future adapter is
	 * cleared after the stop attempt whether or not it succeeded.
	 */
	private void stopBundle(Bundle bundle) {
		if ((bundle.getState() & (Bundle.STARTING | Bundle.ACTIVE)) == 0) {
			if (logger.isDebugEnabled()) {
				logger.debug(bundle + " is not STARTING or ACTIVE. Ignore.");
			}
			return;
		}
		try {
			bundle.stop();
		} catch (Throwable t) {
			logger.debug(
					new StringBuilder()
							.append("Error occured during stop of bundle ")
							.append(bundle).toString(),
					t);
		}
		application.adapt(Future.class, null);
	}

	/**
	 * Builds the model for a newly installed application bundle: adapters for state management,
	 * PID and SR maps, dependencies, events and recording are attached, the initial state is
	 * Deploying, TIBCO.xml is parsed, and each constituent is matched to an installed bundle and
	 * registered as a BundleDependency.
	 */
	private Application createApplication(BundleContext bundleContext,
			Bundle bundle) throws BaseException {
		// Only major and minor are kept, so the application version differs from the technology
		// version set from the full bundle version.
		String appVersion = toAppVersion(bundle.getVersion());
		if (logger.isDebugEnabled()) {
			logger.debug(RuntimeMessageBundle.BW6_FRWK_DEBUG_FORMAT1
					.format(String.format("creating application [%s:%s]",
							bundle.getSymbolicName(), appVersion)));
		}
		Set<String> typeSet = new HashSet<String>();
		typeSet.add("bw-application");

		Application app = new Application();
		app.setBundle(bundle);
		app.setName(bundle.getSymbolicName());
		app.setVersion(appVersion);

		app.setDescription(bundle.getHeaders().get(
				org.osgi.framework.Constants.BUNDLE_NAME));
		app.setTechnologyVersion(bundle.getVersion().toString());
		app.setTypes(typeSet);
		app.adapt(ApplicationStateManager.class, this);
		app.adapt(PIDMap.class, new PIDMap());
		app.adapt(SRMap.class, new SRMap());

		ApplicationRuntimeState state = new ApplicationRuntimeState();
		state.setApplicationRuntimeState(ApplicationRuntimeState.ApplicationRuntimeStates.Deploying);
		state.setDetails(new String[] { "creating bw-application" });
		state.setName(app.getName());
		state.setVersion(app.getVersion());
		state.setApplicationConfigurationState(ApplicationRuntimeState.ApplicationConfigurationStates.InSync);
		app.setState(state);

		app.adapt(DependencyDescriptor.class,
				new DependencyDescriptor(this));

		app.adapt(EventAdmin.class, deployer);

		app.adapt(EventRecorder.class, new ApplicationEventRecorder(app));

		// The BWSelectedProcessesInfo adapter is attached only when the system property names at
		// least one process.
		Set<String> selectedProcesses = getSelectedProcesses(app);
		if (selectedProcesses != null) {
			app.adapt(BWSelectedProcessesInfo.class, new BWSelectedProcessesInfo(selectedProcesses));	
		}
		// The TIBCO-BW-Application manifest header gives the path of the TIBCO.xml descriptor
		// inside the application bundle.
		String tibcoXmlFile = bundle.getHeaders().get("TIBCO-BW-Application");

		parseTIBCOFile(app, tibcoXmlFile);

		Bundle[] allbundles = null;

		allbundles = bundleContext.getBundles();

		List<ModuleInfo> modules = new ArrayList<ModuleInfo>(app
				.getConstituents().size());

		for (Constituent c : app.getConstituents().values()) {

			ModuleInfo info = new ModuleInfo();
			info.setName(c.getName());
			info.setVersion(c.getVersion());

			Bundle cbundle = null;
			for (Bundle b : allbundles) {
				// A bundle matches on symbolic name and the full version text. Outside Eclipse its
				// location must also contain the application name, any one character and the
				// application version, with at least one character before and after: for A and
				// 1.0, "file:/apps/A_1.0/mod.jar" matches.
				if (b.getSymbolicName().equals(c.getName())
						&& c.getVersion().equals(b.getVersion().toString())) {
					if (deployer.isRunningInEclipse()) {
						cbundle = b;
						break;
					} else {
						String loc = b.getLocation();
						if (loc.matches(new StringBuilder().append(".+\\Q")
								.append(app.getName()).append("\\E.{1}\\Q")
								.append(app.getVersion()).append("\\E.+")
								.toString())) {
							cbundle = b;
							break;
						}
					}
				}
			}

			String name = new StringBuilder().append(c.getName()).append("_")
					.append(c.getVersion()).toString();

			BundleDependency bdep = new BundleDependency(name, c);
			app.adapt(DependencyDescriptor.class).addDependency(bdep);

			// A constituent without a matching bundle keeps a null bundle and an unresolved
			// dependency; handleBundleEvent can resolve it later when that bundle is installed.
			if (cbundle != null) {
				bdep.setBundle(cbundle);
				c.setBundle(cbundle);
				info.setState(StringUtil.bundleStateToString(cbundle));
			} else {
				bdep.setBundle(null);
				info.setState("UNINSTALLED");
			}
			modules.add(info);
		}
		state.setModules(modules.toArray(new ModuleInfo[0]));
		return app;
	}

	/**
	 * Returns the decoded comma-separated process names, or null when the property is absent,
	 * empty, or contains only commas; "P1,P2" gives {P1, P2}. String.split keeps empty strings
	 * between adjacent commas, so "P1,,P2" also adds an empty name.
	 */
	private Set<String> getSelectedProcesses(Application app) {
		Set<String> selectedProcesses = null;
		String processLst = "";
		try {
			String encodedProcessLst = System.getProperty(SELECTED_PROCESSES_PREFIX + "." + encodeBase64String(app.getName()));
			if ((encodedProcessLst != null) && (!encodedProcessLst.isEmpty())) {
				processLst = decodeBase64String(encodedProcessLst);
			}			
		} catch (UnsupportedEncodingException e) {
			logger.error("Error occured during decoding of process list: ", e);
		}

		if ((processLst != null) && (!processLst.isEmpty())) {
			String[] processes = processLst.split(","); 
			if ((processes != null) && (processes.length != 0)) {
				selectedProcesses = new HashSet<String>();
				for (String procName : processes) {
					selectedProcesses.add(procName);
				}
				return selectedProcesses;
			} else {
				processes = null;
			}
		}
		return selectedProcesses;
	}

	/**
	 * URL-safe Base64 from commons-codec uses - and _ and adds no padding; the name is turned into
	 * bytes with the platform's default charset.
	 */
	private String encodeBase64String(String str) throws UnsupportedEncodingException {		
		return new String(Base64.encodeBase64URLSafe(str.getBytes()), "utf-8");
	}

	/**
	 * The commons-codec decoder accepts both the standard and the URL-safe alphabet; the decoded
	 * bytes are read as UTF-8.
	 */
	private String decodeBase64String(String str) throws UnsupportedEncodingException {		
		return new String(Base64.decodeBase64(str.getBytes()), "utf-8");
	}
	
	/**
	 * Constituents are keyed by symbolic name, so a second bundle with the same name but another
	 * id is not treated as a constituent.
	 */
	private Constituent isConstituent(Bundle bundle) {
		String name = bundle.getSymbolicName();
		Constituent c = application.getConstituents().get(name);
		if (c != null) {
			return c.getBundle().getBundleId() == bundle.getBundleId() ? c
					: null;
		} else {
			return null;
		}
	}

	/**
	 * Loads TIBCO.xml from the application bundle with EMF and adds one Constituent per listed
	 * module. The thread-local bundle and the context class loader are switched for the load so
	 * package lookups resolve through this bundle, and both are restored in finally even on
	 * failure. BaseExceptions pass through unchanged; other exceptions are wrapped as an invalid
	 * TIBCO.xml error.
	 */
	private void parseTIBCOFile(Application app, String tibcoXmlFile)
			throws BaseException {
		// create TIBCO.xml model
		final Bundle mybundle = deployer.getBundleContext()
				.getBundle();
		final Object obj = OSGiEnabledPackageRegistry
				.setThreadLocalBundle(mybundle);

		final ClassLoader cl = Thread.currentThread().getContextClassLoader();
		try {
			Thread.currentThread().setContextClassLoader(
					getClass().getClassLoader());
			final URL url = app.getBundle().getResource(tibcoXmlFile);
			if (url == null) {
				throw new BaseException(new StringBuilder()
						.append("Invalid Application. TIBCO.xml file not found in bundle ")
						.append(app.getBundle()).toString());
			}
			final org.eclipse.emf.common.util.URI uri = org.eclipse.emf.common.util.URI.createURI(url.toString());

			final Map<Object, Object> options = new HashMap<Object, Object>();
			options.put(XMLResource.OPTION_ENCODING, "UTF-8");
			options.put(XMLResource.OPTION_DECLARE_XML, Boolean.TRUE);
			options.put(XMLResource.OPTION_FORMATTED, Boolean.TRUE);
			// Extended metadata lets EMF map XML element and attribute names through the
			// annotations of schema-based packages.
			options.put(XMLResource.OPTION_EXTENDED_META_DATA, Boolean.TRUE);
			final ResourceSet resourceSet = new ResourceSetImpl();
			resourceSet
					.getResourceFactoryRegistry()
					.getExtensionToFactoryMap()
					.put("xml",
							new XMLResourceFactoryImpl());
			final Resource resource = resourceSet.createResource(uri);

			if (!resource.isLoaded()) {
				resource.load(options);
			}
			final EList<EObject> contents = resource.getContents();
			if (contents == null || contents.isEmpty()) {
				throw new BaseException(new StringBuilder()
						.append("no content in ").append(tibcoXmlFile)
						.toString());
			}

			// Only the first root object is read; a first object of another type raises
			// ClassCastException, which the catch wraps.
			final DocumentRoot docRoot = (DocumentRoot) contents.iterator()
					.next();
			if (docRoot == null) {
				throw new BaseException(new StringBuilder()
						.append("no content in ").append(tibcoXmlFile)
						.toString());

			}
			final PackageUnit packageUnit = docRoot.getPackageUnit();
			if (packageUnit == null) {
				throw new BaseException(new StringBuilder()
						.append("no content in ").append(tibcoXmlFile)
						.toString());
			}

			app.adapt(PackageUnit.class, packageUnit);

			final Modules modules = packageUnit.getModules();
			if (modules == null) {
				throw new BaseException(new StringBuilder()
						.append("no modules in ").append(tibcoXmlFile)
						.toString());
			}

			boolean appmodfound = false;
			boolean sharedmodfound = false;
			for (Module m : modules.getModule()) {

				// Symbolic name, technology type and technology version are each required; the
				// first one missing aborts the whole parse.
				if (m.getSymbolicName() == null) {
					throw new BaseException(
							RuntimeMessageBundle.BW6_EXCP_SYMBNAME_MISSING,
							new Object[] { m });
				}

				if (m.getTechnologyType() == null) {
					throw new BaseException(
							RuntimeMessageBundle.BW6_EXCP_TECHNOLOGY_TYPE_MISSING,
							new Object[] { m });
				}

				if (m.getTechnologyVersion() == null) {
					throw new BaseException(
							RuntimeMessageBundle.BW6_EXCP_TECHNOLOGY_VERSION_MISSING,
							new Object[] { m });
				}

				Set<String> techTypes = getTechnologyTypes(m.getTechnologyType());
				if (techTypes.contains("bw-appmodule")) {
					appmodfound = true;
				} else if (techTypes
						.contains("bw-sharedmodule")) {
					sharedmodfound = true;
				}

				// The technology version serves as the constituent version that createApplication
				// compares with bundle versions.
				Constituent constituent = new Constituent(
						m.getSymbolicName(), m.getTechnologyVersion(),
						techTypes, m.getDescription(), null);

				constituent.setTechnologyVersion(m.getTechnologyVersion());
				constituent.adapt(Application.class, app);
				app.addConstituent(m.getSymbolicName(), constituent);
			}
			// A descriptor with shared modules but no application module is rejected; one with
			// neither kind passes.
			if (sharedmodfound && !appmodfound) {
				throw new BaseException(
						RuntimeMessageBundle.BW6_EXCP_NO_APPMOD_IN_APP_ERROR);
			}

		} catch (BaseException be) {
			throw be;
		} catch (Exception ex) {
			throw new BaseException(
					RuntimeMessageBundle.BW6_EXCP_INVALID_TIBCO_XML, ex);
		} finally {
			Thread.currentThread().setContextClassLoader(cl);
			OSGiEnabledPackageRegistry.setThreadLocalBundle(obj);
		}
	}

	/**
	 * Splits on commas and keeps the text before the first colon of each part, trimmed:
	 * "bw-appmodule:x, other" gives {bw-appmodule, other}. Null or blank input gives an
	 * unmodifiable empty set.
	 */
	private Set<String> getTechnologyTypes(String technologyTypes) {

		if (technologyTypes == null || "".equals(technologyTypes.trim())) {
			return Collections.emptySet();
		}
		Set<String> set = new HashSet<String>();
		String[] arr = technologyTypes.split(",");
		for (String t : arr) {
			String[] ar = t.split(":", 2);
			set.add(ar[0].trim());
		}
		return set;
	}

	/**
	 * Only major and minor are kept: version 2.5.7 becomes "2.5".
	 */
	private String toAppVersion(Version version) {
		return String.format("%d.%d", version.getMajor(), version.getMinor());
	}

	/**
	 * Does nothing when the deployer has no bundle context. The event handler is registered before
	 * the application is created so the initial Deploying event posted below already reaches it;
	 * the tracker is created here but opened only by onResolved.
	 */
	public void init(final Bundle bundle, BundleEvent bundleEvent)
			throws BaseException {
		
		final BundleContext bc = deployer.getBundleContext();
		if (bc != null) {
			final String appName = bundle.getSymbolicName();
			final String appVersion = toAppVersion(bundle.getVersion());
			EventHandler eventHandler = new EventHandler() {
				// The handler does nothing unless info logging is on, and matches events by name
				// and the major.minor version computed above; StartFailed is logged only at trace
				// level.
				public void handleEvent(Event event) {
					if (logger.isInfoEnabled()) {
						DeploymentUnitRuntimeState state = (DeploymentUnitRuntimeState) event
								.getProperty("state");
						if (appName.equals(state.getName())
								&& appVersion.equals(state.getVersion())) {
							ApplicationRuntimeState.ApplicationRuntimeStates appstate = ApplicationRuntimeState.ApplicationRuntimeStates
									.valueOf(state.getState());
							if (appstate == null) {
								return;
							}
							switch (appstate) {
							case Running:
								logger.info(RuntimeMessageBundle.BW6_APP_STARTED
										.format(appName, appVersion));
								break;
							case Stopped:
								logger.info(RuntimeMessageBundle.BW6_APP_STOPPED
										.format(appName, appVersion));
								break;
							case Impaired:
								logger.info(RuntimeMessageBundle.BW6_APP_IMPAIRED
										.format(appName, appVersion));
								break;
							case FlowControlled:
								logger.info(RuntimeMessageBundle.BW6_APP_FLWCTRLD
										.format(appName, appVersion));
								break;
							case Paused:
								logger.info(RuntimeMessageBundle.BW6_APP_PAUSED
										.format(appName, appVersion));
								break;
							case StartFailed:
								if (logger.isTraceEnabled()) {
									logger.trace(RuntimeMessageBundle.BW6_APP_STARTFAILED
											.format(appName,
													appVersion,
													StringUtil
															.toString(state
																	.getDetails())));
								}
								break;
							case AppError:
								logger.info(RuntimeMessageBundle.BW6_APP_APPERROR
										.format(appName,
												appVersion,
												StringUtil.toString(state
														.getDetails())));
								break;
							case Unreachable:
								logger.info(RuntimeMessageBundle.BW6_APP_UNDPLD
										.format(appName, appVersion));
								break;
							case Deploying:
								logger.info(RuntimeMessageBundle.BW6_APP_DPLYNG
										.format(appName, appVersion));
								break;
							case Stopping:
								logger.info(RuntimeMessageBundle.BW6_APP_ISSTOPPING
										.format(appName, appVersion));
								break;
							case Degraded:
								logger.error("unexpected state Degraded");
								break;
							default:
								break;
							}
						}
					}
				}
			};
			// The topic property limits delivery to application state events.
			Hashtable<String, Object> props = new Hashtable<String, Object>();
			props.put(org.osgi.service.event.EventConstants.EVENT_TOPIC,
					APPSTATECHANGEDEVENT_TOPIC);
			eventHandlerRegistration = bc.registerService(EventHandler.class,
					eventHandler, props);
			application = createApplication(bc, bundle);

			postApplicationStateChangeEvent(application.getState());

			// The mask covers RESOLVED, STARTING, STOPPING and ACTIVE bundles; a bundle that drops
			// to INSTALLED or is uninstalled is passed to removedBundle.
			bundleTracker = new BundleTracker<Constituent>(bc,
					Bundle.RESOLVED | Bundle.STARTING | Bundle.STOPPING | Bundle.ACTIVE,
					this);
		}
	}

	/**
	 * Handles lifecycle events of the application bundle itself; only INSTALLED is also acted on
	 * for other bundles, to resolve constituents that were missing when the application was
	 * created.
	 */
	public void handleBundleEvent(Bundle bundle, BundleEvent bundleEvent) {

		if (logger.isTraceEnabled()) {
			logger.trace(RuntimeMessageBundle.BW6_FRWK_TRACE_FORMAT1.format(
					"handle BundleEvent {} for {}",
					StringUtil.eventTypeToString(bundleEvent), bundle));
		}

		if (bundleEvent.getType() == BundleEvent.INSTALLED) {
			if (!bundle.equals(application.getBundle())) {
				// The name uses the full bundle version, matching the names createApplication gave
				// to BundleDependency entries.
				String name = new StringBuilder()
						.append(bundle.getSymbolicName()).append("_")
						.append(bundle.getVersion()).toString();
				String loc = bundle.getLocation();
				if (loc.matches(new StringBuilder().append(".+\\Q")
						.append(application.getName()).append("\\E.{1}\\Q")
						.append(application.getVersion()).append("\\E.+")
						.toString()) || deployer.isRunningInEclipse()) {
					for (Dependency<Bundle> dep : application.adapt(
							DependencyDescriptor.class).getDependencies(
							Bundle.class)) {
						// Only the first still-unresolved dependency with that name receives the
						// bundle.
						if (dep.getName().equals(name)
								&& dep.getState() == Dependency.DependencyState.Unresolved) {
							if (deployer.isRunningInEclipse()) {
								
								((BundleDependency) dep)
										.setBundle(bundle);
							} else {
								if (logger.isDebugEnabled()) {
									logger.debug(RuntimeMessageBundle.BW6_FRWK_DEBUG_FORMAT1
											.format(new StringBuilder()
													.append("resolved missing constituent ")
													.append(bundle)
													.toString()));
								}
								((BundleDependency) dep)
										.setBundle(bundle);
							}
							break;
						}
					}
				}
			} else {
				// application bundle installed
				if (logger.isInfoEnabled()) {
					logger.info(RuntimeMessageBundle.BW6_APP_MOD_INST_SPD
							.format(bundle));
				}
				// A newly installed application bundle counts as Stopped.
				setState(ApplicationRuntimeState.ApplicationRuntimeStates.Stopped,
						RuntimeMessageBundle.BW6_APP_MOD_INST_SPD.format(bundle));

			}
		} else if (bundleEvent.getType() == BundleEvent.RESOLVED) {
			if (logger.isInfoEnabled()) {
				logger.info(RuntimeMessageBundle.BW6_APP_MOD_RSLVD_SPD
						.format(bundle));
			}

			// Handlers see the application as the constituent. An Abort result calls handleAbort
			// and ends the method; an exception is turned into an Abort and also stops the bundle
			// transiently. Only a clean pass reaches Stopped with detail "resolved".
			try {
				for (BundleEventHandler handler : deployer.getEventHandlers()) {
					BundleEventHandlerResult result = handler
							.handleBundleEvent(bundle, bundleEvent, application);
					switch (result.getCode()) {
					case Warning:
						logger.warn(RuntimeMessageBundle.BW6_FRWK_WARN_FORMAT
								.format("adding bundle warning"), result
								.getException());
						break;
					case Abort:
						handleAbort(bundle, bundleEvent, result, application);
						return;
					default:
						break;
					}
				}
			} catch (Throwable t) {
				logger.error(FormatException.getFormatedMessage(t), t);
				application.setProblem(t.toString());
				BundleEventHandlerResult result = new BundleEventHandlerResult(
						BundleEventHandlerResult.ReturnCode.Abort, new BaseException(t),
						new String[] { "Uncaught exception" });

				handleAbort(bundle, bundleEvent, result, application);
				try {
					bundle.stop(Bundle.STOP_TRANSIENT);
				} catch (Exception ex) {
					logger.warn(RuntimeMessageBundle.BW6_FRWK_WARN_FORMAT
							.format(new StringBuilder()
									.append("error stopping application bundle ")
									.append(bundle).toString()), ex);
				}
				return;
			}

			setState(ApplicationRuntimeState.ApplicationRuntimeStates.Stopped, "resolved");

		} else if (bundleEvent.getType() == BundleEvent.STARTING) {
			((ApplicationEventRecorder) application
					.adapt(EventRecorder.class)).start();
		} else if (bundleEvent.getType() == BundleEvent.STARTED) {
			((ApplicationEventRecorder) application
					.adapt(EventRecorder.class)).start();
			// Problems from an earlier run are cleared before the handlers run, so only new
			// problems remain.
			cleanProblems();
			try {
				for (BundleEventHandler handler : deployer.getEventHandlers()) {
					// before started
					BundleEventHandlerResult result = handler
							.handleBundleEvent(bundle, bundleEvent, application);
					switch (result.getCode()) {
					case Warning:
						logger.warn(RuntimeMessageBundle.BW6_FRWK_WARN_FORMAT
								.format("adding bundle warning"), result
								.getException());
						break;
					case Abort:
						handleAbort(bundle, bundleEvent, result, application);
						return;
					default:
						break;
					}
				}
			} catch (Throwable t) {
				logger.error(FormatException.getFormatedMessage(t), t);
				application.setProblem(t.toString());
				BundleEventHandlerResult result = new BundleEventHandlerResult(
						BundleEventHandlerResult.ReturnCode.Abort, new BaseException(t),
						new String[] { "Uncaught exception" });

				handleAbort(bundle, bundleEvent, result, application);
				try {
					bundle.stop(Bundle.STOP_TRANSIENT);
				} catch (Exception ex) {
					logger.warn(RuntimeMessageBundle.BW6_FRWK_WARN_FORMAT
							.format(new StringBuilder()
									.append("error stopping application bundle ")
									.append(bundle).toString()), ex);
				}
				return;
			}
			// Starting the descriptor begins dependency tracking, which leads to onResolved or
			// onUnresolved. A failure sets DeployFailed, then handleAbort may replace it with
			// StartFailed before the bundle is stopped transiently.
			try {
				application
						.adapt(DependencyDescriptor.class).start();
			} catch (BaseException e) {
				if (logger.isDebugEnabled()) {
					logger.debug("Failed to start dependency management", e);
				}
				application.setProblem(new StringBuilder()
						.append("Failed to start dependency management, ")
						.append(e.getMessage()).toString());

				setState(ApplicationRuntimeState.ApplicationRuntimeStates.DeployFailed,
						new StringBuilder()
								.append("Failed to start dependency management, ")
								.append(e.getMessage()).toString());

				BundleEventHandlerResult result = new BundleEventHandlerResult(
						BundleEventHandlerResult.ReturnCode.Abort,
						e,
						new String[] { new StringBuilder()
								.append("Failed to start dependency management, ")
								.append(e.getMessage()).toString() });

				handleAbort(bundle, bundleEvent, result, application);
				try {
					bundle.stop(Bundle.STOP_TRANSIENT);
				} catch (Exception ex) {
					logger.warn(RuntimeMessageBundle.BW6_FRWK_WARN_FORMAT
							.format(new StringBuilder()
									.append("error stopping application bundle ")
									.append(bundle).toString()), ex);
				}
				return;
			}

			// Still Deploying or Stopped with unresolved dependencies means the modules cannot
			// start yet, so the state becomes Impaired with one detail per missing dependency.
			if ((application.getState()
					.equals(ApplicationRuntimeState.ApplicationRuntimeStates.Deploying) || application
					.getState().equals(
							ApplicationRuntimeState.ApplicationRuntimeStates.Stopped))
					&& !application
							.adapt(DependencyDescriptor.class).isResolved()) {

				Collection<Dependency<?>> unresdep = application
						.adapt(DependencyDescriptor.class)
						.getUnresolvedDependencies();
				String[] deps = new String[unresdep.size()];
				int i = 0;
				for (Dependency<?> dep : unresdep) {
					deps[i++] = dep.toString();
				}
				setState(ApplicationRuntimeState.ApplicationRuntimeStates.Impaired, deps);
			}
		} else if (bundleEvent.getType() == BundleEvent.STOPPING) {
			// The framework bundle, id 0, being in STOPPING means the whole framework is shutting
			// down; then the recorder, the dependency descriptor and the handlers are left as they
			// are.
			if ((bundle.getBundleContext().getBundle(0).getState() & Bundle.STOPPING) == 0) {
				// we are not stopping the framework, meaning this is a regular
				// stop operation.
				((ApplicationEventRecorder) application
						.adapt(EventRecorder.class)).stop();
				application
						.adapt(DependencyDescriptor.class).stop();

				try {
					for (final BundleEventHandler handler : deployer
							.getEventHandlers()) {
						// before stopped
						final BundleEventHandlerResult result = handler
								.handleBundleEvent(bundle, bundleEvent,
										application);
						// An Abort result or an exception ends the method; an exception is also
						// recorded as a problem.
						switch (result.getCode()) {
						case Warning:
							logger.warn(
									RuntimeMessageBundle.BW6_FRWK_WARN_FORMAT
											.format("adding bundle warning"),
									result.getException());
							break;
						case Abort:
							return;
						default:
							break;
						}
					}
				} catch (Throwable t) {
					logger.error(FormatException.getFormatedMessage(t), t);
					application.setProblem(t.toString());
					return;
				}
			}

		} else if (bundleEvent.getType() == BundleEvent.STOPPED) {
			// The bundle that a stop (graceful or forced) stopped ends it: the framework's graceful
			// shutdown waits for Stopped. A start failure keeps its own state.
			if (application.getState().equals(ApplicationRuntimeState.ApplicationRuntimeStates.Stopping)) {
				setState(ApplicationRuntimeState.ApplicationRuntimeStates.Stopped);
			}
		} else if (bundleEvent.getType() == BundleEvent.UPDATED) {
			// The configuration is marked InSync and the dependencies cleared. DeployFailed,
			// StartFailed and AppError are kept so the failure remains visible, and any other
			// state becomes Stopped.
			application
					.getState()
					.setConfigState(
							ApplicationRuntimeState.ApplicationConfigurationStates.InSync
									.toString());
			application
					.adapt(DependencyDescriptor.class).clearDependencies();
			if (application
					.getState()
					.equals(ApplicationRuntimeState.ApplicationRuntimeStates.DeployFailed)
					|| application
							.getState()
							.equals(ApplicationRuntimeState.ApplicationRuntimeStates.StartFailed)
					|| application
							.getState()
							.equals(ApplicationRuntimeState.ApplicationRuntimeStates.AppError)) {
				if (logger.isInfoEnabled()) {
					logger.info(RuntimeMessageBundle.BW6_APP_STOPPED
							.format(application.getName(),
									application.getVersion()));
				}
			} else {
				setState(ApplicationRuntimeState.ApplicationRuntimeStates.Stopped);
			}
		} else if (bundleEvent.getType() == BundleEvent.UNRESOLVED
				|| bundleEvent.getType() == BundleEvent.UNINSTALLED) {
			// Outside a framework shutdown, lifecycle handlers are told of the uninstall before
			// the event handlers run. An Abort result returns before the state is set; otherwise,
			// including during a framework shutdown, the state ends as Unreachable.
			if ((deployer.getBundleContext().getBundle(0).getState() & Bundle.STOPPING) == 0) {
				// we are not stopping the framework
				// prepare for uninstall!!
				if (logger.isInfoEnabled()) {
					logger.info(RuntimeMessageBundle.BW6_APP_PREP_UNDPLY
							.format(application.getName(),
									application.getVersion()));
				}

				for (ApplicationLifecycleHandler alh : deployer
						.getApplicationLifecycleHandlers()) {
					alh.onUninstall(application);
				}

				if (logger.isInfoEnabled()) {
					logger.info(RuntimeMessageBundle.BW6_APP_UNDPLY.format(
							application.getName(), application.getVersion()));
				}

				try {
					for (BundleEventHandler handler : deployer
							.getEventHandlers()) {
						BundleEventHandlerResult result = handler
								.handleBundleEvent(bundle, bundleEvent,
										application);
						switch (result.getCode()) {
						case Warning:
							logger.warn(
									RuntimeMessageBundle.BW6_FRWK_WARN_FORMAT
											.format("adding bundle warning"),
									result.getException());
							break;
						case Abort:
							return;
						default:
							break;
						}
					}
				} catch (Throwable t) {
					logger.error(FormatException.getFormatedMessage(t), t);
					application.setProblem(t.toString());
				}
			}
			setState(ApplicationRuntimeState.ApplicationRuntimeStates.Unreachable,
					"Uninstalled");
		}

	}

	/**
	 * Order matters: caches are cleared and the event handler unregistered while the application
	 * is still set, both executors are shut down with interrupts, and closing the tracker calls
	 * removedBundle with a null event, which skips the handler chain. The application is nulled
	 * last, so no method that reads it may be called afterwards.
	 */
	public void cleanup() {
		clearSimpleCache();
		if (eventHandlerRegistration != null) {
			try {
				eventHandlerRegistration.unregister();
			} catch (Exception ex) {

			}
			eventHandlerRegistration = null;
		}
		executorService.shutdownNow();
		taskExecutor.shutdownNow();
		bundleTracker.close();
		application.cleanup();
		application = null;
	}

	/**
	 * Empties the problem lists of the application and of each constituent in place.
	 */
	private void cleanProblems() {
		application.getProblems().clear();
		for (Constituent c : application.getConstituents().values()) {
			c.getProblems().clear();
		}
	}

	/**
	 * A DTOCreator adapter, when present, builds the module DTO. Otherwise the types are joined
	 * with a trailing comma, {a, b} giving "a,b," in set iteration order, and a constituent
	 * without a bundle is reported as UNINSTALLED with bundle id -1.
	 */
	private BWModule toDTO(Constituent c) {
		Application app = c.adapt(Application.class);
		DTOCreator creator = c.adapt(DTOCreator.class);
		BWModule mod = null;
		if (creator == null) {
			StringBuilder sb = new StringBuilder();
			for (String s : c.getTypes()) {
				sb.append(s).append(",");
			}
			if (c.getBundle() != null) {
				mod = new BundleModule(app.getName(), app.getVersion(),
						c.getName(), c.getVersion(), sb.toString(), StringUtil
								.bundleStateToString(c.getBundle()), c
								.getBundle().getBundleId(), c.getProblems());

			} else {
				mod = new BundleModule(app.getName(), app.getVersion(),
						c.getName(), c.getVersion(), sb.toString(),
						"UNINSTALLED", -1, c.getProblems());
			}

		} else {
			mod = creator.toModule(c);
		}
		return mod;
	}
}
