/*
 * Holds the OSGi bundle context in a static field from start until stop, so code in this package
 * can read it through getContext; it is null outside that window.
 */
package com.tibco.bw.cloud.palette.ftl.runtime;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

public class Activator implements BundleActivator
{

    // The context for this plugin
    private static BundleContext bundleContext;

    static BundleContext getContext()
    {
        return bundleContext;
    }

    @Override
    public void start(BundleContext context) throws Exception
    {
        bundleContext = context;
    }

    @Override
    public void stop(BundleContext context) throws Exception
    {
        bundleContext = null;
    }

}
