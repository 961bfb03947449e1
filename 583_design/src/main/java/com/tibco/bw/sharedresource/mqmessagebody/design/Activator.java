package com.tibco.bw.sharedresource.mqmessagebody.design;

import org.eclipse.emf.common.ui.EclipseUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The activator class controls the plug-in life cycle
 */
public class Activator extends EclipseUIPlugin{

    // The plug-in ID
    public static final String PLUGIN_ID = "com.tibco.bw.sharedresource.mqmessagebody.design";

    // The shared instance
    private static Activator plugin;

    /*
     * <p/> (non-Javadoc)
     * 
     * @see org.eclipse.core.runtime.Plugin#start(org. osgi.framework.BundleContext)
     */
    public void start( BundleContext context ) throws Exception {
        // The shared instance is published only after the superclass start has finished, so
        // getDefault() returns null until start completes.
        super.start( context );
        plugin = this;
    }

    /*
     * <p/> (non-Javadoc)
     * 
     * @see org.eclipse.core.runtime.Plugin#stop(org.osgi .framework.BundleContext)
     */
    public void stop( BundleContext context ) throws Exception {
        // Cleared before the superclass stop so nothing reaches a half-stopped plug-in through
        // getDefault().
        plugin = null;
        super.stop( context );
    }

    /**
     * Returns the shared instance
     * 
     * @return the shared instance
     */
    public static Activator getDefault() {
        // Null before start and after stop; callers such as the editor's error logging rely on the
        // plug-in being active.
        return plugin;
    }

}
