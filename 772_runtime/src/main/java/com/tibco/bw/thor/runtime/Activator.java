package com.tibco.bw.thor.runtime;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

/** The runtime bundle's activator: it keeps the bundle's context for the deployer's service lookups. */
public class Activator implements BundleActivator {

	private static volatile BundleContext context;

	public static BundleContext getContext() {
		return context;
	}

	public void start(BundleContext bundleContext) {
		context = bundleContext;
	}

	public void stop(BundleContext bundleContext) {
		context = null;
	}
}
