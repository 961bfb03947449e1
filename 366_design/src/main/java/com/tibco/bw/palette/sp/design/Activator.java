/*
 * Holds a static handle on the running plug-in: start sets it once the base class has started, and
 * stop clears it before the base class stops, so getDefault returns null outside that window.
 */
package com.tibco.bw.palette.sp.design;

import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

public class Activator extends AbstractUIPlugin
{

    public static final String PLUGIN_ID = "com.tibco.bw.palette.sp.design";

    private static Activator plugin;

    @Override
    public void start(BundleContext context) throws Exception
    {
        super.start(context);
        plugin = this;
    }

    @Override
    public void stop(BundleContext context) throws Exception
    {
        plugin = null;
        super.stop(context);
    }

    /**
     * Returns the shared instance
     * 
     * @return the shared instance
     */
    public static Activator getDefault()
    {
        return plugin;
    }

}
