/*
 * Keeps the OSGi bundle context in a static field while the bundle runs, so the connection factory
 * can look up services; it is null before start and after stop.
 */
package com.tibco.bw.sharedresource.tuxconnection.runtime;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

public class TuxBundleActivator implements BundleActivator {
	
	public static BundleContext bundleContext = null; //no i18n

	public void start(BundleContext context) throws Exception {
		bundleContext = context;
	}

	public void stop(BundleContext context) throws Exception {
		bundleContext = null;
	}

}
