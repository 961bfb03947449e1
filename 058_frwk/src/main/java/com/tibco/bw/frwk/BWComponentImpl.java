/*
 * Connects one SCA component of an application module to the BW engine. Its lifecycle flows as
 * install, initialize, start, and then the reverse. The dependency descriptor calls back into
 * onResolved and onUnresolved to move the component between Unresolved and Resolved, and each
 * state change is passed on to listeners through the nested ComponentStateDependency. Binding
 * factories from the module's BindingsMap create the service and reference bindings, and the first
 * factory that accepts a configuration wins. Any resources a binding needs are registered as
 * ResourceDependency entries on the owning application module. toDTO turns the current state,
 * dependencies and engine status into a management snapshot.
 */
package com.tibco.bw.frwk;

import com.tibco.amf.sca.model.composite.Component;
import com.tibco.bw.binding.runtime.BindingFactory;
import com.tibco.bw.binding.runtime.IllegalBindingConfigurationException;
import com.tibco.bw.binding.runtime.ReferenceBinding;
import com.tibco.bw.binding.runtime.config.BindingConfiguration;
import com.tibco.bw.binding.runtime.config.ServiceEndpointConfiguration;
import com.tibco.bw.core.runtime.api.BWComponentHandle;
import com.tibco.bw.core.runtime.api.BWComponentStatus;
import com.tibco.bw.core.runtime.api.BWEngine;
import com.tibco.bw.core.runtime.api.BWEngineContainingException;
import com.tibco.bw.core.runtime.api.BWEngineException;
import com.tibco.bw.core.runtime.api.Endpoint;
import com.tibco.bw.core.runtime.api.ReferenceEndpoint;
import com.tibco.bw.core.runtime.api.ServiceEndpoint;
import com.tibco.bw.core.runtime.api.ServiceEndpointRegulator;
import com.tibco.bw.core.runtime.api.policy.ResourcePolicyContext;
import com.tibco.bw.frwk.util.ModuleId;
import com.tibco.bw.frwk.util.ModuleIdList;
import com.tibco.bw.frwk.util.PolicyUtil;
import com.tibco.bw.it.model.BWComponentImplementation;
import com.tibco.bw.thor.frwk.api.Property;
import com.tibco.bw.thor.runtime.api.BWComponent;
import com.tibco.bw.thor.runtime.api.BWProcess;
import com.tibco.bw.thor.runtime.api.Dependency;
import com.tibco.bw.thor.runtime.api.DependencyDescriptor;
import com.tibco.bw.thor.runtime.api.EventRecorder;
import com.tibco.bw.thor.runtime.api.FormatException;
import com.tibco.bw.thor.runtime.api.ResourceProperty;
import com.tibco.bw.thor.runtime.model.Application;
import com.tibco.neo.exception.BaseException;
import com.tibco.neo.exception.ContainingException;
import com.tibco.neo.util.ChangeRecord;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Serves as the BWComponent seen by the runtime and as the callback target of its own
 * DependencyDescriptor. Callbacks, state reads and start and stop are synchronized on this
 * instance, while the install, initialize and teardown helpers are not.
 */
class BWComponentImpl implements BWComponent, DependencyDescriptor.DependencyCallback {
	private final Logger logger = LoggerFactory.getLogger(this.getClass());
	/**
	 * Not final because destroy() sets it to null; every engine lookup goes through it, so no
	 * lifecycle method can run after destroy.
	 */
	private BWApplicationModuleImpl appModel;
	private final String name;
	private final String bxModuleName;
	private final String processName;

	/**
	 * Read through the synchronized getState() and written only by setState(), which in this class
	 * is called only from the synchronized dependency callbacks.
	 */
	private ComponentState state;
	/**
	 * Must be set through setBwModuleContextImpl before doInstall, because installComponent passes
	 * it to the engine and reads its name and version. uninstallComponent closes it.
	 */
	private BWModuleContextImpl bwComponentContextImpl;
	/**
	 * Assigned by installComponent and null until then, or for good if no live engine was found.
	 * All later engine steps quietly do nothing while it is null or invalid.
	 */
	private BWComponentHandle bwComponentHandle;
	private Map<String, ReferenceModel> references;
	private Map<String, ServiceModel> services;
	private Map<String, Property> properties;
	/**
	 * Created with this as its callback. It stays inert until startInternal(), so no callback can
	 * arrive while the constructor is still running.
	 */
	private final DependencyDescriptor dependencyDescriptor;
	private final ComponentStateDependency componentStateDependency;
	/**
	 * Passed to every binding factory when service or reference bindings are created. It is built
	 * from the application module with a null second argument.
	 */
	private final BindingContextImpl bindingContextImpl;

	/**
	 * True only after the engine's initComponent succeeded. It gates startComponent and
	 * destroyComponent, and it is cleared by destroyComponent and uninstallComponent.
	 */
	private boolean initialized;

	private boolean started;

	/**
	 * Defaults to true, so the component's starters start with it unless setAutoStart(false) is
	 * called.
	 */
	private boolean autoStart = true;

	/**
	 * Constructor
	 * 
	 * @param model
	 *            Model belongs to
	 * @param comp
	 *            Component model
	 * @param bxModuleName
	 *            BX Module name
	 */
	BWComponentImpl(BWApplicationModuleImpl model, final Component comp,
			String bxModuleName) {
		// appModel is assigned first because bindingContextImpl below is built from this field.
		this.appModel = model;
		this.name = computeComponentName(model, comp);
		this.bxModuleName = bxModuleName;
		// Requires the component's implementation to be a BWComponentImplementation; any other
		// implementation fails here with a ClassCastException.
		this.processName = ((BWComponentImplementation) comp
				.getImplementation()).getProcessName();
		// Must be set before componentStateDependency is built, because that constructor maps the
		// owner's current state. A null state would fail in the switch.
		this.state = ComponentState.Unresolved;
		this.properties = new HashMap<String, Property>();
		this.references = new HashMap<String, ReferenceModel>();
		this.services = new HashMap<String, ServiceModel>();
		this.dependencyDescriptor = new DependencyDescriptor(this);
		this.componentStateDependency = new ComponentStateDependency(this);
		this.bindingContextImpl = new BindingContextImpl(appModel, null);
	}

	/**
	 * Only an Unresolved component moves to Resolved. A component that is already Resolved or is
	 * Disabled keeps its state, and the callback is only logged.
	 */
	public synchronized void onResolved(DependencyDescriptor descriptor) {
		if (logger.isDebugEnabled()) {
			logger.debug(RuntimeMessageBundle.BW_CMP_RSLVD
					.format(name, getAppModel().getModel()
							.adapt(Application.class).getName(),
							getAppModel().getModel()
									.adapt(Application.class).getVersion()));
		}

		ComponentState currentstate = getState();
		if (currentstate == ComponentState.Unresolved) {
			setState(ComponentState.Resolved);
		} else if (logger.isDebugEnabled()) {
			logger.debug(RuntimeMessageBundle.BW_FRWK_DEBUG_FORMAT1
					.format(new StringBuilder(
							"ignore onResolved callback in state ").append(
							currentstate).toString()));
		}
	}

	/**
	 * The info log of missing dependencies is written only when the descriptor has been started,
	 * so unresolved events during setup stay quiet.
	 */
	public synchronized void onUnresolved(DependencyDescriptor descriptor) {
		if (descriptor.isStarted()) {
			if (logger.isInfoEnabled()) {
				String deps = "";
				if (!descriptor.getUnresolvedDependencies().isEmpty()) {
					for (Dependency<?> d : descriptor
							.getUnresolvedDependencies()) {
						deps = new StringBuilder(deps).append(d).append(",")
								.toString();
					}
					// Drops the trailing comma left by the loop, so dependencies a and b give
					// "a,b". The isEmpty check ensures this never runs on an empty string.
					deps = deps.substring(0, deps.length() - 1);
				}
				logger.info(RuntimeMessageBundle.BW_CMP_UNRSVLD
						.format(name,
								getAppModel().getModel()
										.adapt(Application.class).getName(),
										getAppModel().getModel()
												.adapt(Application.class).getVersion(),
												deps));
			}
		}

		ComponentState currentstate = getState();
		// Disabled is kept as it is, so losing a dependency never re-enables a disabled component.
		// Only Resolved drops back to Unresolved.
		if (currentstate == ComponentState.Unresolved
				|| currentstate == ComponentState.Disabled) {
			if (logger.isDebugEnabled()) {
				logger.debug(RuntimeMessageBundle.BW_FRWK_DEBUG_FORMAT1
						.format(new StringBuilder(
								"ignore onUnresolved callback in state ")
								.append(currentstate).toString()));
			}
		} else {
			setState(ComponentState.Unresolved);
		}
	}

	public String getName() {
		return name;
	}

	public String getBxModuleName() {
		return bxModuleName;
	}

	public String getVersion() {
		return appModel.getModel().getVersion();
	}

	public synchronized ComponentState getState() {
		return state;
	}

	public Collection<Dependency<?>> getDependencies() {
		return dependencyDescriptor.getDependencies();
	}

	<T> void addDependency(Dependency<T> dep) {
		dependencyDescriptor.addDependency(dep);
	}

	public <T> Collection<Dependency<T>> getDependencies(Class<T> clazz) {
		return dependencyDescriptor.getDependencies(clazz);
	}

	/**
	 * Starts only the process starters. The engine-level startComponent must already have run, but
	 * this method does not check the initialized flag.
	 */
	public synchronized void start() throws BaseException {
		startProcessStarters();
	}

	public synchronized void stop() {
		stopProcessStarters();
	}

	/**
	 * Enabling and disabling are not supported for this component type; both methods always throw.
	 */
	public synchronized void enable() {
		throw new UnsupportedOperationException();
	}

	public synchronized void disable() {
		throw new UnsupportedOperationException();
	}

	/**
	 * @return Services Model
	 */
	Map<String, ServiceModel> getServices() {
		return services;
	}

	/**
	 * @return References Model
	 */
	Map<String, ReferenceModel> getReferences() {
		return references;
	}

	/**
	 * @return Bw component Context impl instance
	 */
	BWModuleContextImpl getBwModuleContextImpl() {
		return bwComponentContextImpl;
	}

	/**
	 * Setter for BW component context
	 * 
	 * @param bwModuleContextImpl
	 *            BW component context
	 */
	void setBwModuleContextImpl(BWModuleContextImpl bwModuleContextImpl) {
		this.bwComponentContextImpl = bwModuleContextImpl;
	}

	/**
	 * @return BW component Handle
	 */
	BWComponentHandle getComponentHandle() {
		return bwComponentHandle;
	}

	/**
	 * @return Properties map
	 */
	Map<String, Property> getProperties() {
		return properties;
	}

	/**
	 * @return BW Process model
	 */
	BWProcess getBWProcess() {
		// Returns the target of the first BWProcess dependency. When the collection is non-null,
		// at least one such dependency must have been registered.
		Collection<Dependency<BWProcess>> dep = dependencyDescriptor
				.getDependencies(BWProcess.class);
		if (dep != null) {
			return dep.iterator().next().getTarget();
		}
		return null;
	}

	/**
	 * @return App model to which <code>this</code> component belongs to
	 */
	BWModuleImpl getAppModel() {
		return appModel;
	}

	/** The application module that holds this component. */
	BWApplicationModuleImpl getComponentModule() {
		return appModel;
	}

	/** Whether the component's starters start with it (unless the application disables it). */
	boolean isAutoStart() {
		return autoStart;
	}

	void setAutoStart(boolean autoStart) {
		this.autoStart = autoStart;
	}

	/**
	 * @param propertyName
	 *            property name
	 * @return <code>true</code> if property defined in component
	 *         <code>false</code> otherwise
	 */
	boolean hasProperty(String propertyName) {
		return properties.containsKey(propertyName);
	}

	<B> B getProperty(Class<B> bClass, String name) {
		if (hasProperty(name)) {
			return (B) properties.get(name).getValue();
		} else if (getBWProcess().getProperties().containsKey(name)) {
			return (B) getBWProcess().getProperties().get(name).getValue();
		} else {
			return null;
		}
	}

	/**
	 * Unsynchronized itself; the callers hold the instance lock, so listeners of
	 * componentStateDependency are also notified under that lock.
	 */
	private void setState(ComponentState newState) {
		this.state = newState;
		componentStateDependency.stateChanged(newState);
	}

	/**
	 * Internal start method. Starts dependency descriptor
	 * 
	 * @throws BaseException
	 */
	synchronized void startInternal() throws BaseException {
		dependencyDescriptor.start();
	}

	/**
	 * Internal stop method. Stops dependency descriptor
	 */
	synchronized void stopInternal() {
		dependencyDescriptor.stop();
	}

	/**
	 * Destroys Component. Unsubscribes dependencies. clears all references and
	 * services map.
	 */
	void destroy() {
		stopInternal();
		doStop();
		bwComponentContextImpl = null;
		appModel = null;
		bwComponentHandle = null;
		dependencyDescriptor.clearDependencies();
		properties.clear();
		properties = null;
		references.clear();
		references = null;
		services.clear();
		services = null;
	}

	/**
	 * Installs BW Component in the engine.
	 * 
	 * @throws BaseException
	 */
	void doInstall() throws BaseException {
		if (logger.isTraceEnabled()) {
			logger.trace(new StringBuilder("doStart ").append(this).toString());
		}
		installComponent();
	}

	/**
	 * Initialize BW Component.
	 * 
	 * @throws BaseException
	 */
	void doInitialize() throws BaseException {
		if (logger.isTraceEnabled()) {
			logger.trace(new StringBuilder("doStart ").append(this).toString());
		}
		initializeComponent();
	}

	/**
	 * Stops BW Component: destroys and uninstalls it.
	 */
	void doStop() {
		if (logger.isTraceEnabled()) {
			logger.trace(new StringBuilder("doStop ").append(this).toString());
		}
		destroyComponent();
		uninstallComponent();
	}

	/**
	 * Install Component in BW Engine instance if a BW Engine instance is
	 * found, and registers its module id with the application.
	 * 
	 * @throws BaseException
	 */
	private void installComponent() throws BaseException {

		/* Install BW component to the engine */
		BWEngine engine = appModel.getModel()
				.adapt(Application.class).adapt(BWEngine.class);
		// With no engine, or a destroyed one, no handle is created. initializeComponent and the
		// start methods then return early instead of failing.
		if (engine == null || engine.isDestroyed()) {
			if (logger.isDebugEnabled()) {
				logger.debug(RuntimeMessageBundle.BW_PH_NO_ENGINE.format());
			}
			return;
		}
		bwComponentHandle = engine.installComponent(bwComponentContextImpl);

		// Records this component's name, version and bundle id so the application knows which
		// modules it contains. The component flag marks the entry as a component rather than a
		// plain module.
		ModuleId modid = new ModuleId();
		modid.setName(bwComponentContextImpl.getComponentName());
		modid.setVersion(bwComponentContextImpl.getComponentVersion());
		modid.setBundleId(appModel.getModel().getBundle().getBundleId());
		modid.setComponent(true);
		ModuleIdList list = appModel
				.getModel().adapt(Application.class).adapt(ModuleIdList.class);
		// The list is created on first use and attached to the Application through adapt(class,
		// instance), so later components append to the same list.
		if (list == null) {
			list = new ModuleIdList();
			appModel.getModel().adapt(Application.class).adapt(
					ModuleIdList.class, list);
		}
		list.add(modid);
	}

	/**
	 * Initialize component in BW Engine instance in 3 steps.
	 * <ol>
	 * <li>Initializes References and start reference endpoints.</li>
	 * <li>Calls BW engine's
	 * {@link BWComponentHandle#initComponent() initComponent}</li>
	 * <li>Initializes service bindings</li>
	 * </ol>
	 * 
	 * @throws BaseException
	 *             if initialization fails
	 */
	private void initializeComponent() throws BaseException {

		// The engine and handle checks below return silently rather than throwing, so an
		// application with no running engine goes through initialization without doing anything.
		BWEngine engine = appModel.getModel()
				.adapt(Application.class).adapt(BWEngine.class);
		if (engine == null) {
			if (logger.isDebugEnabled()) {
				logger.debug(RuntimeMessageBundle.BW_PH_NO_ENGINE.format());
			}
			return;
		}
		if (engine.isDestroyed()) {
			if (logger.isDebugEnabled()) {
				logger.debug(RuntimeMessageBundle.BW_PH_ENG_DSTRY.format());
			}
			return;
		}
		if (bwComponentHandle == null || !bwComponentHandle.isValid()) {
			if (logger.isDebugEnabled()) {
				logger.debug(RuntimeMessageBundle.BW_PH_NO_INIT
						.format(getState()));
			}
			return;
		}
		// Collects an undo record per initialized reference and per service. On any failure, these
		// records and the wrapped exception are passed to ChangeRecord.handleFailureWithThrow, and
		// its result is thrown.
		final ArrayList<ChangeRecord> changes = new ArrayList<ChangeRecord>();
		for (final Map.Entry<String, ReferenceModel> entry : getReferences()
				.entrySet()) {
			final ReferenceModel referenceModel = entry.getValue();

			// Initialize reference bindings
			try {
				// Expects the binding created by initializeReferenceBindings; a reference whose
				// binding was never created fails here.
				referenceModel.getBinding().getBinding().init();
				PolicyUtil.enablePolicy(referenceModel.getBinding()
						.getBindingConfiguration(), referenceModel
						.getPromotedReferenceName(),
						appModel.getModel(),
						ResourcePolicyContext.ResourceType.ReferenceBinding);
				// The engine-facing endpoint is wrapped so that it carries the component,
				// reference, application name, version and bundle. The wrapper is what the
				// reference model stores.
				ReferenceEndpoint referenceEndpoint = referenceModel
						.getBinding().getBinding().createReferenceEndpoint();
				ReferenceEndpointWrapper endpoint = new ReferenceEndpointWrapper(
						this.name, referenceModel.getName(),
						appModel.getModel().adapt(Application.class)
								.getName(),
						appModel.getModel().adapt(Application.class)
								.getVersion(), referenceEndpoint, appModel
								.getModel().getBundle());
				referenceModel.setReferenceEndpoint(endpoint);
				// The undo record is added before the endpoint starts, so a failing start also
				// destroys this reference's bindings.
				final ChangeRecord change = new ChangeRecord() {

					public void onSuccess() throws BaseException {
						// do nothing
					}

					// The map key and model are captured so a later failure can stop this endpoint
					// and destroy its binding.
					public void onFailure() {
						BWComponentImpl.this.destroyReferenceBindings(
								entry.getKey(), referenceModel);
					}
				};
				changes.add(change);
				// start the reference endpoint when it was just created
				referenceModel.getReferenceEndpoint().start();
			} catch (Exception ex) {
				// A NullPointerException is logged with its stack trace before being wrapped,
				// because its message alone is usually empty.
				if (ex instanceof NullPointerException) {
					logger.error(ex.getMessage(), ex);
				}
				throw ChangeRecord
						.handleFailureWithThrow(
								changes,
								new BaseException(
										RuntimeMessageBundle.BW_EXCP_BNDG_REF_INIT,
										new Object[] {
												referenceModel.getBinding()
														.getName(), getName() },
										ex));
			}
		}

		// Runs only after every reference is ready. If engine init fails, all references
		// initialized so far are rolled back.
		try {
			// Initialize component in BW Engine
			bwComponentHandle.initComponent();
			// Set only on success, so startComponent and destroyComponent skip a component whose
			// engine init threw.
			initialized = true;
		} catch (Exception ex) {
			if (ex instanceof NullPointerException) {
				logger.error(ex.getMessage(), ex);
			}
			throw ChangeRecord.handleFailureWithThrow(changes,
					new BaseException(
							RuntimeMessageBundle.BW_EXCP_COMPONENT_INIT,
							new Object[] { getName() }, ex));
		}
		// Services are initialized only after the engine component exists, because their endpoints
		// come from the handle.
		for (final Map.Entry<String, ServiceModel> entry : getServices().entrySet()) {
			final ServiceModel serviceModel = entry.getValue();
			String bindingName = null;
			// Initialize service bindings
			try {
				// At most one undo record per service is made, even with several bindings. Its
				// onFailure destroys all bindings of that service.
				ChangeRecord change = null;
				for (final ServiceBindingModel bmodel : serviceModel
						.getBindings()) {
					ServiceEndpoint serviceEndpoint = bmodel.getEndpoint();
					// Bindings that already hold an endpoint are skipped, so running this again
					// creates endpoints only for new bindings.
					if (serviceEndpoint == null) {
						// Kept for the error message, and names the binding being processed when a
						// failure happens.
						bindingName = bmodel.getName();
						serviceEndpoint = bwComponentHandle.getServiceEndpoint(
								serviceModel.getName(),
								bmodel.getMessageDataModel(),
								bmodel.getEndpointRegulator());
						// The regulator gets the raw engine endpoint, while the binding model
						// stores the proxy built below. activateServiceEndpoints later casts to
						// that proxy type.
						bmodel.getEndpointRegulator().init(serviceEndpoint);

						PolicyUtil.enablePolicy(bmodel
								.getBindingConfiguration(), serviceModel
								.getPromotedServiceName(),
								appModel.getModel(),
								ResourcePolicyContext.ResourceType.ServiceBinding);

						BWServiceEndpointRequestHandlerProxy proxy = new BWServiceEndpointRequestHandlerProxy(
								this.name, serviceModel.getName(),
								bwComponentContextImpl.getApplicationName(),
								appModel.getModel()
										.adapt(Application.class).getVersion(),
								serviceEndpoint, appModel.getModel()
										.getBundle());
						bmodel.setEndpoint(proxy);
						if (change == null) {
							change = new ChangeRecord() {

								public void onSuccess() throws BaseException {
									// do nothing
								}

								public void onFailure() {
									BWComponentImpl.this
											.destroyServiceBindings(serviceModel
													.getName(), serviceModel);
								}
							};
							changes.add(change);
						}
					}
				}
			} catch (final Exception be) {
				// As with references, a NullPointerException is logged with its stack trace before
				// the rollback wraps it with the binding name.
				if (be instanceof NullPointerException) {
					logger.error(be.getMessage(), be);
				}
				throw ChangeRecord
						.handleFailureWithThrow(
								changes,
								new BaseException(
										RuntimeMessageBundle.BW_EXCP_BNDG_SVC_INIT,
										new Object[] { bindingName, getName() },
										be));
			}
		}
	}

	/**
	 * Starts BW Component in BW engine instance
	 * 
	 * @throws BaseException
	 */
	void startComponent() throws BaseException {

		// Unlike startProcessStarters, this also requires initialized, so a component whose engine
		// init failed is never started.
		Application app = appModel
				.getModel().adapt(Application.class);
		BWEngine engine = app.adapt(BWEngine.class);
		if (engine == null) {
			if (logger.isDebugEnabled()) {
				logger.debug(RuntimeMessageBundle.BW_PH_NO_ENGINE.format());
			}
			return;
		}

		if (engine.isDestroyed()) {
			if (logger.isDebugEnabled()) {
				logger.debug(RuntimeMessageBundle.BW_PH_ENG_DSTRY.format());
			}
			return;
		}

		if (bwComponentHandle == null || !bwComponentHandle.isValid()
				|| !initialized) {
			if (logger.isDebugEnabled()) {
				logger.debug(RuntimeMessageBundle.BW_PH_NO_START
						.format(getState()));
			}
			return;
		}

		if (logger.isTraceEnabled()) {
			logger.trace(RuntimeMessageBundle.BW_FRWK_TRACE_FORMAT1
					.format(new StringBuilder("Starting BW Component ").append(
							name).toString()));
		}
		// started becomes true only once the engine call has returned normally.
		bwComponentHandle.startComponent();
		this.started = true;

		if (logger.isDebugEnabled()) {
			logger.debug(RuntimeMessageBundle.BW_CMP_STARTED.format(name,
					app.getName(), app.getVersion()));
		}
	}

	/**
	 * Stops BW Component in BW engine instance
	 */
	void stopComponent() {
		Application app = appModel
				.getModel().adapt(Application.class);
		BWEngine engine = app.adapt(BWEngine.class);
		// A missing or destroyed engine is reported with the same no-engine message in both cases.
		if (engine == null || engine.isDestroyed()) {
			if (logger.isDebugEnabled()) {
				logger.debug(RuntimeMessageBundle.BW_PH_NO_ENGINE.format());
			}
			return;
		}
		// BW component Handle is null or it is not valid. do nothing and return
		// gracefully
		if (bwComponentHandle == null || !bwComponentHandle.isValid()) {
			return;
		}
		// Cleared before the engine call, so the flag reads stopped even if the forced stop fails.
		this.started = false;

		if (logger.isTraceEnabled()) {
			logger.trace(RuntimeMessageBundle.BW_FRWK_TRACE_FORMAT1
					.format(new StringBuilder("Stopping BW Component [").append(
							name).append("]").toString()));
		}
		try {
			// Engine errors are logged, not thrown, so callers that stop several components
			// continue past a failure.
			bwComponentHandle.stopComponentForceful();
			if (logger.isDebugEnabled()) {
				logger.debug(RuntimeMessageBundle.BW_CMP_STOPPED.format(name,
						app.getName(), app.getVersion()));
			}
		} catch (BWEngineException | BWEngineContainingException e) {
			logger.error(RuntimeMessageBundle.BW_CMP_STOP_ERROR.format(
					getName(), FormatException.getFormatedMessage(e)), e);
		}
	}

	/**
	 * destroys Component in BW engine instance. destruction occurs in 3 steps.
	 * <ol>
	 * <li>Destroys service bindings</li>
	 * <li>Destroys Reference and stop reference Endpoints</li>
	 * <li>calls engine's {@link BWComponentHandle#destroyComponent()
	 * destroyComponent()} method</li>
	 * </ol>
	 */
	private void destroyComponent() {
		// Teardown mirrors initialization in reverse: services first, then references, then the
		// engine component.
		Application app = appModel
				.getModel().adapt(Application.class);
		BWEngine bwEngine = app.adapt(BWEngine.class);
		if (bwEngine == null) {
			if (logger.isDebugEnabled()) {
				logger.debug(RuntimeMessageBundle.BW_PH_NO_ENGINE.format());
			}
			return;
		}
		if (bwEngine.isDestroyed()) {
			if (logger.isDebugEnabled()) {
				logger.debug(RuntimeMessageBundle.BW_PH_ENG_DSTRY.format());
			}
			return;
		}

		// BW component Handle is null or it is not valid. do nothing and return
		// gracefully
		if (bwComponentHandle == null || !bwComponentHandle.isValid()
				|| !initialized) {
			return;
		}
		// Cleared before any binding is destroyed, so a second call returns at the guard above and
		// does not destroy twice.
		initialized = false;
		if (logger.isDebugEnabled()) {
			logger.debug(RuntimeMessageBundle.BW_FRWK_DEBUG_FORMAT1
					.format(new StringBuilder(
							"Destroying service bindings for BW Component [")
							.append(name).append("] in Application [")
							.append(app.getName()).append(":")
							.append(app.getVersion()).append("]").toString()));
		}
		for (Map.Entry<String, ServiceModel> entry : getServices().entrySet()) {
			// Each service's bindings list is emptied, so no later activation finds endpoints for
			// it.
			destroyServiceBindings(entry.getKey(), entry.getValue());
		}

		if (logger.isDebugEnabled()) {
			logger.debug(RuntimeMessageBundle.BW_FRWK_DEBUG_FORMAT1
					.format(new StringBuilder(
							"Destroying reference bindings for BW Component [")
							.append(name).append("] in Application [")
							.append(app.getName()).append(":")
							.append(app.getVersion()).append("]").toString()));
		}
		for (Map.Entry<String, ReferenceModel> entry : getReferences().entrySet()) {
			destroyReferenceBindings(entry.getKey(), entry.getValue());
		}
		// Errors from the engine's destroy are only logged as warnings, so doStop still goes on to
		// uninstall.
		try {
			bwComponentHandle.destroyComponent();
		} catch (BWEngineException | BWEngineContainingException e) {
			if (logger.isWarnEnabled()) {
				logger.warn(RuntimeMessageBundle.BW_CMP_DESTRY_ERROR.format(
						getName(), app.getName(), app.getVersion(),
						FormatException.getFormatedMessage(e)), e);
			}
		}
	}

	/**
	 * Uninstall BW Component from engine instance
	 */
	private void uninstallComponent() {
		// The outer finally runs on every path, including the early returns, so the context is
		// closed and the handle dropped even when no engine is available.
		try {
			Application application = appModel
					.getModel().adapt(Application.class);
			BWEngine engine = application.adapt(BWEngine.class);
			if (engine == null) {
				if (logger.isDebugEnabled()) {
					logger.debug(RuntimeMessageBundle.BW_PH_NO_ENGINE.format());
				}
				return;
			}
			if (engine.isDestroyed()) {
				if (logger.isDebugEnabled()) {
					logger.debug(RuntimeMessageBundle.BW_PH_ENG_DSTRY.format());
				}
				return;
			}
			if (bwComponentHandle == null) {
				return;
			}
			if (logger.isTraceEnabled()) {
				logger.trace(RuntimeMessageBundle.BW_FRWK_TRACE_FORMAT1
						.format(new StringBuilder("Uninstalling BW component ")
								.append(name).toString()));
			}
			try {
				// Handing the handle back to the engine is the counterpart of installComponent;
				// failures are logged as warnings.
				engine.unInstallComponent(bwComponentHandle);
			} catch (BWEngineException | BWEngineContainingException e) {
				if (logger.isWarnEnabled()) {
					logger.warn(RuntimeMessageBundle.BW_CMP_UNINSTALL_ERROR
							.format(name, FormatException.getFormatedMessage(e)),
							e);
				}
			} finally {
				// Both flags are reset whether or not the uninstall succeeded.
				initialized = false;
				started = false;
			}
		} finally {
			bwComponentContextImpl.close();
			bwComponentHandle = null;
		}
	}

	/**
	 * Starts process starters of Component in BW Engine instance.
	 * 
	 * @throws BaseException
	 */
	private void startProcessStarters() throws BaseException {
		// Needs only a valid handle, not initialized. A stale or missing handle makes this a
		// logged no-op instead of an error.
		BWEngine engine = appModel.getModel()
				.adapt(Application.class).adapt(BWEngine.class);
		if (engine == null) {
			if (logger.isDebugEnabled()) {
				logger.debug(RuntimeMessageBundle.BW_PH_NO_ENGINE.format());
			}
			return;
		}
		if (engine.isDestroyed()) {
			if (logger.isDebugEnabled()) {
				logger.debug(RuntimeMessageBundle.BW_PH_ENG_DSTRY.format());
			}
			return;
		}

		// BW component Handle is null or it is not valid. do nothing and return
		// gracefully
		if (bwComponentHandle == null || !bwComponentHandle.isValid()) {
			if (logger.isDebugEnabled()) {
				logger.debug(RuntimeMessageBundle.BW_PH_NO_START
						.format(getState()));
			}
			return;
		}
		if (logger.isTraceEnabled()) {
			logger.trace(RuntimeMessageBundle.BW_FRWK_TRACE_FORMAT1
					.format(new StringBuilder(
							"Starting process starters of BW component ")
							.append(name).toString()));
		}
		bwComponentHandle.startComponentProcessStarters();
		if (logger.isDebugEnabled()) {
			logger.debug(RuntimeMessageBundle.BW_CMP_STARTED.format(name));
		}
	}

	/**
	 * Stops process starters of Component in BW Engine instance.
	 */
	private void stopProcessStarters() {
		// Returns silently on every guard, with no debug logging unlike the start path, so stop is
		// quiet when nothing is installed.
		BWEngine engine = appModel.getModel()
				.adapt(Application.class).adapt(BWEngine.class);
		if (engine == null || engine.isDestroyed()) {
			return;
		}
		// BW component Handle is null or it is not valid. do nothing and return
		// gracefully
		if (bwComponentHandle == null || !bwComponentHandle.isValid()) {
			return;
		}

		if (logger.isTraceEnabled()) {
			logger.trace(RuntimeMessageBundle.BW_FRWK_TRACE_FORMAT1
					.format(new StringBuilder(
							"Stopping process starters of BW component ")
							.append(name).toString()));
		}
		try {
			// Only the starters are stopped here; the engine component stays started until
			// stopComponent runs.
			bwComponentHandle.stopComponentProcessStarters();
			if (logger.isDebugEnabled()) {
				logger.debug(RuntimeMessageBundle.BW_CMP_STOPPED.format(getName()));
			}
		} catch (BWEngineException | BWEngineContainingException e) {
			if (logger.isWarnEnabled()) {
				logger.warn(RuntimeMessageBundle.BW_CMP_STOP_ERROR.format(
						getName(), FormatException.getFormatedMessage(e)), e);
			}
		}
	}

	/**
	 * Starts services endpoint.
	 * 
	 * @throws BaseException
	 *             if starting endpoints fails
	 */
	void activateServiceEndpoints() throws BaseException {
		// Failures are collected rather than thrown at once. Within one service, a failing binding
		// skips that service's remaining bindings, but other services are still attempted. An
		// aggregate is thrown when at least one child exists.
		ContainingException errors = new ContainingException(
				RuntimeMessageBundle.BW_PH_SERVICE_ACTIVATION_ERROR,
				new Object[] { name });
		for (String serviceName : getServices().keySet()) {
			try {
				ServiceModel model = getServices().get(serviceName);
				for (ServiceBindingModel serviceBindingModel : model
						.getBindings()) {
					((BWServiceEndpointRequestHandlerProxy)serviceBindingModel.getEndpoint()).start();
				}
			} catch (Exception e) {
				if (logger.isDebugEnabled()) {
					logger.debug(RuntimeMessageBundle.BW_FRWK_DEBUG_FORMAT1
							.format("start of binding failed"), e);
				}
				errors.addChild(e);
			}
		}
		if (errors.getChildCount() > 0) {
			throw errors;
		}
	}

	/**
	 * Stops service endpoints
	 */
	void deactivateServiceEndpoints() {
		// Nothing is caught here, so an exception from one stop propagates to the caller and the
		// remaining endpoints are not visited.
		for (String serviceName : getServices().keySet()) {
			ServiceModel model = getServices().get(serviceName);
			for (ServiceBindingModel serviceBindingModel : model.getBindings()) {
				((BWServiceEndpointRequestHandlerProxy)serviceBindingModel.getEndpoint()).stop();

			}
		}

	}

	/**
	 * Initializes all service bindings that were part of component model.
	 * 
	 * @param serviceName
	 *            Name of the service
	 * @param serviceModel
	 *            Service model
	 * @throws BaseException
	 */
	void initializeServiceBindings(String serviceName,
			ServiceModel serviceModel) throws BaseException {
		// Only picks a regulator and data model per binding; endpoints are created later in
		// initializeComponent. This needs a live engine, since its supported data models are read
		// right away without a null check.
		if (serviceModel.getBindings().isEmpty()) {
			return;
		}
		Endpoint.MessageDataModel[] datamodels = appModel
				.getModel().adapt(Application.class).adapt(BWEngine.class)
				.getEndpointMessageDataModel();
		Set<Endpoint.MessageDataModel> dataModels = new HashSet<Endpoint.MessageDataModel>(
				Arrays.asList(datamodels));
		try {
			for (ServiceBindingModel bmodel : serviceModel.getBindings()) {
				ServiceEndpointRegulator serviceEndpointRegulator = null;
				ServiceEndpointConfigurationImpl serviceEndpointConfiguration = new ServiceEndpointConfigurationImpl(
						serviceModel, bmodel);
				// Puts the module's OSGi bundle into the endpoint parameters under the ".bundle"
				// key, alongside any adjunct properties.
				serviceEndpointConfiguration.getParameters().put(".bundle",
						appModel.getModel().getBundle());
				BindingConfiguration endpointBindingConfiguration = new BindingConfigurationImpl(
						serviceEndpointConfiguration, bmodel
								.getBindingConfiguration());
				// Tries factories in map order. IllegalBindingConfigurationException means the
				// factory does not support this binding, and any other exception is logged. Both
				// cases move on to the next factory, while a factory that returns normally ends
				// the search.
				for (BindingFactory bcf : appModel.getModel()
						.adapt(BindingsMap.class).values()) {
					try {
						serviceEndpointRegulator = bcf.createServiceBinding(
								endpointBindingConfiguration,
								bindingContextImpl);
					} catch (IllegalBindingConfigurationException e) {
						if (logger.isDebugEnabled()) {
							logger.debug(RuntimeMessageBundle.BW_BF_CFG_NOTSUPP
									.format(bcf));
						}
						continue;
					} catch (Exception ex) {
						logger.error(RuntimeMessageBundle.BW_BF_CFG_ERROR
								.format(bcf), ex);
						continue;
					}
					break;
				}
				// Covers both "no factory accepted" and "the accepting factory returned null".
				if (serviceEndpointRegulator == null) {
					throw new BaseException(
							RuntimeMessageBundle.BW_EXCP_BINDING_UNSUPP,
							new Object[] { bmodel.getName() });
				}

				// Resource dependencies the binding needs go onto the application module, not this
				// component. A dependency entry missing name or type surfaces here as a wrapped
				// init error.
				addBindingDependencies(
						serviceEndpointRegulator.getDependencies(), appModel);

				bmodel.setEndpointRegulator(serviceEndpointRegulator);
				Endpoint.MessageDataModel selectedDataModel = null;

				// The regulator's order is the preference order. For example, if the regulator
				// offers [A, B] and the engine supports only B, then B is chosen; with no overlap,
				// initialization fails.
				for (Endpoint.MessageDataModel datamodel : serviceEndpointRegulator
						.getMessageDataModel()) {
					if (dataModels.contains(datamodel)) {
						selectedDataModel = datamodel;
						break;
					}
				}
				if (selectedDataModel == null) {
					throw new BaseException(RuntimeMessageBundle.BW_EXCP_BF_CFG);
				}
				bmodel.setMessageDataModel(selectedDataModel);
			}
		} catch (BaseException be) {
			// BaseExceptions pass through unchanged; any other exception is wrapped with the
			// service name.
			throw be;
		} catch (final Exception ex) {
			throw new BaseException(
					RuntimeMessageBundle.BW_EXCP_BINDING_INIT,
					new Object[] { serviceName }, ex);
		}
	}

	/**
	 * Destroys all service bindings that were part of component model.
	 * 
	 * @param serviceName
	 *            Name of the service
	 * @param serviceModel
	 *            Service model
	 */
	private void destroyServiceBindings(String serviceName,
			ServiceModel serviceModel) {
		// Errors are handled per binding, so one failing destroy does not stop cleanup of the
		// others.
		if (serviceModel.getBindings().isEmpty()) {
			return;
		}
		for (ServiceBindingModel bmodel : serviceModel.getBindings()) {
			// destroy binding
			try {
				if (bmodel.getBinding() != null) {
					bmodel.getBinding().destroy();
				}
				if (bmodel.getEndpointRegulator() != null) {
					bmodel.getEndpointRegulator().destroy();
				}
			} catch (Exception e) {
				logger.warn(RuntimeMessageBundle.BW_WARN_BF_DESTRY.format(
						bmodel.getName(), FormatException
								.getFormatedMessage(e)), e);
			}

			// clean up
			bmodel.setBinding(null);
			bmodel.setEndpointRegulator(null);
			bmodel.setEndpoint(null);
		}
		// Emptying the list means activation and the service loop of initializeComponent find
		// nothing for this service afterwards.
		serviceModel.getBindings().clear();
	}

	/**
	 * Initialize reference bindings that were part of component model.
	 * 
	 * @param referenceName
	 *            Name of the reference.
	 * @param referenceModel
	 *            Reference model
	 * @throws BaseException
	 *             if no binding factory supports the binding or any exception
	 *             occurs while creating binding
	 */
	void initializeReferenceBindings(String referenceName,
			ReferenceModel referenceModel) throws BaseException {
		// A reference with no binding model is skipped. This is also the case after
		// destroyReferenceBindings, which clears that model.
		if (referenceModel.getBinding() == null) {
			return;
		}
		try {
			ReferenceBindingModel bmodel = referenceModel.getBinding();
			ReferenceBinding referenceBinding = null;
			ReferenceEndpointConfigurationImpl referenceEndpointConfiguration = new ReferenceEndpointConfigurationImpl(
					referenceModel, bmodel);
			referenceEndpointConfiguration.getParameters().put(".bundle",
					appModel.getModel().getBundle());
			BindingConfiguration endpointBindingConfiguration = new BindingConfigurationImpl(
					referenceEndpointConfiguration,
					bmodel.getBindingConfiguration());
			for (BindingFactory bcf : appModel.getModel()
					.adapt(BindingsMap.class).values()) {
				try {
					ReferenceBinding rBinding = bcf.createReferenceBinding(
							endpointBindingConfiguration, bindingContextImpl);
					// A null binding is turned into an exception so that it is logged like other
					// factory errors and the next factory is tried.
					if (rBinding == null) {
						throw new IllegalArgumentException();
					}
					// Runs before the binding is accepted. If it throws, this factory is skipped,
					// but any dependencies registered before the throw stay on the module.
					addBindingDependencies(rBinding.getDependencies(),
							appModel);
					referenceBinding = rBinding;
				} catch (IllegalBindingConfigurationException e) {
					if (logger.isDebugEnabled()) {
						logger.debug(RuntimeMessageBundle.BW_BF_CFG_NOTSUPP
								.format(bcf));
					}
					continue;
				} catch (Exception ex) {
					logger.error(RuntimeMessageBundle.BW_BF_CFG_ERROR
							.format(bcf), ex);
					continue;
				}
				// Reached only after a factory produced a binding and its dependencies were
				// registered.
				break;
			}
			if (referenceBinding == null) {
				throw new BaseException(
						RuntimeMessageBundle.BW_EXCP_BINDING_UNSUPP,
						new Object[] { bmodel.getName() });
			}
			bmodel.setBinding(referenceBinding);
		} catch (BaseException be) {
			throw be;
		} catch (final Exception ex) {
			throw new BaseException(
					RuntimeMessageBundle.BW_EXCP_BINDING_INIT,
					new Object[] { referenceName }, ex);
		}
	}

	/**
	 * Adds dependencies present in binding as ResourceDependency into the BW
	 * app model if the dependency not already present in appModel.
	 * 
	 * @param dependencies
	 * @param appModel
	 */
	private void addBindingDependencies(
			List<Map<String, String>> dependencies, BWApplicationModuleImpl appModel) {
		// Each entry must carry "name" and "type". The type is read as a QName string and the name
		// is the resource's name.
		for (Map<String, String> dependency : dependencies) {
			// This local name is the resource's name and shadows the component's field of the same
			// name for the rest of the loop.
			String name = dependency.get("name");
			String type = dependency.get("type");
			if (name != null && type != null) {
				addBindingDependency(name, type, appModel);
			} else
				throw new IllegalArgumentException(
						"name and type are mandatory arguments for the dependencies");
		}
	}

	/**
	 * Checks if the given resourceDependency pre-exists in App model or not. if
	 * it does not pre-exist, creates a new resource dependency and adds it to
	 * the APP model.
	 * 
	 * @param name
	 * @param type
	 * @param appModel
	 */
	private void addBindingDependency(String name, String type,
			BWApplicationModuleImpl appModel) {
		ResourceDependency dep = null;
		// The search is for an existing ResourceDependency with the same name and QName type, so
		// two bindings that need the same resource share one dependency.
		for (Dependency<?> d : appModel.dependencyDescriptor.getDependencies()) {
			if (!(d instanceof ResourceDependency))
				continue;
			ResourceDependency rd = (ResourceDependency) d;
			// QName.valueOf accepts "{namespace}local" or a bare local part; types are compared as
			// QNames, not as raw strings.
			QName rtype = QName.valueOf(type);
			if (rd.getName().equals(name) && rd.getType().equals(rtype)) {
				dep = rd;
				break;
			}
		}
		if (dep == null) {
			EventRecorder eventRecorder = appModel.model
					.adapt(Application.class).adapt(EventRecorder.class);
			String appName = appModel.model
					.adapt(Application.class).getName();
			String appVersion = appModel.model
					.adapt(Application.class).getVersion();
			ResourceProperty property = new ResourceProperty(name, name, null,
					QName.valueOf(type));

			ResourceDependency rd = new ResourceDependency(appModel.getModel()
					.getBundle().getBundleContext(), property, eventRecorder,
					appName, appVersion);
			// Added to the module's descriptor, so the whole module waits for the resource, not
			// just this component.
			appModel.dependencyDescriptor.addDependency(rd);
		}

	}

	/**
	 * Destroys reference bindings and stop reference endpoint
	 * 
	 * @param referenceName
	 *            Name of the reference
	 * @param referenceModel
	 *            reference model
	 */
	private void destroyReferenceBindings(String referenceName,
			ReferenceModel referenceModel) {
		// With no binding model, neither the endpoint nor the binding is touched.
		if (referenceModel.getBinding() == null) {
			return;
		}
		if (referenceModel.getReferenceEndpoint() != null) {
			// The endpoint is stopped before its binding is destroyed, the reverse of the order
			// used in initializeComponent.
			referenceModel.getReferenceEndpoint().stop();
		}
		ReferenceBindingModel bmodel = referenceModel.getBinding();
		// destroy binding
		try {
			if (bmodel.getBinding() != null) {
				bmodel.getBinding().destroy();
			}
		} catch (Exception e) {
			logger.warn(RuntimeMessageBundle.BW_WARN_BF_DESTRY.format(bmodel
					.getName(), FormatException.getFormatedMessage(e)), e);
		}

		// clean up
		bmodel.setBinding(null);
		referenceModel.setReferenceEndpoint(null);
		referenceModel.setBinding(null);
	}

	@Override
	public String toString() {
		// Produces a string like "BWComponent [name=x,state=Resolved]". When dependencies are
		// unresolved, a ",unresolvedDep={...}" section is added, with a comma after each entry.
		StringBuilder sb = new StringBuilder();
		sb.append("BWComponent [name=").append(name).append(",state=")
				.append(getState());
		if (dependencyDescriptor != null
				&& !dependencyDescriptor.getUnresolvedDependencies().isEmpty()) {
			sb.append(",unresolvedDep={");
			for (Dependency<?> dep : dependencyDescriptor
					.getUnresolvedDependencies()) {
				sb.append(dep).append(",");
			}
			sb.append("}");
		}
		sb.append("]");
		return sb.toString();
	}

	/**
	 * Computes component name
	 * 
	 * @param model
	 *            application model
	 * @param comp
	 *            component model
	 * @return Component name
	 */
	private static String computeComponentName(BWModuleImpl model,
			final Component comp) {
		// The component name is just the SCA component's own name.
		return comp.getName();
	}

	/**
	 * @return DTO Representation for BW Component
	 */
	com.tibco.bw.thor.management.model.node.Component toDTO() {
		Collection<com.tibco.bw.thor.management.model.node.Dependency> deps = new ArrayList<com.tibco.bw.thor.management.model.node.Dependency>(
				dependencyDescriptor.getDependencies().size());
		for (Dependency<?> dep : dependencyDescriptor.getDependencies()) {
			// When a dependency has no QName type, its target class is used instead. For example,
			// ComponentStateDependency returns a null type, so its ComponentState class name is
			// used.
			String type = dep.getType() != null ? dep.getType().toString()
					: new StringBuilder().append(dep.getTargetType())
							.toString();

			deps.add(new com.tibco.bw.thor.management.model.node.Dependency(dep
					.toString(), type, dep.getState().toString()));
		}

		Collection<com.tibco.bw.thor.management.model.node.Dependency> unresolveddeps = new ArrayList<com.tibco.bw.thor.management.model.node.Dependency>(
				dependencyDescriptor.getUnresolvedDependencies().size());
		for (Dependency<?> dep : dependencyDescriptor
				.getUnresolvedDependencies()) {
			String type = dep.getType() != null ? dep.getType().toString()
					: new StringBuilder().append(dep.getTargetType())
							.toString();
			unresolveddeps
					.add(new com.tibco.bw.thor.management.model.node.Dependency(
							dep.toString(), type, dep.getState().toString()));
		}

		com.tibco.bw.thor.management.model.node.Process process;
		Collection<Dependency<BWProcess.ProcessState>> coll = dependencyDescriptor
				.getDependencies(BWProcess.ProcessState.class);
		// Takes the first process-state dependency and casts it to ProcessStateDependency, so one
		// such dependency of that class must have been registered.
		ProcessStateDependency dep = (ProcessStateDependency) coll.iterator()
				.next();
		if (dep != null) {
			if (dep.getProcess() != null) {
				process = dep.getProcess().toDTO();
			} else {
				// The process is known by name but not yet available, so a placeholder with state
				// "Unknown" and empty lists is reported.
				process = new com.tibco.bw.thor.management.model.node.Process(
						dep.getName(), appModel.getModel().getName(),
						appModel.getModel().getVersion(), "Unknown", true,
						new ArrayList<>(),
						new ArrayList<>());
			}
		} else {
			process = new com.tibco.bw.thor.management.model.node.Process(
					processName, appModel.getModel().getName(),
					appModel.getModel().getVersion(), "Unknown", true,
					new ArrayList<>(),
					new ArrayList<>());
		}
		com.tibco.bw.thor.management.model.node.Component.ComponentStatus status;

		// The engine status is mapped by constant name, so every engine activation and starter
		// state name must exist in the management enums, or valueOf throws. With no handle, both
		// are reported as Unknown.
		if (bwComponentHandle != null) {
			BWComponentStatus bwstatus = bwComponentHandle.getComponentStatus();
			status = new com.tibco.bw.thor.management.model.node.Component.ComponentStatus(
					com.tibco.bw.thor.management.model.node.Component.ComponentStatus.Activation
							.valueOf(bwstatus.getActiviationState().toString()),
					com.tibco.bw.thor.management.model.node.Component.ComponentStatus.StarterState
							.valueOf(bwstatus.getStarterState().toString()));
		} else {
			status = new com.tibco.bw.thor.management.model.node.Component.ComponentStatus(
					com.tibco.bw.thor.management.model.node.Component.ComponentStatus.Activation.Unknown,
					com.tibco.bw.thor.management.model.node.Component.ComponentStatus.StarterState.Unknown);

		}
		return new com.tibco.bw.thor.management.model.node.Component(name,
				process, state.toString(), status, deps, unresolveddeps);
	}

	ComponentStateDependency getComponentStateDependency() {
		return componentStateDependency;
	}

	/**
	 * Exposes this component's state as a dependency that others can observe. Only the Resolved or
	 * Unresolved value is published, not the full ComponentState.
	 */
	class ComponentStateDependency implements
			Dependency<ComponentState>, Dependency.DependencyStateObservable {

		private final BWComponentImpl impl;
		/**
		 * A HashSet, so adding the same listener twice registers it only once.
		 */
		private final Collection<DependencyStateChangeListener> listeners;
		private DependencyState currentState;

		ComponentStateDependency(BWComponentImpl owner) {
			this.impl = owner;
			this.listeners = new HashSet<DependencyStateChangeListener>();
			// Seeded from the owner's state at construction, so the first stateChanged call only
			// fires if the mapped value differs.
			this.currentState = getDepState(owner.getState());
		}

		public void addDependencyStateChangeListener(DependencyStateChangeListener listener) {
			listeners.add(listener);
		}

		public void removeDependencyStateChangeListener(
				DependencyStateChangeListener listener) {
			listeners.remove(listener);
		}

		@Override
		public String getName() {
			return impl.getName();
		}

		@Override
		public DependencyState getState() {
			return currentState;
		}

		@Override
		public QName getType() {
			// not currently supported
			return null;
		}

		@Override
		public ComponentState getTarget() {
			return impl.getState();
		}

		@Override
		public Class<ComponentState> getTargetType() {
			return ComponentState.class;
		}

		@Override
		public String toString() {
			return new StringBuilder("CompStateDep(").append(getName())
					.append(")").toString();
		}

		/**
		 * Listeners hear only real transitions of the mapped state. For example, Disabled to
		 * Unresolved maps to Unresolved on both sides and fires nothing.
		 */
		void stateChanged(ComponentState cs) {
			final DependencyState ds = getDepState(cs);
			if (currentState != ds) {
				currentState = ds;
				for (DependencyStateChangeListener l : listeners) {
					l.onStateChange(this, currentState);
				}
			}
		}

		/**
		 * Disabled and Unresolved both count as Unresolved; any other ComponentState constant is
		 * rejected with IllegalStateException.
		 */
		private DependencyState getDepState(ComponentState cs) {

			switch (cs) {
			case Disabled:
			case Unresolved:
				return DependencyState.Unresolved;
			case Resolved:
				return DependencyState.Resolved;
			default:
				throw new IllegalStateException("unknown state "
						+ impl.getState());
			}
		}
	}

	/**
	 * Describes one service binding to the binding factories; it is always inbound and has no
	 * endpoint URI.
	 */
	private static class ServiceEndpointConfigurationImpl implements
			ServiceEndpointConfiguration {

		private final ServiceModel serviceModel;
		private final ServiceBindingModel bindingModel;
		private final Map<String, Object> parameters;

		public ServiceEndpointConfigurationImpl(ServiceModel serviceModel,
				ServiceBindingModel bindingModel) {
			this.serviceModel = serviceModel;
			this.bindingModel = bindingModel;
			this.parameters = new HashMap<String, Object>();
			// Adjunct properties are copied as simple values into the parameters, and
			// initializeServiceBindings adds ".bundle" to the same map afterwards.
			if (bindingModel.getAdjunct() != null) {
				for (com.tibco.amf.sca.model.extensionpoints.Property p : this.bindingModel.getAdjunct()
						.getProperties()) {
					this.parameters.put(p.getName(), p.getSimpleValue());
				}
			}
		}

		public String getName() {
			return bindingModel.getName();
		}

		public String getEndpointURI() {
			return null;
		}

		public QName getInterface() {
			return serviceModel.getServiceInterface();
		}

		public Map<String, Object> getParameters() {
			return parameters;
		}

		public boolean isInbound() {
			return true;
		}

		public String getServiceName() {
			return serviceModel.getName();
		}

		@Override
		public String getPromotedName() {
			return serviceModel.getPromotedServiceName();
		}
	}

}
