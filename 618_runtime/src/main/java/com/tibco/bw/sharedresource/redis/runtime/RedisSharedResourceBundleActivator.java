/*
 * Keeps the OSGi bundle context in a static field from start until stop, so other classes in the
 * bundle can reach bundles through it.
 */
package com.tibco.bw.sharedresource.redis.runtime;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

public class RedisSharedResourceBundleActivator  implements BundleActivator {

	public static BundleContext bundleContext = null;

	public void start(BundleContext context) throws Exception {
		bundleContext = context;

	}

	public void stop(BundleContext context) throws Exception {
		bundleContext = null;
	}

}
