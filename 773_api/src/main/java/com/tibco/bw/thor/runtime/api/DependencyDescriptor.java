/*
 * Gathers dependencies of one target, grouped by target type, and reports to a DependencyCallback
 * whether all of them are resolved. It registers itself as listener on each observable dependency;
 * onStateChange keeps the set of unresolved ones current. Callbacks fire only while started, and
 * dependencies implementing Lifecycle are started and stopped with the descriptor. Every public
 * method synchronizes on the instance, so callbacks run while holding that lock.
 */
package com.tibco.bw.thor.runtime.api;

import com.tibco.bw.thor.runtime.api.Dependency.DependencyState;
import com.tibco.bw.thor.runtime.api.Dependency.DependencyStateChangeListener;
import com.tibco.bw.thor.runtime.api.Dependency.DependencyStateObservable;
import com.tibco.neo.exception.BaseException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Tracks all dependencies for a target object. Along with tracking, this class
 * acts as a callback aggregator to reduce coding overhead.
 *
 */
public class DependencyDescriptor implements DependencyStateChangeListener {

	/**
	 * Obtained per instance from the runtime class, so a subclass logs under its own name.
	 */
	private final Logger logger = LoggerFactory.getLogger(this.getClass());
	
	/**
	 * Keyed by each dependency's getTargetType; the HashSet drops a dependency that equals one
	 * already present.
	 */
	private final Map<Class<?>, Set<Dependency<?>>> dependenciesByType;
	/**
	 * Subset of tracked dependencies currently Unresolved; an empty set means resolved, including
	 * when nothing is tracked.
	 */
	private final Set<Dependency<?>> unresolvedDependencies;
	private final DependencyCallback callback;

	/**
	 * Guarded by this instance's monitor like the collections; gates every callback.
	 */
	private boolean started = false;

	public DependencyDescriptor(DependencyCallback callback) {
		this.callback = callback;
		this.unresolvedDependencies = new HashSet<Dependency<?>>();
		this.dependenciesByType = new HashMap<Class<?>, Set<Dependency<?>>>();
	}

	@Override
	public synchronized void onStateChange(Dependency dep, DependencyState newState) {


		// Example with A and B unresolved while started: A resolves leaving {B}, no callback
		// because the new state is Resolved; B resolves, the set empties and onResolved fires.
		if (newState == DependencyState.Resolved) {
			this.unresolvedDependencies.remove(dep);
		} else if (newState == DependencyState.Unresolved) {
			this.unresolvedDependencies.add(dep);
		}

		if (this.started) {
			// Fires onResolved on every Resolved notification while all are resolved, not only on
			// the transition; a BaseException from the callback is logged and not thrown.
			if (isResolved()) {
				try {
					this.callback.onResolved(this);
				} catch (BaseException e) {
					logger.warn("callback caused error", e);
				}
			} else if (DependencyState.Resolved != newState) {
					this.callback.onUnresolved(this);
			}
		}
	}

	/**
	 * A repeat call does not restart dependencies; it only reports the current status again,
	 * calling onResolved or onUnresolved.
	 */
	public synchronized void start() throws BaseException {
		if (this.started) {
			if (isResolved()) {
				try {
					this.callback.onResolved(this);
				} catch (BaseException e) {
					logger.warn("callback caused error", e);
				}
			} else {
				this.callback.onUnresolved(this);
			}
			return;
		}

		// Lifecycle dependencies are started before started is set, so notifications they send
		// meanwhile update the unresolved set but fire no callback.
		for (Class<?> type : dependenciesByType.keySet()) {
			for (Dependency<?> dep : dependenciesByType.get(type)) {
				// start it if it is a lifecycle object
				if (dep instanceof Lifecycle) {
					((Lifecycle)dep).start();
				}
			}
		}

		started = true;

		// On first start onUnresolved is never called, and a BaseException from onResolved
		// propagates to the caller, unlike the other paths that log it.
		if (this.isResolved()) {
			this.callback.onResolved(this);
		}
	}

	/**
	 * Clears started before notifying, so state changes sent while Lifecycle dependencies stop
	 * fire no further callbacks; onUnresolved is called exactly once per stop.
	 */
	public synchronized void stop() {
		if (!started) {
			return;
		}

		started = false;

		this.callback.onUnresolved(this); 

		for (Class<?> type : dependenciesByType.keySet()) {
			for (Dependency<?> dep : dependenciesByType.get(type)) {
				// stop objects that need to be stopped
				if (dep instanceof Lifecycle) {
					((Lifecycle)dep).stop();
				}
			}
		}

	}

	/**
	 * Returns true when no dependencies are tracked.
	 */
	public synchronized boolean isResolved() {
		return this.unresolvedDependencies.isEmpty();
	}

	public synchronized boolean isStarted() {
		return started;
	}

	/**
	 * Returns a new list on each call, so callers may change it freely; order follows hash
	 * iteration and is unspecified.
	 */
	public synchronized Collection<Dependency<?>> getDependencies() {
		Collection<Dependency<?>> dependencies = new ArrayList<Dependency<?>>();
		for (Class<?> type : dependenciesByType.keySet()) {
			dependencies.addAll(dependenciesByType.get(type));
		}
		return dependencies;
	}

	/**
	 * Looks up by the exact Class used as target type; a superclass or subclass key matches
	 * nothing and gives an empty set.
	 */
	public synchronized <T> Collection<Dependency<T>> getDependencies(Class<T> type) {
		Set<Dependency<T>> dependencies = new HashSet<Dependency<T>>();
		if (this.dependenciesByType.containsKey(type)) {
			for (Dependency<?> dep : dependenciesByType.get(type)) {
				@SuppressWarnings("unchecked")
				Dependency<T> tdep = (Dependency<T>) dep;
				dependencies.add(tdep);
			}
			return dependencies;
		}
		return dependencies;
	}

	/**
	 * A read-only view over the live set, not a copy: later resolutions and additions show
	 * through.
	 */
	public synchronized Collection<Dependency<?>> getUnresolvedDependencies() {
		return Collections.unmodifiableCollection(unresolvedDependencies);
	}

	/**
	 * A Lifecycle dependency added after start is started here, and its state is read only
	 * afterwards, so one that resolves while starting is not counted unresolved.
	 */
	public synchronized <T> void addDependency(Dependency<T> dep) {
		if (dep instanceof DependencyStateObservable) {
			((DependencyStateObservable)dep).addDependencyStateChangeListener(this);
		}

		Set<Dependency<?>> deps = this.dependenciesByType.get(dep.getTargetType());
		if (deps == null) {
			deps = new HashSet<Dependency<?>>();
			this.dependenciesByType.put(dep.getTargetType(), deps);
		}
		deps.add(dep);

		// Before start nothing is started here; start later starts every tracked Lifecycle
		// dependency.
		if (this.started && (dep instanceof Lifecycle)) {
			((Lifecycle)dep).start();
		}

		if (dep.getState() == DependencyState.Unresolved) {
			this.unresolvedDependencies.add(dep);
		}

		// Adding an unresolved dependency while started fires no onUnresolved; only the
		// all-resolved case calls back, and its BaseException is logged through FormatException.
		if (this.started && isResolved()) {
			try {
				this.callback.onResolved(this);
			} catch (BaseException e) {
				logger.error(FormatException.getFormatedMessage(e), e);
			}
		}
	}

	/**
	 * Lifecycle dependencies of this type are stopped only if the descriptor is started; they no
	 * longer count as unresolved. The emptied set stays in the map.
	 */
	public synchronized <T> void clearDependencies(Class<T> type) {
		// An unknown type changes nothing.
		if(this.dependenciesByType.containsKey(type)) {
			for(Dependency<?> dep : dependenciesByType.get(type)) {
				if(this.started && (dep instanceof Lifecycle)) {
					((Lifecycle)dep).stop();					
				}
				
				if(dep instanceof DependencyStateObservable) {
					((DependencyStateObservable)dep).removeDependencyStateChangeListener(this);
				}
				// Removing entries here fires no callback, so if the removed dependencies were the
				// only unresolved ones a started descriptor becomes resolved without onResolved
				// until the next state change or start call.
				this.unresolvedDependencies.remove(dep);
			}
			this.dependenciesByType.get(type).clear();
		}
	}
	
	/**
	 * Stops first, which calls onUnresolved once if started and stops Lifecycle dependencies, then
	 * detaches from observable dependencies and empties both collections; the descriptor stays
	 * usable and stopped.
	 */
	public synchronized void clearDependencies() {
		this.stop();
		for(Class<?> type : dependenciesByType.keySet()) {
			for(Dependency<?> dep : dependenciesByType.get(type)) {
				if(dep instanceof DependencyStateObservable) {
					((DependencyStateObservable)dep).removeDependencyStateChangeListener(this);
				}				
			}
		}
		
		this.dependenciesByType.clear();
		this.unresolvedDependencies.clear();
	}
	
	/**
	 * Exceptions from onResolved are logged when raised by a state change, a repeated start or
	 * addDependency, but propagate from the first start.
	 */
	public interface DependencyCallback {
		public void onResolved(DependencyDescriptor source) throws BaseException;

		/**
		 * Called when the dependencies are not, or no longer, resolved
		 */
		public void onUnresolved(DependencyDescriptor source);
	}
}
