/*
 * The two states a dependency can be in: satisfied or unsatisfied.
 */
package com.tibco.bw.dependencyframework;

public enum DependencyState {

	SATISFIED, UNSATISFIED;
}
