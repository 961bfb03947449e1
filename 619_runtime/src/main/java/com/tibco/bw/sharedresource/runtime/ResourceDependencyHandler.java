/*
 * Manages the lifecycle of one shared resource, described by a ResourceReferenceDescriptor, inside
 * an OSGi framework. init builds a dependency graph that chains each declared reference dependency
 * (watched by a ReferenceTracker), the owning bundle's active state and an activation switch; a
 * DependencyStateListener turns SATISFIED and UNSATISFIED events into resolve and unresolve.
 * Resolving calls the resource manager's activate method, notifies listeners and registers the
 * resource as OSGi services, and unresolving undoes these steps in reverse order. State moves from
 * UNINITIALIZED to UNRESOLVED, between UNRESOLVED and RESOLVED, and ends in DESTROYED. Failures
 * along the way are appended to a shared diagnostics list that the management model exposes.
 */
package com.tibco.bw.sharedresource.runtime;

import com.tibco.bw.dependencyframework.DependencyListener;
import com.tibco.bw.dependencyframework.DependencyManager;
import com.tibco.bw.dependencyframework.DependencyState;
import com.tibco.bw.dependencyframework.builder.DependencyBuilder;
import com.tibco.bw.sharedresource.runtime.dependency.BundleActiveStateDependency;
import com.tibco.bw.sharedresource.runtime.dependency.ReferenceDependency;
import com.tibco.bw.sharedresource.runtime.dependency.ResourceActiveStateDependency;
import com.tibco.bw.sharedresource.runtime.exception.DiagnosticExceptionContainer;
import com.tibco.bw.sharedresource.runtime.exception.FormatException;
import com.tibco.bw.sharedresource.runtime.exception.ResourceException;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;
import org.osgi.framework.ServiceRegistration;
import org.osgi.util.tracker.ServiceTrackerCustomizer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ResourceDependencyHandler {

    /**
     * Tracker customizer for one dependency descriptor: when a matching service appears it calls
     * the resource manager's bind method, on modification the modified method, and on removal the
     * unbind method. It also keeps its own list of the references it currently tracks. The String
     * it returns, the descriptor name, is the tracked object the tracker passes back to
     * modifiedService and removedService.
     */
    private class ReferenceTracker<T> implements ServiceTrackerCustomizer<T, String> {

        private final ResourceDependencyDescriptor descriptor;
        /**
         * A synchronized list, because tracker callbacks run on whichever thread fires the service
         * event.
         */
        private final List<ServiceReference<T>> references = Collections.synchronizedList(new ArrayList<ServiceReference<T>>());

        public ReferenceTracker(ResourceDependencyDescriptor descriptor) {
            this.descriptor = descriptor;
        }

        @Override
        public String addingService(ServiceReference<T> reference) {
            try {
                // bindReference reports invocation failures as ResourceException, so they are
                // recorded here and the reference stays tracked.
                bindReference(reference, descriptor);
            } catch (ResourceException e) {
                logger.error(Messages.ERROR_NOTIFYING_REFERENCE_ADD.format(getResourceReferenceDescriptor().getName(), descriptor.getName()), e);
                diagnostics.add(new DiagnosticExceptionContainer(Messages.ERROR_NOTIFYING_REFERENCE_ADD.format(getResourceReferenceDescriptor().getName(), descriptor.getName()), e));
            }
            // The reference is added even when binding failed, so removedService later still runs
            // unbind and drops it from this list.
            references.add(reference);
            // Returning a non-null value tells the service tracker to keep tracking this service;
            // a null return would make it ignore the service.
            return descriptor.getName();
        }

        @Override
        public void modifiedService(ServiceReference<T> reference, String service) {
            // modifyReference handles and records its own failures, so nothing is caught here.
            modifyReference(reference, descriptor);
        }

        @Override
        public void removedService(ServiceReference<T> reference, String service) {
            try {
                unbindReference(reference, descriptor);
            } catch (ResourceException e) {
                logger.error(Messages.ERROR_NOTIFYING_REFERENCE_REMOVE.format(getResourceReferenceDescriptor().getName(), descriptor.getName()), e);
                diagnostics.add(new DiagnosticExceptionContainer(Messages.ERROR_NOTIFYING_REFERENCE_REMOVE.format(getResourceReferenceDescriptor().getName(), descriptor.getName()), e));
            }
            // Removal from the list happens whether or not unbinding reported an error.
            references.remove(reference);
        }

    }

    /**
     * Default method names, used when the descriptor names no bind or unbind method; a missing
     * default method is not logged, while a missing explicitly named one is.
     */
    private static final String BIND = "bind"; //$NON-NLS-1$
    private static final String UNBIND = "unbind"; //$NON-NLS-1$
    /**
     * Shared by all handlers; each new handler takes the next value for its id field, so the first
     * handler created gets 1.
     */
    private static long idCounter = 0;

    /**
     * checkTransition allows UNINITIALIZED to UNRESOLVED (init), UNRESOLVED to RESOLVED (resolve)
     * and RESOLVED to UNRESOLVED (unresolve); DESTROYED is set directly by destroy, without going
     * through that check.
     */
    public static enum State {
        UNINITIALIZED, UNRESOLVED, RESOLVED, DESTROYED,
    }

    protected final Logger logger = LoggerFactory.getLogger(getClass());

    /**
     * Exposed both through ResourceReferenceImpl.getID and through the management service's getID.
     */
    private final long id = ++idCounter;
    private final ResourceReferenceDescriptor referenceDescriptor;
    /**
     * Created on the first registerServices call and reused on every later resolve, so all resolve
     * cycles register the same ResourceReference object.
     */
    private ResourceReference resourceReference;
    /**
     * Holds every registration made by registerServices; unregisterServices drains it.
     */
    protected List<ServiceRegistration<?>> registrations = Collections.synchronizedList(new ArrayList<ServiceRegistration<?>>());
    private DependencyManager dependencyManager = null;
    private ResourceActiveStateDependency activeStateDependency;
    private BundleActiveStateDependency bundleDependency = null;
    /**
     * Starts as an empty list so that toString, getUnresolvedDependencies and getReferenceModels
     * can iterate it when no references are declared; createDependencyManager replaces it when
     * there are some.
     */
    private List<ReferenceDependency<?>> referenceDependencies = new ArrayList<ReferenceDependency<?>>();
    /**
     * Management service registered in init; stays null until then, which destroy checks.
     */
    private ServiceRegistration<ResourceDependencyHandlerManager> managerRegistration;
    /**
     * Appended to by tracker callbacks, the dependency listener and the invoke helpers;
     * getExceptions hands out this same list.
     */
    private final List<DiagnosticExceptionContainer> diagnostics = new ArrayList<DiagnosticExceptionContainer>();
    private final List<ResourceStateChangeListener> stateChangeListeners = new ArrayList<ResourceStateChangeListener>();

    private State state = State.UNINITIALIZED;

    public ResourceDependencyHandler(ResourceReferenceDescriptor resourceReference) {
        referenceDescriptor = resourceReference;
    }

    /**
     * The transition check comes first, so a second call throws before anything is registered. The
     * descriptor's listener is added before the manager starts, so it sees the first resolve.
     * State becomes UNRESOLVED before start(), so that if the manager reports SATISFIED while
     * starting, resolve's check (which needs UNRESOLVED) passes.
     */
    public void init() throws ResourceException {
        checkTransition(state, State.UNRESOLVED);
        addResourceStateChangeListener(referenceDescriptor.getResourceStateChangeListener());
        dependencyManager = createDependencyManager();
        setState(State.UNRESOLVED);
        // Registered with this bundle's Activator context rather than the resource's bundle, and
        // uses the resource configuration as its service properties; invokeActivateMethod
        // refreshes these properties after a successful activate call.
        managerRegistration = Activator.getBundleContext().registerService(ResourceDependencyHandlerManager.class,
                new ResourceDependencyHandlerManager(), Utils.toDictionary(getResourceReferenceDescriptor().getConfiguration()));
        dependencyManager.start();
        if (logger.isDebugEnabled()) {
            logger.debug(Messages.RESOURCE_INIT.format(getResourceReferenceDescriptor().getName()));
        }
    }

    /**
     * A second call only logs a warning. The management service is removed first, then the
     * dependency manager is stopped, the dependency and listener lists are cleared and the
     * resource services are unregistered. This method does not itself call the deactivate method
     * or notify listeners.
     */
    public void destroy() {
        if (state != State.DESTROYED) {
            if (managerRegistration != null) {
                managerRegistration.unregister();
            }
            dependencyManager.stop();
            referenceDependencies.clear();
            stateChangeListeners.clear();
            unregisterServices();
            setState(State.DESTROYED);
            if (logger.isDebugEnabled()) {
                logger.debug(Messages.RESOURCE_DESTROY.format(getResourceReferenceDescriptor().getName()));
            }
        } else {
            logger.warn(Messages.WARNING_HANDLER_DESTROYED.format());
        }
    }

    /**
     * Null listeners and listeners already present (by equals) are ignored, so a listener is
     * notified at most once per change.
     */
    public void addResourceStateChangeListener(ResourceStateChangeListener listener) {
        if (listener != null && !stateChangeListeners.contains(listener)) {
            stateChangeListeners.add(listener);
        }
    }

    /**
     * Calls the descriptor's no-argument activate method on the resource manager through
     * Utils.invokeMethod, which returns false when no such method is found. On success the
     * management service properties are refreshed from the current configuration. Any failure is
     * recorded and rethrown unchecked; this aborts resolve before listeners are notified or
     * services are registered, and the state stays UNRESOLVED. The DependencyStateListener only
     * catches ResourceException, so this exception escapes to the dependency framework.
     */
    private void invokeActivateMethod() {
        String activateMethod = getResourceReferenceDescriptor().getActivateMethod();
        if (activateMethod != null) {
            Object resourceManager = getResourceReferenceDescriptor().getResourceManager();
            try {
                boolean callMade = Utils.invokeMethod(resourceManager, activateMethod, null, null);
                // A missing activate method is only logged at debug level, and resolution goes on
                // as if activation had succeeded.
                if (callMade == false) {
                    if (logger.isDebugEnabled()) {
                        logger.debug(Messages.ERROR_ACTIVATE_METHOD_NOT_FOUND.format(activateMethod, getResourceReferenceDescriptor().getName()));
                    }
                } else {
                    if (managerRegistration != null) {
                        managerRegistration.setProperties(Utils.toDictionary((getResourceReferenceDescriptor().getConfiguration())));
                    }
                }
            } catch (Throwable e) {
                String errorMessage = Messages.ERROR_INVOKING_ACTIVATE_METHOD.format(activateMethod, getResourceReferenceDescriptor().getName(),
                        FormatException.getFormatedMessage(e));
                logger.error(errorMessage, e);
                diagnostics.add(new DiagnosticExceptionContainer(errorMessage, e));
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Mirrors invokeActivateMethod, except that failures are recorded but not rethrown, so
     * unresolve always goes on to set the UNRESOLVED state. Errors here are logged only when debug
     * logging is enabled.
     */
    private void invokeDeactivateMethod() {
        String deactivateMethod = getResourceReferenceDescriptor().getDeactivateMethod();
        if (deactivateMethod != null) {
            Object resourceManager = getResourceReferenceDescriptor().getResourceManager();
            try {
                boolean callMade = Utils.invokeMethod(resourceManager, deactivateMethod, null, null);
                if (callMade == false && logger.isDebugEnabled()) {
                    logger.debug(Messages.ERROR_DEACTIVATE_METHOD_NOT_FOUND.format(deactivateMethod, getResourceReferenceDescriptor().getName()));
                }
            } catch (Throwable e) {
                String errorMessage = Messages.ERROR_INVOKING_DEACTIVATE_METHOD.format(deactivateMethod, getResourceReferenceDescriptor().getName(),
                        FormatException.getFormatedMessage(e));
                if (logger.isDebugEnabled()) {
                    logger.debug(errorMessage, e);
                }
                diagnostics.add(new DiagnosticExceptionContainer(errorMessage, e));
            }
        }
    }

    /**
     * Lets outside code add entries to the same diagnostics list that the management model returns
     * from getExceptions.
     */
    public void addDiagnosticException(String message, Throwable cause) {
        diagnostics.add(new DiagnosticExceptionContainer(message, cause));
    }

    /**
     * Builds the service properties in this order: ".name" and ".type", then every configuration
     * entry, then the two deployment keys. A configuration key with the same name overrides an
     * earlier entry; for example, name "db", type "jdbc" and configuration {".name"="x", a=1} give
     * .name=x, .type=jdbc, a=1. The ResourceReference is registered through the resource bundle's
     * context, and then the resource object is registered under each business interface name with
     * the same properties.
     */
    private void registerServices() {
        String name = getResourceReferenceDescriptor().getName();
        String type = getResourceReferenceDescriptor().getType();

        if (logger.isDebugEnabled()) {
            logger.debug(Messages.RESOURCE_REGISTERING.format(name, type));
        }

        Hashtable<String, Object> properties = new Hashtable<String, Object>();
        properties.put(".name", name);
        properties.put(".type", type);

        Dictionary<String, ?> configuration = Utils.toDictionary(getResourceReferenceDescriptor().getConfiguration());
        if (configuration != null) {
            for (Enumeration<String> keys = configuration.keys(); keys.hasMoreElements(); ) {
                String key = keys.nextElement();
                properties.put(key, configuration.get(key));
            }
        }

        BundleContext bundleContext = getResourceReferenceDescriptor().getBundle().getBundleContext();
        ResourceReference ref = getOrCreateResourceReference();

        // The configuration must contain both deployment keys as Strings: Hashtable.put throws
        // NullPointerException for a null value, and the casts fail on any other type.
        properties.put(".deployment.name", (String) ref.getConfiguration().get(".deployment.name"));
        properties.put(".deployment.version", (String) ref.getConfiguration().get(".deployment.version"));
        ServiceRegistration<?> registration = bundleContext.registerService(ResourceReference.class, ref, properties);

        // Every registration is recorded so that unregisterServices can remove it when the
        // resource becomes unresolved or is destroyed.
        registrations.add(registration);

        String[] businessInterfaces = getResourceReferenceDescriptor().getBusinessInterfaces();
        if (businessInterfaces != null) {
            for (String businessInterface : businessInterfaces) {
                // Registered by interface name, so the framework checks that the resource object
                // is an instance of the class of that name, as seen from the resource's bundle.
                registration = bundleContext.registerService(businessInterface, getResourceReferenceDescriptor().getResource(), properties);
                registrations.add(registration);
            }
        }
        if (logger.isDebugEnabled()) {
            logger.debug(Messages.RESOURCE_REGISTER.format(getResourceReferenceDescriptor().getName()));
        }
    }

    private void unregisterServices() {
        if (logger.isDebugEnabled()) {
            logger.debug(Messages.RESOURCE_UNREGISTERING.format(getResourceReferenceDescriptor().getName(), getResourceReferenceDescriptor().getType()));
        }
        // Each registration is taken off the list before it is unregistered, so a failing
        // unregister never leaves it behind to be retried.
        while (!registrations.isEmpty()) {
            ServiceRegistration<?> registration = registrations.remove(0);
            try {
                // ServiceRegistration.unregister throws IllegalStateException when the
                // registration is already gone, for instance after the framework removed it on its
                // own.
                registration.unregister();
            } catch (IllegalStateException e) {
                // This is expected
            } catch (Exception e) {
                logger.error(Messages.RESOURCE_UNREGISTER_ERROR.format(getResourceReferenceDescriptor().getName()), e);
                diagnostics.add(new DiagnosticExceptionContainer(Messages.RESOURCE_UNREGISTER_ERROR.format(getResourceReferenceDescriptor().getName()),
                        e));
            }
        }
        if (logger.isDebugEnabled()) {
            logger.debug(Messages.RESOURCE_UNREGISTER.format(getResourceReferenceDescriptor().getName(), getResourceReferenceDescriptor().getType()));
        }
    }

    /**
     * With references declared, each ReferenceDependency becomes a root and the bundle dependency
     * is made a dependee of each; without references, the bundle dependency is itself the root. In
     * both cases the active-state dependency hangs off the bundle dependency, so the listener sees
     * the combined state of references, bundle and activation switch.
     */
    private DependencyManager createDependencyManager() {
        List<ResourceDependencyDescriptor> dependencies = getResourceReferenceDescriptor().getReferences();
        // Only the descriptor list is checked here; when it is null or empty,
        // referenceDependencies keeps its initial empty list and the else branch below is taken.
        if (dependencies != null && !dependencies.isEmpty()) {
            if (logger.isDebugEnabled()) {
                logger.debug(Messages.HAS_UNRESOLVED_REFERENCES.format(getResourceReferenceDescriptor().getName()));
            }
            referenceDependencies = createReferenceDependencies();
        }

        bundleDependency = createBundleDependency();

        DependencyBuilder builder = DependencyBuilder.builder();
        if (referenceDependencies != null && !referenceDependencies.isEmpty()) {
            for (ReferenceDependency<?> dependency : referenceDependencies) {
                builder.withDependency(dependency);
                builder.withDependee(dependency, bundleDependency);
            }
        } else {
            builder.withDependency(bundleDependency);
        }
        // Named after the resource and switched on and off through the management service's
        // activate and deactivate.
        activeStateDependency = new ResourceActiveStateDependency(getResourceReferenceDescriptor().getName());
        builder.withDependee(bundleDependency, activeStateDependency);
        builder.withDependencyListener(new DependencyStateListener());
        return builder.build();
    }

    /**
     * Creates one tracker and one ReferenceDependency per descriptor, both with raw types, all
     * sharing the resource's bundle. A null descriptor list gives an empty list.
     */
    private List<ReferenceDependency<?>> createReferenceDependencies() {
        List<ReferenceDependency<?>> dependencies = new ArrayList<ReferenceDependency<?>>();
        ResourceReferenceDescriptor resourceReference = getResourceReferenceDescriptor();
        Bundle bundle = resourceReference.getBundle();
        List<ResourceDependencyDescriptor> dependencyDescriptors = resourceReference.getReferences();
        if (dependencyDescriptors != null) {
            for (ResourceDependencyDescriptor dependencyDescriptor : dependencyDescriptors) {
                ReferenceTracker<?> tracker = new ReferenceTracker(dependencyDescriptor);
                ReferenceDependency<?> dependency = new ReferenceDependency(dependencyDescriptor, resourceReference, tracker, bundle);
                dependencies.add(dependency);
            }
        } else {
            return dependencies;
        }
        return dependencies;
    }

    private BundleActiveStateDependency createBundleDependency() {
        return new BundleActiveStateDependency(getResourceReferenceDescriptor().getBundle());
    }

    /**
     * Uses the descriptor's bind method name, or "bind" when none is set. A method that is not
     * found is only reported when it was named explicitly. An invocation failure is recorded and
     * rethrown as ResourceException; ReferenceTracker.addingService then logs it and records a
     * second diagnostics entry for the same failure.
     */
    private <T> void bindReference(ServiceReference<T> serviceReference, ResourceDependencyDescriptor dependencyDescriptor) throws ResourceException {
        if (logger.isDebugEnabled()) {
            logger.debug(Messages.REFERENCE_RESOLVED.format(dependencyDescriptor.getName(), getResourceReferenceDescriptor().getName()));
        }

        String bindMethod = dependencyDescriptor.getBindMethod();
        boolean useDefault = false;
        if (bindMethod == null) {
            useDefault = true;
            bindMethod = BIND;
        }

        try {
            boolean callMade = invokeReferenceMethod(serviceReference, dependencyDescriptor, bindMethod);
            if (callMade == false) {
                if (useDefault == false) {
                    if (logger.isDebugEnabled()) {
                        logger.debug(Messages.ERROR_BIND_METHOD_NOT_FOUND.format(bindMethod, getResourceReferenceDescriptor().getName()));
                    }
                }
            }
        } catch (Throwable e) {
            String errorMessage = Messages.ERROR_INVOKING_BIND_METHOD.format(bindMethod, getResourceReferenceDescriptor().getName(),
                    FormatException.getFormatedMessage(e));
            if (logger.isDebugEnabled()) {
                logger.debug(errorMessage, e);
            }
            diagnostics.add(new DiagnosticExceptionContainer(errorMessage, e));
            throw new ResourceException(errorMessage, e);
        }
    }

    /**
     * When no modified method is configured it returns at once and leaves the service use count
     * untouched. Otherwise it calls the method, recording but not rethrowing failures, and then
     * calls ungetService once to balance the getService made inside invokeReferenceMethod, whether
     * or not the call succeeded.
     */
    private <T> void modifyReference(ServiceReference<T> serviceReference, ResourceDependencyDescriptor dependencyDescriptor) {
        String modifiedMethod = dependencyDescriptor.getModifiedMethod();
        if (modifiedMethod == null) {
            return;
        }
        try {
            boolean callMade = invokeReferenceMethod(serviceReference, dependencyDescriptor, modifiedMethod);
            if (callMade == false) {
                if (logger.isDebugEnabled()) {
                    logger.debug(Messages.ERROR_MODIFIED_METHOD_NOT_FOUND.format(modifiedMethod, getResourceReferenceDescriptor().getName()));
                }
            }
        } catch (Throwable e) {
            String errorMessage = Messages.ERROR_INVOKING_MODIFIED_METHOD.format(modifiedMethod, getResourceReferenceDescriptor().getName(),
                    FormatException.getFormatedMessage(e));
            if (logger.isDebugEnabled()) {
                logger.debug(errorMessage, e);
            }
            diagnostics.add(new DiagnosticExceptionContainer(errorMessage, e));
        }
        getResourceReferenceDescriptor().getBundle().getBundleContext().ungetService(serviceReference);
    }

    /**
     * Uses the descriptor's unbind method name, or "unbind" when none is set. Invocation failures
     * are recorded in diagnostics and not rethrown, so the caller's catch only sees a
     * ResourceException if one is raised before this try block.
     */
    private <T> void unbindReference(ServiceReference<T> serviceReference, ResourceDependencyDescriptor dependencyDescriptor) throws ResourceException {
        if (logger.isDebugEnabled()) {
            logger.debug(Messages.REFERENCE_UNRESOLVED.format(dependencyDescriptor.getName(), getResourceReferenceDescriptor().getName()));
        }

        String unbindMethod = dependencyDescriptor.getUnbindMethod();
        boolean useDefault = false;
        if (unbindMethod == null) {
            useDefault = true;
            unbindMethod = UNBIND;
        }

        try {
            boolean callMade = invokeReferenceMethod(serviceReference, dependencyDescriptor, unbindMethod);

            if (callMade == false) {
                if (useDefault == false) {
                    if (logger.isDebugEnabled()) {
                        logger.debug(Messages.ERROR_UNBIND_METHOD_NOT_FOUND.format(unbindMethod, getResourceReferenceDescriptor().getName()));
                    }
                }
            }
        } catch (Throwable e) {
            String errorMessage = Messages.ERROR_INVOKING_UNBIND_METHOD.format(unbindMethod, getResourceReferenceDescriptor().getName(),
                    FormatException.getFormatedMessage(e));
            if (logger.isDebugEnabled()) {
                logger.error(errorMessage, e);
            }
            diagnostics.add(new DiagnosticExceptionContainer(errorMessage, e));
        }
        // ungetService runs for both the unbind and the bind lookups, even when no unbind method
        // was found or the call failed.
        BundleContext bundleContext = getResourceReferenceDescriptor().getBundle().getBundleContext();
        bundleContext.ungetService(serviceReference);
        bundleContext.ungetService(serviceReference);
    }

    /**
     * Tries three signatures in order and stops at the first one found: (interface, Map) with the
     * service object and its properties, then (interface) with the service object, then no
     * arguments. For example, a manager with only bind(DataSource) fails the first attempt and is
     * called with the service object on the second. Each call first gets the service, which raises
     * the bundle's use count by one.
     */
    private <T> boolean invokeReferenceMethod(ServiceReference<T> serviceReference, ResourceDependencyDescriptor dependencyDescriptor, String methodName)
            throws IllegalAccessException, InvocationTargetException {
        BundleContext bundleContext = getResourceReferenceDescriptor().getBundle().getBundleContext();
        Object reference = bundleContext.getService(serviceReference);
        Object resourceManager = getResourceReferenceDescriptor().getResourceManager();
        boolean callMade = Utils.invokeMethod(resourceManager, methodName, new Class[]{dependencyDescriptor.getInterface(), Map.class}, reference,
                referenceProperties(serviceReference));
        if (callMade == false) {
            callMade = Utils.invokeMethod(resourceManager, methodName, new Class[]{dependencyDescriptor.getInterface()}, reference);
        }
        if (callMade == false) {
            callMade = Utils.invokeMethod(resourceManager, methodName, null, null);
        }
        return callMade;
    }

    /**
     * Takes a snapshot of every property of the reference when called; later property changes are
     * not reflected in the returned map.
     */
    private <T> Map<String, ?> referenceProperties(ServiceReference<T> reference) {
        String[] keys = reference.getPropertyKeys();
        Map<String, Object> properties = new HashMap<String, Object>();
        for (String key : keys) {
            properties.put(key, reference.getProperty(key));
        }
        return properties;

    }

    /**
     * Order matters: activate first (a failure aborts everything), then listeners, then service
     * registration, and the state is set last. If registerServices throws, the state stays
     * UNRESOLVED, even though listeners were already told the resource is RESOLVED.
     */
    private void resolve() throws ResourceException {
        checkTransition(state, State.RESOLVED);
        if (logger.isDebugEnabled()) {
            logger.debug(Messages.ALL_REFERENCES_RESOLVED.format(getResourceReferenceDescriptor().getName()));
        }
        invokeActivateMethod();
        notifyStateChanged(ResourceState.UNRESOLVED, ResourceState.RESOLVED);
        registerServices();
        setState(State.RESOLVED);
    }

    /**
     * Listeners receive only the new state and the resource object. An exception from one listener
     * is ignored, so the remaining listeners are still notified.
     */
    private void notifyStateChanged(ResourceState from, ResourceState to) {
        for (ResourceStateChangeListener listener : stateChangeListeners) {
            try {
                listener.resourceStateChanged(to, getResourceReferenceDescriptor().getResource());
            } catch (Exception e) {
            }
        }
    }

    /**
     * Reverses resolve: listeners are told first, while the services are still registered, then
     * the services are removed, then deactivate runs. The state is set last.
     */
    private void unresolve() throws ResourceException {
        checkTransition(state, State.UNRESOLVED);
        if (logger.isDebugEnabled()) {
            logger.debug(Messages.HAS_UNRESOLVED_REFERENCES.format(getResourceReferenceDescriptor().getName()));
        }
        notifyStateChanged(ResourceState.RESOLVED, ResourceState.UNRESOLVED);
        unregisterServices();
        invokeDeactivateMethod();
        setState(State.UNRESOLVED);
    }

    public ResourceReferenceDescriptor getResourceReferenceDescriptor() {
        return referenceDescriptor;
    }

    /**
     * Lazily creates the single ResourceReferenceImpl for this handler; it is never reset, not
     * even by destroy.
     */
    private ResourceReference getOrCreateResourceReference() {
        if (resourceReference == null) {
            resourceReference = new ResourceReferenceImpl();
        }
        return resourceReference;
    }

    private void setState(State state) {
        this.state = state;
    }

    /**
     * Throws ResourceException for any move into UNINITIALIZED, into UNRESOLVED except from
     * UNINITIALIZED or RESOLVED, and into RESOLVED except from UNRESOLVED. For example, resolve
     * while already RESOLVED checks RESOLVED to RESOLVED and throws. Moves into DESTROYED pass
     * this check.
     */
    private void checkTransition(State from, State to) throws ResourceException {
        if (to == State.UNINITIALIZED) {
            throw new ResourceException(Messages.ERROR_ILLEGAL_STATE_TRANSITION.format(from, to));
        } else if (to == State.UNRESOLVED) {
            if (from != State.UNINITIALIZED && from != State.RESOLVED) {
                throw new ResourceException(Messages.ERROR_ILLEGAL_STATE_TRANSITION.format(from, to));
            }
        } else if (to == State.RESOLVED) {
            if (from != State.UNRESOLVED) {
                throw new ResourceException(Messages.ERROR_ILLEGAL_STATE_TRANSITION.format(from, to));
            }
        }
    }

    /**
     * Delegates to the dependency manager, so it can only be called after init has created it.
     */
    public boolean isSatisfied() {
        return dependencyManager.isSatisfied();
    }

    /**
     * Builds a multi-line dump of the resource, its bundle and each reference with its service
     * references; it reads the dependency manager and bundle dependency, so it needs init to have
     * run.
     */
    @Override
    public String toString() {
        StringBuilder string = new StringBuilder();
        string.append("Resource (name=").append(getResourceReferenceDescriptor().getName()).append(")\n");
        string.append("\ttype=").append(getResourceReferenceDescriptor().getType()).append("\n");
        string.append("\tconfiguration=[").append("\n");
        string.append(Utils.toString(getResourceReferenceDescriptor().getConfiguration(), "\t\t")).append("\t]\n");
        string.append("\tobject=").append(getResourceReferenceDescriptor().getResource()).append("\n");
        string.append("\tbusinessInterfaces=[").append(Utils.commaDelimited(getResourceReferenceDescriptor().getBusinessInterfaces())).append("]\n");
        string.append("\tsatisfied=").append(isSatisfied()).append("\n");
        string.append("\n");
        string.append("\tModule:\n");
        string.append("\t\tBundle (bundle=").append(getResourceReferenceDescriptor().getBundle().getSymbolicName()).append("_")
                .append(getResourceReferenceDescriptor().getBundle().getVersion()).append(")\n");
        string.append("\t\t\tsatisfied=").append(bundleDependency.isSatisfied()).append("\n");
        string.append("\n");
        string.append("\tReferences:\n");
        if (!referenceDependencies.isEmpty()) {
            for (ReferenceDependency<?> dependency : referenceDependencies) {
                string.append("\t\tReference (name=").append(dependency.getObject().getName()).append(")\n");
                string.append("\t\t\tinterface=").append(dependency.getObject().getInterface()).append("\n");
                string.append("\t\t\tfilter=").append(dependency.getObject().getTargetFilter()).append("\n");
                string.append("\t\t\tcardinality=").append(dependency.getObject().getCardinality()).append("\n");
                string.append("\t\t\tupdatePolicy=").append(dependency.getObject().getUpdatePolicy()).append("\n");
                string.append("\t\t\tsatisfied=").append(dependency.isSatisfied()).append("\n");
                string.append("\t\t\tserviceReferences=").append(Utils.commaDelimited(dependency.getServiceReferences().toArray())).append("\n");
            }
        }
        return string.toString();
    }

    /**
     * Maps SATISFIED to resolve and UNSATISFIED to unresolve and ignores every other state. A
     * ResourceException, such as an illegal transition, is recorded instead of being thrown back
     * into the dependency framework.
     */
    private class DependencyStateListener implements DependencyListener {

        @Override
        public void dependencyStateChanged(DependencyState from, DependencyState to) {
            try {
                if (to == DependencyState.SATISFIED) {
                    resolve();
                } else if (to == DependencyState.UNSATISFIED) {
                    unresolve();
                }
            } catch (ResourceException e) {
                if (logger.isDebugEnabled()) {
                    logger.debug(Messages.ERROR_NOTIFYING_DEPENDENCY_STATE_CHANGE.format(getResourceReferenceDescriptor().getName(), from, to), e);
                }
                diagnostics.add(new DiagnosticExceptionContainer(
                        Messages.ERROR_NOTIFYING_DEPENDENCY_STATE_CHANGE.format(getResourceReferenceDescriptor().getName(), from, to), e));
            }
        }

    }

    /**
     * Returns a new list with each reference dependency that is not satisfied at the time of the
     * call; the list is empty when no references are declared.
     */
    public List<ReferenceDependency<?>> getUnresolvedDependencies() {
        List<ReferenceDependency<?>> unresolvedDependencies = new ArrayList<ReferenceDependency<?>>();
        for (ReferenceDependency<?> dependency : referenceDependencies) {
            if (!dependency.isSatisfied()) {
                unresolvedDependencies.add(dependency);
            }
        }
        return unresolvedDependencies;
    }

    /**
     * Live view over the descriptor: every getter reads the descriptor again, so the registered
     * ResourceReference always returns the descriptor's current values.
     */
    private class ResourceReferenceImpl implements ResourceReference {

        @Override
        public long getID() {
            return id;
        }

        @Override
        public String getName() {
            return getResourceReferenceDescriptor().getName();
        }

        @Override
        public String getType() {
            return getResourceReferenceDescriptor().getType();
        }

        @Override
        public Object getResource() {
            return getResourceReferenceDescriptor().getResource();
        }

        @Override
        public Map<String, ?> getConfiguration() {
            return getResourceReferenceDescriptor().getConfiguration();
        }

        @Override
        public String toString() {
            return Utils.toString(this);
        }

    }

    /**
     * Registered in init as the management service for this handler. activate and deactivate flip
     * the activation switch at the end of the dependency chain, which can resolve or unresolve the
     * resource through the listener; both need init to have run.
     */
    public class ResourceDependencyHandlerManager {

        public ResourceDependencyHandlerManager() {

        }

        public ResourceDependencyModel getResourceDependencyModel() {
            // A new model is built on each call; it holds no copies and reads the handler's state
            // live.
            return new ResourceDependencyModel();
        }

        public Long getID() {
            return id;
        }

        /**
         * Activates the reference.
         */
        public void activate() {
            activeStateDependency.activate();
        }

        public void deactivate() {
            activeStateDependency.deactivate();
        }

    }

    /**
     * Read-only view over the handler for management tools; every value is read at call time from
     * the descriptor or the dependencies.
     */
    public class ResourceDependencyModel {

        public ResourceDependencyModel() {

        }

        public String getName() {
            return getResourceReferenceDescriptor().getName();
        }

        public String getType() {
            return getResourceReferenceDescriptor().getType();
        }

        public Map<String, ?> getConfiguration() {
            return getResourceReferenceDescriptor().getConfiguration();
        }

        public Object getResource() {
            return getResourceReferenceDescriptor().getResource();
        }

        public String[] getBusinessInterfaces() {
            return getResourceReferenceDescriptor().getBusinessInterfaces();
        }

        public boolean isSatisfied() {
            return ResourceDependencyHandler.this.isSatisfied();
        }

        public boolean isModuleDependencySatisfied() {
            return bundleDependency.isSatisfied();
        }

        public Bundle getBundle() {
            return getResourceReferenceDescriptor().getBundle();
        }

        /**
         * One model per reference dependency, wrapping it without copying; empty when no
         * references are declared.
         */
        public List<ResourceReferenceModel> getReferenceModels() {
            List<ResourceReferenceModel> models = new ArrayList<ResourceReferenceModel>();
            if (!referenceDependencies.isEmpty()) {
                for (ReferenceDependency<?> dependency : referenceDependencies) {
                    models.add(new ResourceReferenceModel(dependency));
                }
            } else {
                return models;
            }
            return models;
        }

        /**
         * Returns the handler's own diagnostics list rather than a copy, so entries added later
         * show up in it.
         */
        public List<DiagnosticExceptionContainer> getExceptions() {
            return diagnostics;
        }
    }

    /**
     * Wraps one ReferenceDependency and reads its descriptor through getObject on each call;
     * satisfaction and service references come from the dependency itself.
     */
    public class ResourceReferenceModel {

        private final ReferenceDependency<?> dependency;

        public ResourceReferenceModel(ReferenceDependency<?> dependency) {
            this.dependency = dependency;
        }

        public String getName() {
            return dependency.getObject().getName();
        }

        public Class<?> getInterface() {
            return dependency.getObject().getInterface();
        }

        public String getTargetFilter() {
            return dependency.getObject().getTargetFilter();
        }

        public ResourceDependencyDescriptor.Cardinality getCardinality() {
            return dependency.getObject().getCardinality();
        }

        public ResourceDependencyDescriptor.UpdatePolicy getUpdatePolicy() {
            return dependency.getObject().getUpdatePolicy();
        }

        public boolean isSatisfied() {
            return dependency.isSatisfied();
        }

        public List<?> getServiceReferences() {
            return dependency.getServiceReferences();
        }

    }
}
