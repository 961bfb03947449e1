package com.tibco.bw.rest.swagger;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

/**
 * Keeps the context of the swagger bundle, through which its services find the endpoints and
 * hosting configurations registered in the framework.
 */
public class Activator implements BundleActivator {

	private static BundleContext context;

	/** Null before start and after stop. */
	public static BundleContext getContext() {
		return context;
	}

	public void start(BundleContext bundleContext) throws Exception {
		context = bundleContext;
	}

	public void stop(BundleContext bundleContext) throws Exception {
		context = null;
	}
}
