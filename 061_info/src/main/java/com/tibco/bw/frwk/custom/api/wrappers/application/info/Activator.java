/*
 * Starts the bundle by creating one ApplicationRuntimeStateApi, publishing it as the shared
 * instance, and opening a ServiceTracker on DeploymentAdmin that reports tracking events to that
 * same object.
 */
package com.tibco.bw.frwk.custom.api.wrappers.application.info;

import com.tibco.bw.thor.runtime.api.DeploymentAdmin;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.util.tracker.ServiceTracker;

public class Activator implements BundleActivator {
  
  private static BundleContext         context;
  private ServiceTracker<DeploymentAdmin, DeploymentAdmin>
                                       serviceTracker;
  
  static BundleContext getContext() {
    return context;
  }
  
  public void start(BundleContext bundleContext) throws Exception {
    Activator.context = bundleContext;
    ApplicationRuntimeStateApi appRuntimeInfo =  new ApplicationRuntimeStateApi(bundleContext);      
    // The instance is published before the tracker opens, so callers can reach it even before any
    // DeploymentAdmin has been added.
    ApplicationRuntimeStateApi.setInstance(appRuntimeInfo);    
    // The API object is the tracker's customizer, so its callbacks fire once open is called.
    serviceTracker = new ServiceTracker<DeploymentAdmin, DeploymentAdmin>(context, DeploymentAdmin.class.getName(), appRuntimeInfo);
    serviceTracker.open();
  }
  
  
  /**
   * The service tracker is closed and the static context is cleared; getContext returns null after this.
   */
  public void stop(BundleContext bundleContext) throws Exception {
    serviceTracker.close();
    Activator.context = null;
  }
  
}
