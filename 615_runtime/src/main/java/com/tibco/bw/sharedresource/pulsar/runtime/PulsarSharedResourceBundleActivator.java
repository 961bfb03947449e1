package com.tibco.bw.sharedresource.pulsar.runtime;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

/**
 * Keeps the bundle context in a static field for other classes in this bundle.
 */
public class PulsarSharedResourceBundleActivator implements BundleActivator{

	/**
	 * Context of this bundle while it is started, null otherwise
	 */
	public static BundleContext bundleContext=null;
	
	@Override
	public void start(BundleContext context) throws Exception {
		bundleContext = context;
	}

	@Override
	public void stop(BundleContext context) throws Exception {
		bundleContext = null;
	}

}
