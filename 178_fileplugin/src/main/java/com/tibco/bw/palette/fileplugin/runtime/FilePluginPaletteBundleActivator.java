/*
 * Keeps the OSGi bundle context in a static field from start until stop, which sets it back to
 * null. Readers must handle null outside that window.
 */
package com.tibco.bw.palette.fileplugin.runtime;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

public class FilePluginPaletteBundleActivator implements BundleActivator {
	public static BundleContext bundleContext = null;

	public void start(BundleContext context) throws Exception {
		bundleContext = context;
	}

	public void stop(BundleContext context) throws Exception {
		bundleContext = null;
	}

}
