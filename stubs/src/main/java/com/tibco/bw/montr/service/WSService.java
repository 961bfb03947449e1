// Stand-in for the engine's monitoring framework (montr): only what the project calls.
package com.tibco.bw.montr.service;

import org.osgi.framework.BundleContext;

/** A monitoring web service, started and stopped with its bundle. */
public interface WSService {
    void start(BundleContext bundleContext) throws Exception;

    void stop(BundleContext bundleContext) throws Exception;
}
