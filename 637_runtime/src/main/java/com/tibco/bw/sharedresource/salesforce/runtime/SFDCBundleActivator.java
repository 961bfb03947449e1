/*
 * Publishes the OSGi bundle context in a static field for the factory's bundle lookups; it is null
 * before start and after stop.
 */
package com.tibco.bw.sharedresource.salesforce.runtime;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

public class SFDCBundleActivator implements BundleActivator {

	public static BundleContext bundleContext=null;

	public void start(BundleContext context) throws Exception {
		bundleContext=context;

	}

	public void stop(BundleContext context) throws Exception {
		bundleContext=null;
	}

}
