/*
 * Keeps the OSGi bundle context in a static field while the bundle runs, so getContext returns
 * null before start and after stop.
 */
package com.tibco.bw.palette.jms.model;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

public class Activator implements BundleActivator {
	
	private static BundleContext bundleContext;
	
	static BundleContext getContext() {
		return bundleContext;
	}

	public void start(BundleContext context) throws Exception {
		bundleContext = context;
		
	}

	public void stop(BundleContext context) throws Exception {
		bundleContext = null;
	}
}
