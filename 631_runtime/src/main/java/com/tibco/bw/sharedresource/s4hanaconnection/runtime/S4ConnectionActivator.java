/*
 * Keeps the OSGi bundle context in a static field while the bundle is active. start stores it and
 * stop clears it, so getBundleContext returns null before start and after stop.
 */
package com.tibco.bw.sharedresource.s4hanaconnection.runtime;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

public class S4ConnectionActivator implements BundleActivator {

	private static BundleContext bundleContext;

	@Override
	public void start(BundleContext bundleCtx) throws Exception {
		bundleContext = bundleCtx;
	}

	@Override
	public void stop(BundleContext bundleCtx) throws Exception {
		bundleContext = null;
	}

	public static BundleContext getBundleContext() {
		return bundleContext;
	}

}
