/*
 * Connects one raw configuration dictionary to the create, update, start, stop and delete calls of
 * a SharedResourceFactory. start builds a dependency on that configuration, starts a
 * DependencyManager whose listener reports state changes back here, and registers a
 * ModulePropertyTrackerModel service that exposes the tracker's data. When the dependency becomes
 * satisfied, updated reads the resolved configuration and, using its ".enabled" and ".rev" values,
 * creates the resource, replaces it, or removes it. The shared state is resourceContext: null
 * means no resource exists, and the RESOLVED and UNRESOLVED events from its dependency handler
 * start and stop the resource. Each lifecycle step publishes an event built from the resource's
 * configuration.
 */
package com.tibco.bw.sharedresource.runtime.configuration;

import com.tibco.bw.dependencyframework.DependencyListener;
import com.tibco.bw.dependencyframework.DependencyManager;
import com.tibco.bw.dependencyframework.DependencyState;
import com.tibco.bw.dependencyframework.builder.DependencyBuilder;
import com.tibco.bw.sharedresource.runtime.Activator;
import com.tibco.bw.sharedresource.runtime.ResourceDependencyHandler;
import com.tibco.bw.sharedresource.runtime.ResourceState;
import com.tibco.bw.sharedresource.runtime.ResourceStateChangeListener;
import com.tibco.bw.sharedresource.runtime.Utils;
import com.tibco.bw.sharedresource.runtime.configuration.dependency.SharedResourceModulePropertyDependency;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceLogger;
import com.tibco.bw.sharedresource.runtime.exception.FormatException;
import com.tibco.neo.localized.LocalizedMessage;

import java.util.Collections;
import java.util.Dictionary;
import java.util.Map;

import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceRegistration;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Tracks configuration using {@link SharedResourceModulePropertyDependency} and
 * forwards events to {@link SharedResourceFactory}
 * 
 */
public class SharedResourceModulePropertyTracker {

	/**
	 * Used by DependencyListenerImpl until a resource context exists; after that, each method logs
	 * through the resource's own logger from findLogger.
	 */
	final Logger logger = LoggerFactory.getLogger(SharedResourceModulePropertyTracker.class);
	/**
	 * Static counter shared by all trackers; it is pre-incremented at construction, so the first
	 * tracker gets id 1 and the second gets 2, exposed through getID.
	 */
	private static long idCounter = 0;
	private final long id = ++idCounter;

	/**
	 * Keys read from the resolved configuration: ".enabled" is compared with the string "true",
	 * and ".rev" is cast to Integer and compared to detect a changed configuration.
	 */
	private static final String REVISION_KEY = ".rev"; //$NON-NLS-1$
	private static final String ENABLED_KEY = ".enabled"; //$NON-NLS-1$

	/**
	 * Event topics passed to Utils.publishEvent, each with the configuration map of the resource
	 * concerned.
	 */
	public static final String SR_FAILED_EVENT = "com/tibco/bw/sharedresource/SharedResourceFailedEvent"; //$NON-NLS-1$
	public static final String SR_STARTED_EVENT = "com/tibco/bw/sharedresource/SharedResourceStartedEvent"; //$NON-NLS-1$
	public static final String SR_STOPPED_EVENT = "com/tibco/bw/sharedresource/SharedResourceStoppedEvent"; //$NON-NLS-1$
	public static final String SR_CREATED_EVENT = "com/tibco/bw/sharedresource/SharedResourceCreatedEvent"; //$NON-NLS-1$
	public static final String SR_DELETED_EVENT = "com/tibco/bw/sharedresource/SharedResourceDeletedEvent"; //$NON-NLS-1$
	public static final String SR_UPDATED_EVENT = "com/tibco/bw/sharedresource/SharedResourceUpdatedEvent"; //$NON-NLS-1$
	/**
	 * Used as the pid of every ConfigurationException thrown by updated.
	 */
	private final String rawConfigurationPid;
	/**
	 * The dictionary given at construction; updateRawConfig never replaces it, so the model
	 * getters and the failure event in updated keep reading these original values.
	 */
	private final Dictionary<String, ?> rawConfiguration;
	private ServiceRegistration<SharedResourceModulePropertyTracker.ModulePropertyTrackerModel> registration;
	private SharedResourceModulePropertyDependency dependency;
	private DependencyManager dependencyManager;
	private final SharedResourceFactory factory;
	/**
	 * Null while no resource exists; set when creation starts, and cleared when creation fails,
	 * when the resource is disabled, and by stop.
	 */
	private BWSharedResourceContext resourceContext;

	/**
	 * Only stores its arguments; no dependency or service exists until start is called.
	 */
	public SharedResourceModulePropertyTracker(String rawConfigurationPid,
			Dictionary rawConfiguration, final SharedResourceFactory factory) {

		this.rawConfigurationPid = rawConfigurationPid;
		this.rawConfiguration = rawConfiguration;
		this.factory = factory;

	}

	/**
	 * Must precede any call to updateRawConfig or the model's dependency-based getters, because
	 * this is where the dependency field is first assigned.
	 */
	public void start() throws ConfigurationException {

		// Has to run first, since it assigns the dependencyManager that the next line starts.
		createDependency(rawConfiguration);

		dependencyManager.start();

		final BundleContext bundleContext = Activator.getBundleContext();

		// The raw configuration becomes the service properties; the returned registration is later
		// changed by updateRawConfig and removed by stop.
		registration = bundleContext.registerService(
				SharedResourceModulePropertyTracker.ModulePropertyTrackerModel.class,
				new ModulePropertyTrackerModel(), rawConfiguration);

	}

	/**
	 * The null checks let this run even if start was never called or failed partway; after the
	 * fields are cleared, a new start builds a fresh dependency and manager.
	 */
	public void stop() {

		if (registration != null)
			registration.unregister();

		if (dependencyManager != null)
			dependencyManager.stop();

		// Returns at once when no resource or handler exists; otherwise it calls factory.delete
		// and destroys the handler.
		deleteSharedResource();

		this.dependency = null;
		this.dependencyManager = null;
		this.registration = null;
		this.resourceContext = null;
	}

	/**
	 * The dependency gets this tracker as a back reference, and its state changes reach
	 * DependencyListenerImpl, which calls dependencySatisfied or dependencyUnsatisfied.
	 */
	private void createDependency(Dictionary<String, ?> props) {

		dependency = new SharedResourceModulePropertyDependency(this, props);

		dependencyManager = DependencyBuilder.builder()
				.withDependency(dependency)
				.withDependencyListener(new DependencyListenerImpl()).build();
	}

	/**
	 * Service properties change only when both the registration and props are non-null, but the
	 * dependency always receives props; because dependency is dereferenced unconditionally, this
	 * throws NullPointerException before start or after stop.
	 */
	public void updateRawConfig(Dictionary<String, ?> props)
			throws ConfigurationException {

		// Update service registration
		if (registration != null && props != null)
			registration.setProperties(props);

		dependency.updateRawConfig(props);
	}

	/**
	 * A satisfied dependency re-runs the whole decision in updated, so a resource that already
	 * exists and has the same revision stays as it is.
	 */
	public void dependencySatisfied() throws ConfigurationException {
		updated();
	}

	/**
	 * Makes one of four choices from the resolved configuration: create the resource when
	 * ".enabled" is "true" and no context exists, replace it when the revision differs (for
	 * example 3 stored, 4 resolved), do nothing when the revision is unchanged, and remove it
	 * otherwise. Failures in creation or update are logged and do not propagate; anything thrown
	 * outside those inner blocks is wrapped in a ConfigurationException.
	 */
	public void updated() throws ConfigurationException {

		try {

			Map<String, ?> configuration = dependency.getObject();

			// equals on the literal treats a missing value, "false" or any other string as
			// disabled; a non-String value fails the cast and ends in the outer catch.
			if ("true".equals((String) configuration.get(ENABLED_KEY))) { //$NON-NLS-1$

				if (resourceContext == null) {

					// Creation
					BWSharedResourceLogger sharedResourceLogger = new BWSharedResourceLogger(
							configuration, factory.getClass());
					// The context is assigned before factory.create, so the failure handler below
					// can read names from it and then reset it.
					resourceContext = new BWSharedResourceContext(configuration,
							sharedResourceLogger);

					final Logger logger = ((BWSharedResourceLogger) resourceContext
							.getSharedResourceLogger()).findLogger();
					// Declared outside the try so that the catch can destroy a handler that was
					// created before a later step failed.
					ResourceDependencyHandler dependencyHandler = null;

					try {

						if (logger.isTraceEnabled())
							logger.trace(
									"{}", //$NON-NLS-1$
									new LocalizedMessage(ConfigurationMessageBundle.SR_FRWK_TRACE_FORMAT1,
									new Object[] { "Creating", //$NON-NLS-1$
									resourceContext.getSharedResourceName(),
									resourceContext.getModuleName(),
									resourceContext.getModuleVersion(),
									resourceContext.getDeploymentUnitName(),
									resourceContext
											.getDeploymentUnitVersion() }));

						dependencyHandler = factory.create(resourceContext);

						// The ConfigurationException thrown here is caught immediately by the
						// inner catch below, so a null handler follows the same failure path as an
						// exception thrown from create.
						if (dependencyHandler == null) {
							String factoryClassName = factory.getClass()
									.getName();
							LocalizedMessage m = new LocalizedMessage(ConfigurationMessageBundle.SR_CREATION_ERROR,
									new Object[] { factoryClassName });
							throw new ConfigurationException(
									rawConfigurationPid, m.getLocalizedMessage());
						}

						if (logger.isDebugEnabled())
							logger.debug(
									"{}", //$NON-NLS-1$
									new LocalizedMessage(ConfigurationMessageBundle.SR_LIFECYCLE_FORMAT2,
									new Object[] { "Created", //$NON-NLS-1$
									resourceContext.getSharedResourceName(),
									resourceContext.getModuleName(),
									resourceContext.getModuleVersion(),
									resourceContext.getDeploymentUnitName(),
									resourceContext
											.getDeploymentUnitVersion() }));

						// The handler is stored in the context before the listener is added and
						// init runs; startSharedResource returns early while the context has no
						// handler, so a RESOLVED event raised during init needs it already in
						// place.
						resourceContext.setDependencyHandler(dependencyHandler);
						dependencyHandler
								.addResourceStateChangeListener(new ResourceStateListener());
						dependencyHandler.init();
						Utils.publishEvent(SR_CREATED_EVENT,
								resourceContext.getSharedResourceConfiguration());

					} catch (Throwable e) {

						Utils.publishEvent(SR_FAILED_EVENT,
								resourceContext.getSharedResourceConfiguration());
						String formatedMessage = FormatException
								.getFormatedMessage(e);
						LocalizedMessage m = new LocalizedMessage(ConfigurationMessageBundle.SR_LIFECYCLE_ERROR_FORMAT,
								new Object[] { "create", //$NON-NLS-1$
								resourceContext.getSharedResourceName(),
								resourceContext.getModuleName(),
								resourceContext.getModuleVersion(),
								resourceContext.getDeploymentUnitName(),
								resourceContext.getDeploymentUnitVersion(),
								formatedMessage });

						if (logger.isErrorEnabled())
							logger.error("{}", m); //$NON-NLS-1$

						if (logger.isDebugEnabled())
							logger.debug("{}", m, e); //$NON-NLS-1$

						if (dependencyHandler != null)
							dependencyHandler.destroy();
						this.resourceContext = null;
					}

				} else {

					final Logger logger = ((BWSharedResourceLogger) resourceContext
							.getSharedResourceLogger()).findLogger();

					// Both values are unboxed, so a missing ".rev" in either map throws
					// NullPointerException, which is handled by the outer catch.
					if (((Integer) configuration.get(REVISION_KEY))
							.intValue() != ((Integer) resourceContext
							.getSharedResourceConfiguration().get(REVISION_KEY))
							.intValue()) {

						ResourceDependencyHandler dependencyHandler = null;

						try {

							if (logger.isTraceEnabled())
								logger.trace(
										"{}", new LocalizedMessage(ConfigurationMessageBundle.SR_FRWK_TRACE_FORMAT1, new Object[] { "Updating", resourceContext.getSharedResourceName(), resourceContext.getModuleName(), resourceContext.getModuleVersion(), resourceContext.getDeploymentUnitName(), resourceContext.getDeploymentUnitVersion() })); //$NON-NLS-1$

							// The new configuration is stored before factory.update so the factory
							// sees it; if update fails, the context still keeps it, so a later
							// call with the same revision makes no new attempt.
							resourceContext.setConfiguration(configuration);
							dependencyHandler = factory.update(resourceContext);

						} catch (Throwable e) {

							String formatedMessage = FormatException.getFormatedMessage(e);
							LocalizedMessage m = new LocalizedMessage(ConfigurationMessageBundle.SR_LIFECYCLE_ERROR_FORMAT,
									new Object[] { "update", resourceContext.getSharedResourceName(), resourceContext.getModuleName(), resourceContext.getModuleVersion(), resourceContext.getDeploymentUnitName(), resourceContext.getDeploymentUnitVersion(), formatedMessage }); //$NON-NLS-1$

							if (logger.isErrorEnabled())
								logger.error("{}", m); //$NON-NLS-1$

							if (logger.isDebugEnabled())
								logger.debug("{}", m, e); //$NON-NLS-1$

						}

						// dependencyHandler returned? Update was successful?
						if (dependencyHandler != null) {

							stopSharedResource();
							deleteSharedResource();

							resourceContext.setDependencyHandler(dependencyHandler);
							dependencyHandler
									.addResourceStateChangeListener(new ResourceStateListener());
							dependencyHandler.init();
							// stopSharedResource cleared the started flag, so this starts the new
							// resource if the new handler is present.
							startSharedResource();
						}

						// Published whenever the revision differs, whether factory.update returned
						// a handler, returned null or threw.
						Utils.publishEvent(SR_UPDATED_EVENT, resourceContext.getSharedResourceConfiguration());
					}

				}
			} else { // !ENABLED

				// With no context both calls return at once, so disabling a resource that was
				// never created has no effect.
				stopSharedResource();
				deleteSharedResource();
				resourceContext = null;
			}

		} catch (Throwable e) {

			// Uses the raw configuration because resourceContext may be null or only partly set up
			// when this catch runs.
			Utils.publishEvent(SR_FAILED_EVENT, Utils.toMap(rawConfiguration));

			throw new ConfigurationException(rawConfigurationPid, e);
		} 
	}

	public BWSharedResourceContext getResourceContext() {
		return resourceContext;
	}

	/**
	 * Only stops the resource; the context and handler remain, so a later satisfied state goes
	 * through the revision check instead of creating the resource again.
	 */
	public void dependencyUnsatisfied() throws ConfigurationException {

		stopSharedResource();
	}

	/**
	 * The guard makes repeated calls do nothing; the started flag is set only after factory.start
	 * returns, so after a failure the flag stays false and a later RESOLVED event tries again.
	 */
	public void startSharedResource() {

		if (resourceContext == null
				|| resourceContext.getDependencyHandler() == null
				|| resourceContext.isStarted())
			return;

		final Logger logger = ((BWSharedResourceLogger) resourceContext.getSharedResourceLogger())
				.findLogger();

		try {

			if (logger.isTraceEnabled())
				logger.trace(
						"{}", new LocalizedMessage(ConfigurationMessageBundle.SR_FRWK_TRACE_FORMAT1, new Object[] { "Starting", resourceContext.getSharedResourceName(), resourceContext.getModuleName(), resourceContext.getModuleVersion(), resourceContext.getDeploymentUnitName(), resourceContext.getDeploymentUnitVersion() })); //$NON-NLS-1$

			factory.start(resourceContext);

			resourceContext.setStarted(true);

			Utils.publishEvent(SR_STARTED_EVENT, resourceContext.getSharedResourceConfiguration());

			if (logger.isDebugEnabled())
				logger.debug(
						"{}", new LocalizedMessage(ConfigurationMessageBundle.SR_LIFECYCLE_FORMAT2, new Object[] { "Started", resourceContext.getSharedResourceName(), resourceContext.getModuleName(), resourceContext.getModuleVersion(), resourceContext.getDeploymentUnitName(), resourceContext.getDeploymentUnitVersion() })); //$NON-NLS-1$

		} catch (Throwable e) {

			Utils.publishEvent(SR_FAILED_EVENT,
					resourceContext.getSharedResourceConfiguration());
			String formatedMessage = FormatException.getFormatedMessage(e);
			LocalizedMessage m = new LocalizedMessage(ConfigurationMessageBundle.SR_LIFECYCLE_ERROR_FORMAT,
					new Object[] { "start", //$NON-NLS-1$
					resourceContext.getSharedResourceName(),
					resourceContext.getModuleName(),
					resourceContext.getModuleVersion(),
					resourceContext.getDeploymentUnitName(),
					resourceContext.getDeploymentUnitVersion(), formatedMessage });

			if (logger.isErrorEnabled())
				logger.error("{}", m); //$NON-NLS-1$

			if (logger.isDebugEnabled())
				logger.debug("{}", m, e); //$NON-NLS-1$

			// Attaches the failure to the handler as a diagnostic instead of rethrowing it to the
			// caller.
			resourceContext.getDependencyHandler().addDiagnosticException(
					ConfigurationMessageBundle.SR_FRWK_ERROR_FORMAT.format(formatedMessage), e);
		} 
	}

	/**
	 * Mirrors startSharedResource: a failed factory.stop leaves the started flag true and records
	 * a diagnostic on the handler.
	 */
	public void stopSharedResource() {

		if (resourceContext == null
				|| resourceContext.getDependencyHandler() == null
				|| !resourceContext.isStarted())
			return;

		final Logger logger = ((BWSharedResourceLogger) resourceContext.getSharedResourceLogger())
				.findLogger();

		try {
			if (logger.isTraceEnabled())
				logger.trace(
						"{}", new LocalizedMessage(ConfigurationMessageBundle.SR_FRWK_TRACE_FORMAT1, new Object[] { "Stopping", resourceContext.getSharedResourceName(), resourceContext.getModuleName(), resourceContext.getModuleVersion(), resourceContext.getDeploymentUnitName(), resourceContext.getDeploymentUnitVersion() })); //$NON-NLS-1$

			factory.stop(resourceContext);

			resourceContext.setStarted(false);

			Utils.publishEvent(SR_STOPPED_EVENT,
					resourceContext.getSharedResourceConfiguration());

			if (logger.isDebugEnabled())
				logger.debug(
						"{}", new LocalizedMessage(ConfigurationMessageBundle.SR_LIFECYCLE_FORMAT2, new Object[] { "Stopped", resourceContext.getSharedResourceName(), resourceContext.getModuleName(), resourceContext.getModuleVersion(), resourceContext.getDeploymentUnitName(), resourceContext.getDeploymentUnitVersion() })); //$NON-NLS-1$
		} catch (Throwable e) {

			String formatedMessage = FormatException.getFormatedMessage(e);
			LocalizedMessage m = new LocalizedMessage(ConfigurationMessageBundle.SR_LIFECYCLE_ERROR_FORMAT,
					new Object[] { "stop", //$NON-NLS-1$
					resourceContext.getSharedResourceName(),
					resourceContext.getModuleName(),
					resourceContext.getModuleVersion(),
					resourceContext.getDeploymentUnitName(),
					resourceContext.getDeploymentUnitVersion(), formatedMessage });

			if (logger.isErrorEnabled())
				logger.error("{}", m); //$NON-NLS-1$

			if (logger.isDebugEnabled())
				logger.debug("{}", m, e); //$NON-NLS-1$

			resourceContext.getDependencyHandler().addDiagnosticException(
					ConfigurationMessageBundle.SR_FRWK_ERROR_FORMAT.format(formatedMessage), e);
		} 
	}

	/**
	 * Does not check the started flag and does not clear resourceContext; callers clear it or
	 * install a new handler themselves.
	 */
	public void deleteSharedResource() {

		if (resourceContext == null
				|| resourceContext.getDependencyHandler() == null)
			return;

		final Logger logger = ((BWSharedResourceLogger) resourceContext.getSharedResourceLogger())
				.findLogger();

		try {
			if (logger.isTraceEnabled())
				logger.trace(
						"{}", new LocalizedMessage(ConfigurationMessageBundle.SR_FRWK_TRACE_FORMAT1, new Object[] { "Deleting", resourceContext.getSharedResourceName(), resourceContext.getModuleName(), resourceContext.getModuleVersion(), resourceContext.getDeploymentUnitName(), resourceContext.getDeploymentUnitVersion() })); //$NON-NLS-1$

			factory.delete(resourceContext);

			Utils.publishEvent(SR_DELETED_EVENT,
					resourceContext.getSharedResourceConfiguration());

			if (logger.isDebugEnabled())
				logger.debug(
						"{}",
						new LocalizedMessage(ConfigurationMessageBundle.SR_LIFECYCLE_FORMAT2,
								new Object[] { "Deleted", resourceContext //$NON-NLS-1$
								.getSharedResourceName(), resourceContext
								.getModuleName(), resourceContext
								.getModuleVersion(), resourceContext
								.getDeploymentUnitName(), resourceContext
								.getDeploymentUnitVersion() }));
		} catch (Throwable e) {

			String formatedMessage = FormatException.getFormatedMessage(e);
			LocalizedMessage m = new LocalizedMessage(ConfigurationMessageBundle.SR_LIFECYCLE_ERROR_FORMAT,
					new Object[] { "delete", //$NON-NLS-1$
					resourceContext.getSharedResourceName(),
					resourceContext.getModuleName(),
					resourceContext.getModuleVersion(),
					resourceContext.getDeploymentUnitName(),
					resourceContext.getDeploymentUnitVersion(), formatedMessage });

			// Delete failures are logged only at debug level, unlike start and stop, which also
			// log at error level.
			if (logger.isDebugEnabled())
				logger.debug("{}", m, e); //$NON-NLS-1$

		} finally {
			// Runs even when factory.delete throws, so the handler is destroyed either way.
			resourceContext.getDependencyHandler().destroy();
		}
	}

	/**
	 * Forwards the state only when a resource context exists and the factory also implements
	 * ApplicationStateChangeListener; errors from the listener are logged and not passed on.
	 */
	public void sendAppStateChangeNotification(ApplicationState state) {

		if (this.resourceContext == null)
			return;

		final Logger logger = ((BWSharedResourceLogger) resourceContext.getSharedResourceLogger())
				.findLogger();

		if (this.factory instanceof ApplicationStateChangeListener) {

			ApplicationStateChangeListener listener = (ApplicationStateChangeListener) this.factory;

			try {

				listener.stateChanged(getResourceContext(), state);

			} catch (Throwable e) {

				String formatedMessage = FormatException.getFormatedMessage(e);
				LocalizedMessage m = new LocalizedMessage(ConfigurationMessageBundle.SR_FRWK_ERROR_FORMAT,
						new Object[] { formatedMessage });

				if (logger.isErrorEnabled())
					logger.error("{}", m); //$NON-NLS-1$

				if (logger.isDebugEnabled())
					logger.debug("{}", m, e); //$NON-NLS-1$
			}

		}

	}

	/**
	 * Registered on each new handler; RESOLVED starts and UNRESOLVED stops the resource, and any
	 * other state is ignored.
	 */
	class ResourceStateListener implements ResourceStateChangeListener {

		@Override
		public void resourceStateChanged(ResourceState state, Object data) {

			if (state == ResourceState.RESOLVED) {
				startSharedResource();
			} else if (state == ResourceState.UNRESOLVED) {
				stopSharedResource();
			}

		}

	}

	/**
	 * Any state other than SATISFIED is treated as unsatisfied; exceptions are logged and
	 * swallowed because dependencyStateChanged declares no checked exceptions.
	 */
	class DependencyListenerImpl implements DependencyListener {

		public void dependencyStateChanged(DependencyState oldState,
				DependencyState newState) {

			Logger logger = SharedResourceModulePropertyTracker.this.logger;

			// Switches to the resource's logger once a context exists, so messages go to the same
			// logger as the lifecycle messages.
			if (resourceContext != null)
				logger = ((BWSharedResourceLogger) resourceContext.getSharedResourceLogger())
						.findLogger();

			try {

				if (newState == DependencyState.SATISFIED) {
					dependencySatisfied();
				} else {
					dependencyUnsatisfied();
				}

			} catch (Throwable e) {

				if (logger.isErrorEnabled())
					logger.error(FormatException.getFormatedMessage(e));

				if (logger.isDebugEnabled())
					logger.debug(FormatException.getFormatedMessage(e), e);

			}
		}
	}

	/**
	 * Module Property Tracker Model
	 */
	public class ModulePropertyTrackerModel {

		public long getID() {
			return id;
		}

		/**
		 * Read from the dictionary given at construction, so updateRawConfig does not change these
		 * values.
		 */
		public String getName() {
			return (String) rawConfiguration.get(".name"); //$NON-NLS-1$
		}

		public String getType() {
			return (String) rawConfiguration.get(".type"); //$NON-NLS-1$
		}

		public String getRawConfigurationPid() {
			return rawConfigurationPid;
		}

		public Map<String, ?> getRawConfiguration() {
			// Wrapped as unmodifiable so callers of the service cannot change the map they are
			// handed.
			return Collections.unmodifiableMap(Utils.toMap(rawConfiguration));
		}

		public boolean hasModuleProperties() {
			// This getter and the three below delegate to the dependency, which is null before
			// start and after stop, so calling them then throws NullPointerException.
			return dependency.configurationHasMPs();
		}

		public String[] getModulePropertyNames() {
			// Returns null when ".mprefs" is absent; a value of any type other than String[] fails
			// the cast.
			return (String[]) rawConfiguration
					.get(".mprefs"); //$NON-NLS-1$
		}

		public Map<String, ?> getModulePropertyConfiguration() {
			return Collections.unmodifiableMap(dependency.getMpConfiguration());
		}

		public Map<String, ?> getResolvedConfiguration() {
			return dependency.getObject();
		}

		public boolean isSatisfied() {
			return dependency.isSatisfied();
		}
	}
}
