package com.tibco.bw.sharedresource.kafka.runtime;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

/*
 * Keeps the bundle context available while the bundle is active.
 */

public class KafkaSharedResourceBundleActivator implements BundleActivator {

	/**
	 * Static and public so other classes can reach the context; it is null before start and after
	 * stop.
	 */
	public static BundleContext bundleContext = null;

	public void start(BundleContext context) throws Exception {
		bundleContext = context;
	}

	public void stop(BundleContext context) throws Exception {
		bundleContext = null;
	}

}
