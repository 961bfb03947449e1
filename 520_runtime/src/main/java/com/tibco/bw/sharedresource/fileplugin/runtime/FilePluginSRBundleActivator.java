/*
 * Keeps the OSGi bundle context in a static field from bundle start until stop, so the shared
 * resource factory can look up services through it.
 */
package com.tibco.bw.sharedresource.fileplugin.runtime;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

public class FilePluginSRBundleActivator implements BundleActivator {

	public static BundleContext bundleContext = null;

	@Override
	public void start(final BundleContext bundleContext) throws Exception {
		FilePluginSRBundleActivator.bundleContext = bundleContext;
	}

	@Override
	public void stop(final BundleContext context) throws Exception {
		FilePluginSRBundleActivator.bundleContext = null;

	}


}
