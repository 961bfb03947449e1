/*
 * Callback with old and new state; DependencyNode implements it for its manager.
 */
package com.tibco.bw.dependencyframework;

public interface DependencyListener {

	void dependencyStateChanged(DependencyState oldState, DependencyState newState);
}
