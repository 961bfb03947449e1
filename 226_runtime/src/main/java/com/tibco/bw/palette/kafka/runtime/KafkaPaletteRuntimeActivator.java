/*
 * OSGi activator that stores the bundle context in a static field for getContext and starts an
 * Extensions instance when the bundle starts, then stops and clears both when it stops.
 */
package com.tibco.bw.palette.kafka.runtime;

import com.tibco.bw.palette.kafka.runtime.montr.Extensions;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

public class KafkaPaletteRuntimeActivator implements BundleActivator {
	 protected Extensions extensions;

	/**
	 * Static, so every caller of getContext sees the context from the latest start, and null after
	 * stop.
	 */
	private static BundleContext context;
    public static BundleContext getContext() 
    {
    	return context;
    }
	/*
     * (non-Javadoc)
     * 
     * @see
     * org.osgi.framework.BundleActivator#start(org.osgi.framework.BundleContext
     * )
     */
    public void start(BundleContext bundleContext) throws Exception 
    {
    	context = bundleContext;
    	this.extensions = new Extensions();
		this.extensions.start(context);

    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * org.osgi.framework.BundleActivator#stop(org.osgi.framework.BundleContext)
     */
    public void stop(BundleContext bundleContext) throws Exception 
    {
    	if (this.extensions != null) {
			// Stops the extensions with the context stored at start, not the argument passed to
			// stop.
			this.extensions.stop(context);
			this.extensions = null;
		}
    	context = null;
    }

}
