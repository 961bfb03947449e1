/*
 * Keeps a static handle to the running plug-in. start records this instance once the superclass
 * has started, and stop clears it before the superclass stops, so getDefault returns null outside
 * that window.
 */
package com.tibco.bw.palette.tux.design;

import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

public class Activator extends AbstractUIPlugin {
    
    public static final String PLUGIN_ID = "com.tibco.bw.palette.tux.design";

    private static Activator instance;

    public void start(BundleContext context) throws Exception {
        super.start(context);
        instance = this;
    }

    public void stop(BundleContext context) throws Exception {
        instance = null;
        super.stop(context);
    }

    public static Activator getDefault() {
        return instance;
    }
}
