/*
 * Keeps the running plugin instance in a static field so other classes can reach it, for example
 * to log; the field is set after the superclass starts and cleared before it stops.
 */
package com.tibco.bw.sharedresource.mqconnection.design;

import org.eclipse.emf.common.ui.EclipseUIPlugin;
import org.osgi.framework.BundleContext;

public class Activator extends EclipseUIPlugin {
    public static final String PLUGIN_ID = "com.tibco.bw.sharedresource.mqconnection.design"; //$NON-NLS-1$

    private static Activator plugin;
    
    @Override
    public void start(BundleContext context) throws Exception {
        super.start(context);
        plugin = this;
    }

    @Override
    public void stop(BundleContext context) throws Exception {
        plugin = null;
        super.stop(context);
    }

    public static Activator getDefault() {
        return plugin;
    }
}
