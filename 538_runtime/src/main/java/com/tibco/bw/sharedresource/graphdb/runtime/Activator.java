package com.tibco.bw.sharedresource.graphdb.runtime;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Bundle activator that keeps the bundle context of the GraphDB shared resource runtime.
 */
public class Activator implements BundleActivator {

	 /** The bundle context. */
	 private static BundleContext m_bundleContext	=	null;

	 Logger logger = LoggerFactory.getLogger(this.getClass());


	@Override
	public void start(BundleContext bundleContext) throws Exception {

		// Held statically so code without the activator instance can reach the context through
		// getBundleContext.
		m_bundleContext	=	bundleContext;

	}

	@Override
	public void stop(BundleContext bundleContext) throws Exception {

		// Cleared on stop, so getBundleContext returns null before start and after stop.
		m_bundleContext	=	null;

	}

	/**
	 * Gets the bundle context.
	 *
	 * @return the bundle context
	 */
	public static BundleContext getBundleContext() {

		return m_bundleContext;
	}




}
