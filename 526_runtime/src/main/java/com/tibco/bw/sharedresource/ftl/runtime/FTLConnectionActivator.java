/*
 * Keeps the OSGi bundle context in a static field while the bundle is active so runtime code can
 * look up bundles; it is null after stop.
 */
package com.tibco.bw.sharedresource.ftl.runtime;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

public class FTLConnectionActivator implements BundleActivator {

  public static BundleContext bundleContext = null;

  public void start(BundleContext context) throws Exception {
    bundleContext = context;
  }

  public void stop(BundleContext context) throws Exception {
    bundleContext = null;
  }

}
