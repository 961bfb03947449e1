/*
 * Keeps the OSGi bundle context in a static field while the bundle is active, so static code can
 * reach it through getContext between start and stop.
 */
package com.tibco.bw.sharedresource.mqmessagebody.runtime;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

public class Activator implements BundleActivator {

    private static BundleContext bundleContext;

  	
  	/*
  	 * (non-Javadoc)
  	 * @see org.osgi.framework.BundleActivator#start(org.osgi.framework.BundleContext)
  	 */
  	public void start(BundleContext bundleContext) throws Exception {
  		Activator.bundleContext = bundleContext;
  	}

  	/*
  	 * (non-Javadoc)
  	 * @see org.osgi.framework.BundleActivator#stop(org.osgi.framework.BundleContext)
  	 */
  	public void stop(BundleContext bundleContext) throws Exception {
  		Activator.bundleContext = null;
  	}
  	
  	/**
  	 * Returns null before start runs and after stop runs.
  	 */
  	public static BundleContext getContext() {  		
  		return bundleContext;
  	}
}
