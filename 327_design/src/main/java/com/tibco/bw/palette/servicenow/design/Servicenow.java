package com.tibco.bw.palette.servicenow.design;

import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The Servicenow Design Plug-in Activator.
 */
public class Servicenow extends AbstractUIPlugin {

    /**
     * Plug - in Id.
     */
    public static final String PLUGIN_ID = "com.tibco.bw.palette.servicenow.design";

	
	/**
     * The instance.
     */
    private static Servicenow instance;
    
    

    /**
     * {@inheritDoc}
     *
     * @see org.eclipse.ui.plugin.AbstractUIPlugin#start(org.osgi.framework.BundleContext)
     */
    public void start(BundleContext context) throws Exception {
        super.start(context);
        // The instance is set only after super.start returns, so getDefault never hands out a
        // plug-in whose start threw.
        instance = this;
    }

    /**
     * {@inheritDoc}
     *
     * @see org.eclipse.ui.plugin.AbstractUIPlugin#stop(org.osgi.framework.BundleContext)
     */
    public void stop(BundleContext context) throws Exception {
        // The instance is cleared before super.stop, so getDefault already returns null while the
        // bundle is shutting down.
        instance = null;
        super.stop(context);
    }

    /**
     * Retrieve the default instance.
     * 
     * @return default provider instance
     */
    public static Servicenow getDefault() {
        // Returns null before start and after stop.
        return instance;
    }



	
}
