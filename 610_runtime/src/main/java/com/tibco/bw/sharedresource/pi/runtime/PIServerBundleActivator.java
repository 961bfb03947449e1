/*
 * Keeps the OSGi bundle context in a public static field for other code to read. The field is null
 * before start runs and again after stop.
 */
package com.tibco.bw.sharedresource.pi.runtime;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

/**
 * An activator class for the PI plugin.
 */
public class PIServerBundleActivator implements BundleActivator {

    /**
     * The bundle context.
     */
    public static BundleContext bundleContext  = null;

    /**
     * {@inheritDoc}
     */
    @Override
    public void start(final BundleContext bundleContext) throws Exception {
        // Overwrites any earlier value, so the context from the latest start wins.
        PIServerBundleActivator.bundleContext = bundleContext;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void stop(final BundleContext bundleContext) throws Exception {
        // Code that reads the field after this call gets null and must check for it.
        PIServerBundleActivator.bundleContext = null;
    }
}
