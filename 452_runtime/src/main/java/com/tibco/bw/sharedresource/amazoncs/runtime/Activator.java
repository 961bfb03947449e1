package com.tibco.bw.sharedresource.amazoncs.runtime;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

/**
 * Controls the AWS connection bundle's life cycle: its context, in which the connections are
 * registered as services, while the bundle is active.
 */
public class Activator implements BundleActivator {

	private static BundleContext context;

	/** Null before start and after stop. */
	public static BundleContext getContext() {
		return context;
	}

	public void start(BundleContext bundleContext) throws Exception {
		Activator.context = bundleContext;
	}

	public void stop(BundleContext bundleContext) throws Exception {
		Activator.context = null;
	}
}
