/*
 * Keeps the OSGi bundle context in a public static field while the bundle is started, so other
 * runtime classes can look up bundles.
 */
package com.tibco.bw.sharedresource.mongodb.runtime;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

public class MongoBundleActivator implements BundleActivator {
	public static BundleContext bundleContext = null;
	@Override
	public void start(BundleContext context) throws Exception {
		bundleContext = context;
	}

	@Override
	public void stop(BundleContext context) throws Exception {
		bundleContext = null;
	}

}
