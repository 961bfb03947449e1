/*
 * Holds the OSGi bundle context in a static field while the bundle is active, for other classes to
 * look up bundles, and clears it on stop.
 */
package com.tibco.bw.sharedresource.ftl.runtime;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

public class FTLConnectionActivator implements BundleActivator {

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
