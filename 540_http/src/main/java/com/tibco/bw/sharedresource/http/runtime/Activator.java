/*
 * Holds the OSGi bundle context in a static field while the bundle is started and sets it back to
 * null on stop, so other classes can reach framework properties.
 */
package com.tibco.bw.sharedresource.http.runtime;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

public class Activator implements BundleActivator {
	
	public static BundleContext BUNDLE_CONTEXT;

	public void start(BundleContext context) throws Exception {
		BUNDLE_CONTEXT = context;		
	}

	public void stop(BundleContext context) throws Exception {
		BUNDLE_CONTEXT = null;
	}
	
}
