/*
 * Records the OSGi bundle context when the bundle starts and clears it on stop, so code in this
 * package can reach it through the static getter; debug messages mark each transition.
 */
package com.tibco.bw.odata.runtime;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Odata Binding Activator 
 * 
 *
 */
public class Activator implements BundleActivator{
	
	  private static BundleContext context;
	  Logger logger = LoggerFactory.getLogger(getClass());

	  static BundleContext getContext()
	  {
	    return  context;
	  }
	  
	  /*
	   * Starts the binding runtime 
	   */
	  public void start(BundleContext bundleContext)throws Exception
	  {
	    Activator.context = bundleContext;
	    if(logger.isDebugEnabled()){
	      logger.debug("OdataBinding Activator started");
	    }

	  }
	  
	  /*
	   * Stops the binding runtime
	   */
	  public void stop(BundleContext bundleContext) throws Exception
	  {
	    // Dropping the reference means getContext returns null once the bundle has stopped.
	    Activator.context = null;
	    if (logger.isDebugEnabled()) {
	      logger.debug("OdataBinding Activator stopped");
	    }

	  }

}
