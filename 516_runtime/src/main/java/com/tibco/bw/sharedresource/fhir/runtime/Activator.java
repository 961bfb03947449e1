package com.tibco.bw.sharedresource.fhir.runtime;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

/**
 * <p>
 * The Activator class controls the plug-in life cycle
 */


public class Activator implements BundleActivator {

	// the context of this bundle while it is active, null otherwise
	private static BundleContext bundleContext;
	
	/**
	 * Holds a value only between start and stop; returns null before start and after stop.
	 */
	static BundleContext getBundleContext() {
		return bundleContext;
	}

	public void start(BundleContext context) throws Exception {
		Activator.bundleContext = context;
	}

	public void stop(BundleContext context) throws Exception {
		Activator.bundleContext = null;
	}

}
