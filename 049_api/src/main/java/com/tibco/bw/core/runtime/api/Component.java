/*
 * Lifecycle contract for a named component; init and start may throw CoreException.
 */
package com.tibco.bw.core.runtime.api;

public interface Component {

    String getName();

    void init() throws CoreException;

    void destroy();

    void start() throws CoreException;

    void stop();
}
