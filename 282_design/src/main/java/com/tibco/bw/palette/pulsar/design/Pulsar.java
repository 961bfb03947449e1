/*
 * Plugin activator that keeps the running instance in a static field from start until stop, so
 * getDefault returns null outside that window.
 */
package com.tibco.bw.palette.pulsar.design;

import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

public class Pulsar extends AbstractUIPlugin {

    public final static String PLUGIN_ID="com.tibco.bw.palette.pulsar.design";
    private static Pulsar instance=null;
 
    public Pulsar() {
        super();
    }
 
    public void start(BundleContext context) throws Exception {
        super.start(context);
        // Set only after super.start completes, so getDefault never hands out a half-started
        // plugin.
        instance=this;
    }
 
 
    public void stop(BundleContext context) throws Exception {
        // Cleared before super.stop so callers stop getting the instance while it shuts down.
        instance=null;
        super.stop(context);
    }
 
    public static Pulsar getDefault() {
        return instance;
    }
}
