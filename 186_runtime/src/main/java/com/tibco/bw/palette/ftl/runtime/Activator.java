/*
 * Holds the OSGi bundle context in a static field from bundle start until stop, letting package
 * code fetch it through getContext.
 */
package com.tibco.bw.palette.ftl.runtime;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

public class Activator implements BundleActivator {

	private static BundleContext bundleContext;
	
    /**
     * Returns null before start runs or after stop clears the field.
     */
    static BundleContext getContext() {
		return bundleContext;
	}
    
	public void start(BundleContext bundleContext) throws Exception {
		Activator.bundleContext = bundleContext;
	}
	
	public void stop(BundleContext bundleContext) throws Exception {
		Activator.bundleContext = null;
	}
}
