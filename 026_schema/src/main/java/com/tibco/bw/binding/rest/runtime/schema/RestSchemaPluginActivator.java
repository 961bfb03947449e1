/*
 * Keeps the OSGi bundle context in a static field while the bundle is active: start stores it and
 * stop sets it back to null.
 */
package com.tibco.bw.binding.rest.runtime.schema;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

public class RestSchemaPluginActivator implements BundleActivator {
    public static BundleContext context = null;

    public RestSchemaPluginActivator() {
    }

    public void start(BundleContext bundlecontext) throws Exception {
        context = bundlecontext;
    }

    public void stop(BundleContext bundlecontext) throws Exception {
        context = null;
    }

}
