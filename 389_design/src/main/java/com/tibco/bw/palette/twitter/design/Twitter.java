package com.tibco.bw.palette.twitter.design;

import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

public class Twitter extends AbstractUIPlugin {

    /**
     * The plug-in ID
     */
    public static final String PLUGIN_ID = "com.tibco.bw.palette.twitter.design";

    // The shared instance
    private static Twitter plugin;

    /**
     * The constructor
     */
    public Twitter() {
    }

    /**
     * The shared instance is set only after the superclass has started and cleared before it
     * stops, so getDefault returns null outside that window.
     */
    public void start(final BundleContext context) throws Exception {
        super.start(context);
        plugin = this;
    }

    public void stop(final BundleContext context) throws Exception {
        plugin = null;
        super.stop(context);
    }

    /**
     * Returns the shared instance
     *
     * @return the shared instance
     */
    public static Twitter getDefault() {
        return plugin;
    }
}
