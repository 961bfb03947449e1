/*
 * Eclipse UI plug-in activator: the framework calls start when the bundle activates and stop when
 * it shuts down, and between those calls getDefault hands other code the running instance.
 */
package com.tibco.bw.cloud.palette.ftl.design;

import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The Class Activator.
 */
public class Activator extends AbstractUIPlugin {
    public static final String PLUGIN_ID = "com.tibco.bw.cloud.palette.ftl.design";

    private static Activator plugin;

    @Override
    public void start(final BundleContext context) throws Exception {
        super.start(context);
        plugin = this;
    }

    @Override
    public void stop(final BundleContext context) throws Exception {
        // The shared reference is cleared before the superclass tears down, so getDefault returns
        // null once shutdown has begun.
        plugin = null;
        super.stop(context);
    }

    /**
     * Returns the shared instance.
     *
     * @return the shared instance
     */
    public static Activator getDefault() {
        return plugin;
    }
}
