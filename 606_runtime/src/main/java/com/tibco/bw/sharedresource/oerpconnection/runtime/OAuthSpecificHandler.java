package com.tibco.bw.sharedresource.oerpconnection.runtime;

/**
 * Handles the authentication specific integration of the connection
 *
 */
public interface OAuthSpecificHandler {
    /**
     * start runs when the shared resource starts, and stop runs when it stops.
     */
    void start();
    void stop();
}
