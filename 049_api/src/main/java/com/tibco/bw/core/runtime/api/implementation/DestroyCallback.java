package com.tibco.bw.core.runtime.api.implementation;

/**
 * Callback through which an implementation reports that its destroy work has completed, so that heavy destroy work
 * can happen on a different thread.
 */
public interface DestroyCallback {
    /**
     * Called once the implementation has finished handling a destroy request.
     */
    public void destroyCompleted();
}
