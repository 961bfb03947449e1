package com.tibco.bw.dependencyframework;

/**
 * A dependency or dependency node
 * 
 * 
 * @param <N>
 *            The type of the dependency object
 * 
 *            TODO might be worth exposing the dependency node so you can query the tree?
 */
public interface Dependency<N> {

	/**
	 * @return The dependency name
	 */
	String getName();

	/**
	 * @return The dependency type
	 */
	String getDependencyType();

	/**
	 * Start the dependency
	 */
	void start();

	/**
	 * Stop the dependency
	 */
	void stop();

	/**
	 * @return The dependency state
	 */
	DependencyState getDependencyState();

	/**
	 * @param listener
	 *            Listen for dependency state changes
	 */
	void addDependencyStateChangeListener(DependencyStateChangeListener listener);

	/**
	 * @param listener
	 *            Remove dependency state change listener
	 */
	void removeDependencyStateChangeListener(DependencyStateChangeListener listener);

	/**
	 * @return The dependency object, may be null
	 */
	N getObject();
}
