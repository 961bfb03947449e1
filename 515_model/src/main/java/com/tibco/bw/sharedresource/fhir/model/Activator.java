/*
 * Keeps the OSGi bundle context in a static field while the bundle is active, so code in this
 * package can reach it through getBundleContext between start and stop.
 */
package com.tibco.bw.sharedresource.fhir.model;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

public class Activator
    implements BundleActivator
{
    private static BundleContext bundleContext;

    /**
     * Returns null before start runs and after stop.
     */
    static BundleContext getBundleContext()
    {
        return bundleContext;
    }

    public void start(BundleContext bundleContext)
        throws Exception
    {
        Activator.bundleContext = bundleContext;
    }

    public void stop(BundleContext bundleContext)
        throws Exception
    {
        Activator.bundleContext = null;
    }
}
