/*
 * Package-private contract for a deployment handler: initialization from a bundle event that may
 * throw BaseException, event handling, conditional start and cleanup.
 */
package com.tibco.bw.thor.runtime;

import com.tibco.neo.exception.BaseException;

import org.osgi.framework.Bundle;
import org.osgi.framework.BundleEvent;

/**
 * Interface used by each deployment handler.
 */

interface DeploymentUnitHandler {

    void init(final Bundle bundle, final BundleEvent event) throws BaseException;
    
    void cleanup();
    
    void handleBundleEvent(final Bundle bundle, final BundleEvent event);
    
    void startIfEnabled();
}
