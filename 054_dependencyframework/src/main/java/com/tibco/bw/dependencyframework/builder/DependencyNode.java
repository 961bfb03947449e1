/*
 * Wraps one dependency, or none for the root, together with a DependencyManager that holds child
 * nodes. The node listens to its manager. When the manager reports SATISFIED, it starts the
 * wrapped dependency and passes the change on. On any other state, it stops the dependency. Its
 * own state is satisfied only when it is started, the manager is satisfied and any wrapped
 * dependency is satisfied.
 */
package com.tibco.bw.dependencyframework.builder;

import com.tibco.bw.dependencyframework.AbstractDependency;
import com.tibco.bw.dependencyframework.Dependency;
import com.tibco.bw.dependencyframework.DependencyListener;
import com.tibco.bw.dependencyframework.DependencyManager;
import com.tibco.bw.dependencyframework.DependencyState;
import com.tibco.bw.dependencyframework.DependencyStateChangeListener;
import com.tibco.bw.dependencyframework.Messages;

/**
 * Class that represents a top level dependency with all its dependents. If the top level dependency is null,
 * then this is simply the root node.
 * 
 * 
 * @param <N>
 */
class DependencyNode<N> extends AbstractDependency<N> implements DependencyListener {

	private enum State {
		STARTED, STOPPED;
	}

	private final Dependency<N> dependency;
	private final DependencyManager manager;
	/**
	 * Lifecycle flag, separate from the inherited dependency state. Updates from the manager are
	 * ignored while it is STOPPED.
	 */
	private State state = State.STOPPED;

	/**
	 * Create an empty dependency, i.e. the root
	 */
	DependencyNode(){
		this(null);
	}
	
	/**
	 * 
	 * @param dependency
	 *            The wrapped dependency, or null for the root
	 */
	DependencyNode(final Dependency<N> dependency) {
		super();
		this.dependency = dependency;
		manager = new DependencyManager();
		// Registers this node with its own manager, so changes in the children reach
		// dependencyStateChanged.
		manager.addDependencyListener(this);
	}

	@Override
	public String getName() {
		return dependency != null ? dependency.getName() : "Root Dependency";
	}

	@Override
	public String getDependencyType() {
		return dependency != null ? dependency.getDependencyType() : "Root Dependency";
	}

	@Override
	public void start() {
		// Children start first. The wrapped dependency starts here only if they are already
		// satisfied; otherwise it waits for a SATISFIED update.
		manager.start();
		state = State.STARTED;
		if (manager.isSatisfied() && dependency != null) {
			dependency.start();
		}
		// Fires listeners if the computed state now differs from the cached one.
		reevaluateDependencyState();
	}

	@Override
	public void stop() {
		// Stops the children, then the wrapped dependency. There is no reevaluation here, so
		// listeners are not told of this change.
		manager.stop();
		if (dependency != null) {
			dependency.stop();
		}
		state = State.STOPPED;
	}

	@Override
	public DependencyState getDependencyState() {
		// For example, a started node with a satisfied manager and an UNSATISFIED wrapped
		// dependency gives UNSATISFIED. A started root with a satisfied manager gives SATISFIED.
		return state == State.STARTED && manager.isSatisfied() ? dependency != null ? dependency.getDependencyState() : DependencyState.SATISFIED : DependencyState.UNSATISFIED;
	}

	@Override
	public void addDependencyStateChangeListener(
			final DependencyStateChangeListener listener) {
		super.addDependencyStateChangeListener(listener);
		if (dependency != null) {
			// The listener is also registered on the wrapped dependency, so it hears that
			// dependency's own changes directly.
			dependency.addDependencyStateChangeListener(listener);
		}
	}

	@Override
	public void removeDependencyStateChangeListener(
			final DependencyStateChangeListener listener) {
		super.removeDependencyStateChangeListener(listener);
		if (dependency != null) {
			dependency.removeDependencyStateChangeListener(listener);
		}
	}

	@Override
	public N getObject() {
		if (dependency != null) {
			return dependency.getObject();
		} else {
			return null;
		}
	}

	/**
	 * Add a dependent to this dependency
	 * 
	 * @param dependent
	 */
	<T> void addDependee(final Dependency<T> dependent) {
		final DependencyNode<T> node = new DependencyNode<>(dependent);
		manager.addDependency(node);
	}

	@Override
	public void dependencyStateChanged(DependencyState oldState, DependencyState newState) {
		if (state != State.STARTED) {
			logger.trace(Messages.IGNORING_DEPENDENCY_UPDATE_WHEN_DEPENDENCY_NOT_STARTED.format(state));
			return;
		}
		// Passes the manager's old and new states straight to this node's listeners, not this
		// node's computed state.
		if (newState == DependencyState.SATISFIED) {
			if (dependency != null) {
				dependency.start();
			}
			notifyListeners(oldState, newState);
		} else {
			if (dependency != null) {
				dependency.stop();
			}
			notifyListeners(oldState, newState);
		}

	}

	DependencyManager getManager() {
		return manager;
	}
	
	public Dependency<N> getDependency(){
		return dependency;
	}
	
	@Override
	public String toString() {
		return (dependency != null) ? "DependencyNode for [name=" + dependency.getName() + ", type=" + dependency.getDependencyType() + "]" : "Root DependencyNode";
	}
}
