/*
 * How serious an unresolved dependency is: FATAL or INTERMITTENT.
 */
package com.tibco.bw.sharedresource.runtime;

public enum UnresolvedDependencySeverity {
	
	FATAL,
    INTERMITTENT
}
