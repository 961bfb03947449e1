/*
 * Eclipse UI plug-in activator for the design bundle that exposes its running instance through a
 * static accessor.
 */
package com.tibco.bw.palette.cassandra.design;

import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

public class Cassandra extends AbstractUIPlugin {
    
    public static final String PLUGIN_ID = "com.tibco.bw.palette.cassandra.design"; //$NON-NLS-1$
    
    private static Cassandra defaultInstance;

    public Cassandra() {
        super();
    }

    @Override
    public void start(final BundleContext context) throws Exception {
        super.start(context);
        // Set only after super.start returns, so getDefault stays null if startup throws.
        defaultInstance = this;
    }

    @Override
    public void stop(final BundleContext context) throws Exception {
        // Cleared before super.stop, so getDefault stops handing out an instance that is shutting
        // down.
        defaultInstance = null;
        super.stop(context);
    }
    
    public static Cassandra getDefault(){
        return defaultInstance;
    }
}
