package com.tibco.bw.sharedresource.mqconnection.runtime;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

public class MQSRBundleActivator implements BundleActivator {

	/**
	 * Set only while the bundle is active; it is null before start and after stop, so callers must
	 * check for null.
	 */
	public static BundleContext bundleContext = null;

	/**
	 * Invoked on shared resource bundle start
	 */
	public void start(BundleContext context) throws Exception {
		// Kept in a static field so classes without their own context can reach this bundle's
		// context.
		bundleContext = context;

	}

	/**
	 * Invoked on shared resource bundle stop
	 */
	public void stop(BundleContext context) throws Exception {
		bundleContext = null;
	}

}
