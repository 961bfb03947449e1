/*
 * Callback that receives a resource object together with its new ResourceState.
 */
package com.tibco.bw.sharedresource.runtime;

public interface ResourceStateChangeListener {

    public void resourceStateChanged(ResourceState state, Object resource);
}
