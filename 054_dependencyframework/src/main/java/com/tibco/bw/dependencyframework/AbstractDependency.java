/*
 * Base for dependencies that stores a name, type and object, does nothing on start and stop, and
 * keeps state listeners. Subclasses supply getDependencyState and call reevaluateDependencyState,
 * which compares it with the cached state and notifies listeners only when it changes.
 */
package com.tibco.bw.dependencyframework;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AbstractDependency<N> implements Dependency<N> {

	protected final Logger logger = LoggerFactory.getLogger(getClass());

	/**
	 * Last state seen by reevaluateDependencyState. It starts UNSATISFIED, so a first evaluation
	 * of SATISFIED fires a notification.
	 */
	private DependencyState state = DependencyState.UNSATISFIED;

	private String name;
	private String dependencyType;
	private N object;

	public AbstractDependency() {
	}

	public AbstractDependency(final String name, final String dependencyType, final N object) {
		this.name = name;
		this.dependencyType = dependencyType;
		this.object = object;
	}

	@Override
	public void start() {
	}

	@Override
	public void stop() {
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public String getDependencyType() {
		return dependencyType;
	}

	@Override
	public N getObject() {
		return object;
	}

	/**
	 * Copy-on-write list, so notifyListeners can iterate while listeners are added or removed.
	 */
	protected final List<DependencyStateChangeListener> listeners = new CopyOnWriteArrayList<>();

	@Override
	public void addDependencyStateChangeListener(final DependencyStateChangeListener listener) {
		// A listener that is already present, compared by equals, is skipped, so it is told of
		// each change once.
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	@Override
	public void removeDependencyStateChangeListener(final DependencyStateChangeListener listener) {
		listeners.remove(listener);
	}

	protected void notifyListeners(final DependencyState oldState, final DependencyState newState) {
		for (final DependencyStateChangeListener listener : listeners) {
			listener.dependencyStateChanged(oldState, newState);
		}
	}

	protected void reevaluateDependencyState() {
		final DependencyState dependencyState = getDependencyState();
		// If the state is unchanged there is no log and no notification.
		if (dependencyState != state) {
			final DependencyState oldState = state;
			state = dependencyState;
			if (logger.isDebugEnabled()) {
				logger.debug(Messages.DEPENDENCY_STATE_CHANGED.format(oldState, dependencyState, getName(), getDependencyType()));
			}
			notifyListeners(oldState, dependencyState);
		}
	}

}
