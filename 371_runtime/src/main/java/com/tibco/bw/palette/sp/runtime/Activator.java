package com.tibco.bw.palette.sp.runtime;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

/**
 * The SFTP palette runtime bundle's activator: it keeps the bundle's context, whose properties
 * the client reads.
 */
public class Activator implements BundleActivator {

	private static BundleContext context;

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
