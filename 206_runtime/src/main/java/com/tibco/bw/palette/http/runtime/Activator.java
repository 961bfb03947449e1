/*
 * Keeps the OSGi BundleContext in a static field from start until stop, after which the field is
 * null again for any reader.
 */
package com.tibco.bw.palette.http.runtime;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

public class Activator implements BundleActivator {

    public static BundleContext BUNDLE_CONTEXT = null;

    public void start(BundleContext bundleCtx) throws Exception {
        BUNDLE_CONTEXT = bundleCtx;
    }

    public void stop(BundleContext bundleCtx) throws Exception {

        BUNDLE_CONTEXT = null;
    }

}
