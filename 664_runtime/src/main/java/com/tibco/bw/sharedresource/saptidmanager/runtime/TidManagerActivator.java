/*
 * Keeps the OSGi bundle context in a static field from bundle start until stop, so code with no
 * context of its own can fetch it through getBundleContext, which returns null outside that
 * window.
 */
package com.tibco.bw.sharedresource.saptidmanager.runtime;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

public class TidManagerActivator implements BundleActivator{

	private static BundleContext bundleContext;

	@Override
	public void start(BundleContext bundleCtx) throws Exception 
	{
        bundleContext = bundleCtx;
	}

	@Override
	public void stop(BundleContext bundleCtx) throws Exception 
	{
		bundleContext = null;
	}

	public static BundleContext getBundleContext() {
		return bundleContext;
	}
}
