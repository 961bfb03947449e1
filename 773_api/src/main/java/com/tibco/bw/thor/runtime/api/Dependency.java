package com.tibco.bw.thor.runtime.api;

import javax.xml.namespace.QName;

public interface Dependency<T> {

	public interface DependencyStateObservable {
		public void addDependencyStateChangeListener(DependencyStateChangeListener listener);

		public void removeDependencyStateChangeListener(DependencyStateChangeListener listener);
	}

	public interface DependencyStateChangeListener {
		public void onStateChange(Dependency dep, DependencyState newState);
	}

	public enum DependencyState {
		Unresolved, Resolved
	};

	public String getName();

	public DependencyState getState();

	public QName getType();

	/**
	 * The expected state of the dependency. See the implementations for
	 * specific values. Generically, this is used to determine when this
	 * dependency has been successfully satisfied.
	 */
	public T getTarget();

	/**
	 * Return the class type of the {@link #getTarget() target state}
	 */
	public Class<T> getTargetType();

}
