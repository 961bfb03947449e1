/*
 * Resolves a dependency when a Constituent reaches a given state. The constructor registers this
 * object as a listener on that Constituent and computes the starting state at once; each later
 * state change sets Resolved or Unresolved and forwards the new value to at most one
 * DependencyStateChangeListener held in an atomic reference.
 */
package com.tibco.bw.thor.runtime.api;

import com.tibco.bw.thor.runtime.api.Dependency.DependencyState;
import com.tibco.bw.thor.runtime.api.Dependency.DependencyStateChangeListener;
import com.tibco.bw.thor.runtime.api.Dependency.DependencyStateObservable;
import com.tibco.bw.thor.runtime.model.Constituent;
import com.tibco.bw.thor.runtime.model.Constituent.ConstituentState;
import com.tibco.bw.thor.runtime.model.Constituent.ConstituentStateListener;

import java.util.concurrent.atomic.AtomicReference;

import javax.xml.namespace.QName;

/**
 * A Dependency used to track the state of a Constituent
 *
 */
public class ConstituentStateDependency implements Dependency<ConstituentState>, DependencyStateObservable,
		ConstituentStateListener {

	private final String name;

	/**
	 * The Constituent state that counts as resolved; only equality with it matters.
	 */
	private final ConstituentState target;

	private final AtomicReference<DependencyStateChangeListener> listenerRef = new AtomicReference<DependencyStateChangeListener>();

	/**
	 * Starts Unresolved and is overwritten during construction, before the constructor returns.
	 */
	private DependencyState currentState = DependencyState.Unresolved;

	/**
	 * Registers with the Constituent before reading its current state, so a change happening in
	 * between is still delivered through onStateChange.
	 */
	public ConstituentStateDependency(Constituent dependency, ConstituentState target) {
		this.name = dependency.getName();
		this.target = target;
		// pick up state change notifications from the dependency
		dependency.addConstituentStateListener(this);

		// set the state of the dependency
		onStateChange(target, dependency.getConstituentState());
	}

	@Override
	public String getName() {
		return this.name;
	}

	@Override
	public DependencyState getState() {
		return this.currentState;
	}

	@Override
	public QName getType() {
		// This dependency kind has no QName type; callers of getType must handle null.
		return null;
	}

	@Override
	public ConstituentState getTarget() {
		return this.target;
	}

	@Override
	public Class<ConstituentState> getTargetType() {
		return ConstituentState.class;
	}

	@Override
	public void onStateChange(ConstituentState previous, ConstituentState current) {
		// The previous state is ignored, which is why the constructor can pass target there;
		// current must be non-null or equals throws NullPointerException.
		if (current.equals(target)) {
			updateState(DependencyState.Resolved);
		} else {
			updateState(DependencyState.Unresolved);
		}
	}

	@Override
	public void addDependencyStateChangeListener(DependencyStateChangeListener listener) {
		// set replaces any earlier listener, so only the most recently added one is notified.
		listenerRef.set(listener);
	}

	@Override
	public void removeDependencyStateChangeListener(DependencyStateChangeListener listener) {
		// compareAndSet clears the slot only if this exact listener is still registered, so
		// removing an old listener leaves a newer one in place.
		listenerRef.compareAndSet(listener, null);
	}

	@Override
	public String toString() {
		return String.format("ConstituentState(%s,%s,target=%s)", name, getState(), target);
	}

	/**
	 * Notifies the listener on every call, even when the state did not change, so a listener can
	 * receive repeated Resolved events.
	 */
	private void updateState(DependencyState state) {
		this.currentState = state;

		// The reference is read once into a local so a concurrent removal between the null check
		// and the call cannot cause a NullPointerException.
		DependencyStateChangeListener listener = listenerRef.get();
		if (listener != null) {
			listener.onStateChange(this, state);
		}
	}

}
