package com.tibco.bw.thor.runtime.api;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.osgi.framework.BundleContext;
import org.osgi.framework.Filter;
import org.osgi.util.tracker.ServiceTracker;
import org.osgi.util.tracker.ServiceTrackerCustomizer;

/**
 * A dependency on an OSGi service that a filter selects: the tracker opens on start and closes
 * on stop; subclasses set the state as services come and go, and the listeners hear of it.
 */
public abstract class OSGiServiceDependency<S, T> extends ServiceTracker<S, T>
		implements Dependency<T>, Dependency.DependencyStateObservable, Lifecycle {

	/** Every listener hears each change: the handler that added the dependency and the descriptor that holds it. */
	private final List<DependencyStateChangeListener> listeners = new CopyOnWriteArrayList<DependencyStateChangeListener>();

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
		listeners.add(listener);
	}

	@Override
	public void removeDependencyStateChangeListener(DependencyStateChangeListener listener) {
		listeners.remove(listener);
	}

	protected void notifyListeners(DependencyState newState) {
		for (DependencyStateChangeListener listener : listeners) {
			listener.onStateChange(this, newState);
		}
	}
}
