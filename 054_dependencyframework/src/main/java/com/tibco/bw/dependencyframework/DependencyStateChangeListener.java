package com.tibco.bw.dependencyframework;

/**
 * A DependencyManager uses this to recompute its combined satisfaction.
 */
public interface DependencyStateChangeListener {

	/**
	 * Called when the state of a dependency has been changed
	 * 
	 * @param oldState
	 * @param newState
	 */
	void dependencyStateChanged(DependencyState oldState, DependencyState newState);

}
