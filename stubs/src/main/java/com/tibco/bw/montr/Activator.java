// Stand-in for the engine's monitoring framework (montr): only what the project calls.
package com.tibco.bw.montr;

import com.tibco.bw.montr.service.ILogService;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

/** The monitoring bundle's activator: keeps the bundle context through which its services are found. */
public class Activator implements BundleActivator {

    private static Activator instance;
    private static BundleContext bundleContext;

    public Activator() {
        instance = this;
    }

    public static Activator getDefault() {
        return instance;
    }

    public static BundleContext getBundleContext() {
        return bundleContext;
    }

    public void start(BundleContext context) {
        bundleContext = context;
    }

    public void stop(BundleContext context) {
        bundleContext = null;
    }

    /** The log service: none here (no report loggers are made). */
    public ILogService getLogService(boolean create) {
        return null;
    }
}
