package com.tibco.bw.thor.runtime.api;

import java.util.concurrent.atomic.AtomicReference;

import org.osgi.framework.BundleContext;
import org.osgi.framework.Filter;
import org.osgi.util.tracker.ServiceTracker;
import org.osgi.util.tracker.ServiceTrackerCustomizer;

/**
 * A dependency on an OSGi service that a filter selects: the tracker opens on start and closes
 * on stop; subclasses set the state as services come and go, and the listener hears of it.
 */
public abstract class OSGiServiceDependency<S, T> extends ServiceTracker<S, T>
		implements Dependency<T>, Dependency.DependencyStateObservable, Lifecycle {

	private final AtomicReference<DependencyStateChangeListener> listenerRef = new AtomicReference<DependencyStateChangeListener>();

	public OSGiServiceDependency(BundleContext context, Filter filter, ServiceTrackerCustomizer<S, T> customizer) {
		super(context, filter, customizer);
	}

	@Override
	public void start() {
		open();
	}

	@Override
	public void stop() {
		close();
	}

	@Override
	public void addDependencyStateChangeListener(DependencyStateChangeListener listener) {
		listenerRef.set(listener);
	}

	@Override
	public void removeDependencyStateChangeListener(DependencyStateChangeListener listener) {
		listenerRef.compareAndSet(listener, null);
	}

	protected void notifyListeners(DependencyState newState) {
		DependencyStateChangeListener listener = listenerRef.get();
		if (listener != null) {
			listener.onStateChange(this, newState);
		}
	}
}
