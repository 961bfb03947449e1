/*
 * Holds the bundle's context statically from start to stop for code that has none passed in; the
 * getter returns null before start and after stop.
 */
package com.tibco.bw.sharedresource.cicsconnection.runtime;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

public class CicsConnectionActivator implements BundleActivator {

	private static BundleContext bundleContext;

	public static BundleContext getBundleContext() {
		return bundleContext;
	}

	public void start(BundleContext context) throws Exception {
		bundleContext = context;
	}

	public void stop(BundleContext context) throws Exception {
		bundleContext = null;
	}
}
