/*
 * Resolution state of a resource, passed to ResourceStateChangeListener callbacks.
 */
package com.tibco.bw.sharedresource.runtime;

public enum ResourceState {
	
	UNRESOLVED,
    RESOLVED
}
