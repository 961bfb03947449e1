/*
 * Bundle activator that keeps the BundleContext in a static field for the package's static
 * helpers. It also registers a framework listener that records when the OSGi framework reports
 * STARTED.
 */
package com.tibco.bw.sharedresource.runtime;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.FrameworkEvent;
import org.osgi.framework.FrameworkListener;

public class Activator implements BundleActivator {

    private static BundleContext bundleContext;

    /**
     * Volatile because the framework listener writes it on an event thread while other threads
     * read it through isFrameworkStarted.
     */
    private static volatile boolean frameworkStarted = false;

    public void start(BundleContext context) throws Exception {
        bundleContext = context;

        context.addFrameworkListener(new FrameworkListener() {
            public void frameworkEvent(FrameworkEvent frameworkEvent) {
                if (frameworkEvent.getType() == FrameworkEvent.STARTED) {
                    frameworkStarted = true;
                }
            }
        });
    }

    public void stop(BundleContext context) throws Exception {
        // Cleared on stop, so getBundleContext returns null once the bundle has stopped.
        bundleContext = null;
    }

    public static BundleContext getBundleContext() {
        return bundleContext;
    }

    public static boolean isFrameworkStarted() {
        return frameworkStarted;
    }
}
