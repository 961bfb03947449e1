/*
 * Keeps the OSGi bundle context in a static field while the bundle is started, so classes without
 * a context of their own can reach the service registry through getContext.
 */
package com.tibco.bw.extensions.internalactivities.runtime;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

public class Activator
		implements BundleActivator {

	private static BundleContext context;

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.osgi.framework.BundleActivator#start(org.osgi.framework.BundleContext)
	 */
	@Override
	public void start(BundleContext bundleContext) throws Exception {
		context = bundleContext;

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.osgi.framework.BundleActivator#stop(org.osgi.framework.BundleContext)
	 */
	@Override
	public void stop(BundleContext bundleContext) throws Exception {
		context = null;

	}

	/**
	 * Returns null before start has run and after stop.
	 */
	public static BundleContext getContext() {
		return context;
	}

}
