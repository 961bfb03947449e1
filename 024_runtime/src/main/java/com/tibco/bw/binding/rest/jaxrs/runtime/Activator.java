package com.tibco.bw.binding.rest.jaxrs.runtime;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

/**
 * JAX-RS binding Activator: keeps the bundle context for the swagger configuration's properties.
 */
public class Activator implements BundleActivator {

	private static BundleContext context;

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
